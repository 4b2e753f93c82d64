/*
 * Deletes one consignee on the server off the UI thread, then updates the list screen on the UI
 * thread. doInBackground calls requestDelete, which stores the response in the result field.
 * onPostExecute passes the status to handleResult, which reads that same field for the error
 * message, so the two must run in that order.
 */
package cn.com.taldador.www.function.adress;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.request.ConsigneeDeleteResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class ConsigneeDeleteTask extends
        AsyncTask<List<NameValuePair>, Integer, String> {
    final ConsigneeList list;
    private Context context;
    private ConsigneeInfo consignee;
    private ConsigneeDeleteResponse result;

    public ConsigneeDeleteTask(ConsigneeList list,Context context, ConsigneeInfo consignee) {
        super();
        this.list = list;
        this.context = context;
        this.consignee = consignee;
    }
    
    protected String requestDelete(List<NameValuePair>... params){
        List<NameValuePair> deleteParams=null;
        // Only the first parameter list is used; if execute is called with none, null is passed to
        // the API.
        if (params.length>0) {
            deleteParams=params[0];
        }
        result = ApiClient.getInstance(context).deleteConsignee(deleteParams);
        return result.status;
    }
    
    protected void handleResult(String status) {
        // On "ok" the consignee is removed from the shared list, which is handed to the adapter
        // again and redrawn. "server.netover" shows the network error string, and any other status
        // shows the server message mapped by ErrorMessageHelper.
        if (status.equals("ok")) {
            list.consignees.items.remove(consignee);
            list.adapter.setConsignees(list.consignees);
            list.adapter.notifyDataSetChanged();
        } else if (status.equals("server.netover")) {
            AppHelper.showToastFromResource(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageHelper helper=new ErrorMessageHelper();
            AppHelper.showToast(context, helper.getErrorMessage(result.message), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected String doInBackground(List<NameValuePair>... params) {
        return requestDelete(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

}
