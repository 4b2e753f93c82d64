package cn.com.taldador.www.service.task;

import android.content.Intent;
import android.os.AsyncTask;

import cn.com.taldador.www.TTtuangouApplication;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.request.DealListResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the deals of the chosen city into the application and then sends
 * cn.com.taldador.www.action.ACTION_DEALS_OK; a failed load sends nothing.
 */
public class LoadDealsTask extends AsyncTask<Void, Void, DealListResponse> {

	private final TTtuangouApplication app;

	public LoadDealsTask(TTtuangouApplication app) {
		this.app = app;
	}

	@Override
	protected DealListResponse doInBackground(Void... params) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("city", app.getCityId()));
		return ApiClient.getInstance(app).getDeals(param);
	}

	@Override
	protected void onPostExecute(DealListResponse response) {
		if ("ok".equals(response.status)) {
			app.setDeals(response.deals);
			app.sendBroadcast(new Intent("cn.com.taldador.www.action.ACTION_DEALS_OK"));
		}
	}
}
