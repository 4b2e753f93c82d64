/*
 * Fetches the express rules in the background and, on the UI thread, fills the express screen,
 * chooses the selected rule and hides the loading view. requestList stores the response in the
 * result field, which handleResult reads afterwards for the data or the error message.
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
import cn.com.taldador.www.service.request.ExpressListResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class ExpressListLoader extends
        AsyncTask<List<NameValuePair>, Integer, String> {
    final ExpresesActivirty activity;
    private Context context;
    private ExpressListResponse result;

    public ExpressListLoader(ExpresesActivirty activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    protected String requestList(List<NameValuePair>... params) {
        List<NameValuePair> listParams = null;
        // Only the first parameter list is sent; with none, the API gets null.
        if (params.length > 0) {
            listParams = params[0];
        }
        result = ApiClient.getInstance(context).getExpressList(listParams);
        return result.status;
    }

    protected void handleResult(String status) {
        if (status.equals("ok")) {
            // Unlike the consignee loader, an empty result only shows the empty view:
            // activity.expresses, the adapter data and activity.selected stay as they were.
            if (result.data.items.size() < 1) {
                activity.emptyView.setVisibility(LinearLayout.VISIBLE);
            } else {
                activity.expresses = result.data;
                // contains and indexOf use equals, so the equal item from the new list is checked
                // and selected; for rules [A, B] with current equal to B that is index 1, and with
                // current null or not found it is A at index 0.
                if (activity.current != null
                        && activity.expresses.items.contains(activity.current)) {
                    activity.expresses.items.get(
                            activity.expresses.items.indexOf(activity.current)).checked = true;
                    activity.selected = activity.expresses.items.get(
                            activity.expresses.items.indexOf(activity.current));
                } else {
                    activity.expresses.items.get(0).checked = true;
                    activity.selected = activity.expresses.items.get(0);
                }

                // The adapter gets the bare items list and is redrawn only in this branch.
                activity.adapter.setExpresses(activity.expresses.items);
                activity.adapter.notifyDataSetChanged();
            }
        } else if (status.equals("server.netover")) {
            AppHelper.showToastFromResource(context, R.string.error_netover,
                    Toast.LENGTH_SHORT);
        } else {
            ErrorMessageHelper helper = new ErrorMessageHelper();
            AppHelper.showToast(context, helper.getErrorMessage(result.message),
                    Toast.LENGTH_SHORT);
        }
        // Reached after every status branch, so loading ends even on errors.
        activity.loadingView.setVisibility(LinearLayout.GONE);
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
