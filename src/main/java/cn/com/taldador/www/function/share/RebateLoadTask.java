/*
 * Fetches one page of rebate records off the UI thread and merges it into RebateDetailActivity's
 * list. doInBackground calls the API client with the first parameter list and keeps the response
 * in result. onPostExecute then runs on the UI thread and reads that response's data or message.
 * The activity's loadFinished flag stays false from onPreExecute until handleResult ends, whatever
 * the outcome.
 */
package cn.com.taldador.www.function.share;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.RebateRecordPage;
import cn.com.taldador.www.service.request.ApiResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class RebateLoadTask extends AsyncTask<Object, Void, String> {
	final RebateDetailActivity activity;
	
	private Context context;
	private ApiResponse result;
	
	public RebateLoadTask(RebateDetailActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	
	protected String requestRebates(List<NameValuePair>... params) {
		List<NameValuePair> parameters = null;
		if (params.length > 0) {
			parameters = params[0];
		}
		
		this.result = ApiClient.getInstance(context).getRebateDetail(parameters);
		return result.status;
	}
	
	protected void handleResult(String retcode){
		if (retcode.equals("ok")) {
			if (this.activity.rebatePage == null || this.activity.rebatePage.items.size() < 1) {
				this.activity.rebatePage = result.data;
			} else {
				RebateRecordPage newRecords = result.data;
				// The earlier rows are inserted at the front of the new page's list. The new page
				// object, with its own page counters, then carries all rows in load order.
				newRecords.items.addAll(0, this.activity.rebatePage.items);
			    this.activity.rebatePage = newRecords;
			} 
			
			this.activity.rebateAdapter.setRecords(this.activity.rebatePage);
			this.activity.rebateAdapter.notifyDataSetChanged();
			
		} else if (retcode.equals("server.netover")) {
			AppHelper.showToastFromResource(context, R.string.error_netover, Toast.LENGTH_SHORT);
		} else {
			ErrorMessageHelper msgHelper = new ErrorMessageHelper();
			String message = msgHelper.getErrorMessage(this.result.message);
			AppHelper.showToast(context, message, Toast.LENGTH_SHORT);
		}
		
		// Set on success and on both error branches alike.
		this.activity.loadFinished = true;
	}
	
	@Override
	protected String doInBackground(Object... params) {
		// Every argument must be a List, because the copy into a List array fails otherwise. Only
		// the first list is used, and passing none gives null parameters.
		return requestRebates(java.util.Arrays.copyOf(params, params.length, List[].class));
	}
	
	@Override
	protected void onPostExecute(String status) {
		handleResult(status);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.loadFinished = false;
	}
}
