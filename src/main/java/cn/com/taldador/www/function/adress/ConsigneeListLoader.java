/*
 * Fetches the consignee list in the background and, on the UI thread, puts it into the list screen
 * and picks the selected entry. requestList keeps the response in the result field for
 * handleResult, which writes list.consignees, list.selected and the adapter data that the click
 * listeners read afterwards.
 */
package cn.com.taldador.www.function.adress;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.ConsigneeListResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class ConsigneeListLoader extends
        AsyncTask<List<NameValuePair>, Integer, String> {
    final ConsigneeList list;
    private Context context;
    private ConsigneeListResponse result;

    public ConsigneeListLoader(ConsigneeList list,Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    protected String requestList(List<NameValuePair>... params) {
        List<NameValuePair> listParams = null;
        // Only the first parameter list is sent; with no arguments to execute, the API gets null.
        if (params.length > 0) {
            listParams = params[0];
        }
        result = ApiClient.getInstance(context).getConsigneeList(listParams);
        return result.status;
    }

    protected void handleResult(String status) {
        if (status.equals("ok")) {
            // On an empty list the consignees, adapter data and selection are cleared and the
            // empty view appears.
            list.consignees = result.data;
            if (result.data.items.size()<1) {
                list.selected = null;
                list.emptyView.setVisibility(LinearLayout.VISIBLE);
            }else{
                // contains and indexOf compare by equals, so the item in the fresh list that
                // equals current is checked and selected, not current itself. For items [A, B, C]
                // with current equal to B, indexOf gives 1 and B is chosen; with current null or
                // absent, A at index 0 is chosen.
                if (list.current!=null &&list.consignees.items.contains(list.current)) {
                    list.consignees.items.get(list.consignees.items.indexOf(list.current)).checked=true;
                    list.selected=list.consignees.items.get(list.consignees.items.indexOf(list.current));
                }else{
                    list.consignees.items.get(0).checked=true;
                    list.selected=list.consignees.items.get(0);
                }
            }
            list.adapter.setConsignees(list.consignees);
            list.adapter.notifyDataSetChanged();
        } else if (status.equals("server.netover")) {
            AppHelper.showToastFromResource(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageHelper helper=new ErrorMessageHelper();
            AppHelper.showToast(context, helper.getErrorMessage(result.message), Toast.LENGTH_SHORT);
        }
        // Runs after every status branch, errors included, so loading ends either way.
        list.loadingView.setVisibility(LinearLayout.GONE);
    }

    @Override
    protected String doInBackground(List<NameValuePair>... params) {
        return requestList(params);
    }

    @Override
    protected void onPostExecute(String status) {
        handleResult(status);
    }

}
