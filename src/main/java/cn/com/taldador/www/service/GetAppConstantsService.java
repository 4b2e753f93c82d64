package cn.com.taldador.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.service.request.ConstantsResponse;

/**
 * Fills AppConfig with the constants the server hands out, then stops.
 */
public class GetAppConstantsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new AsyncTask<Void, Void, ConstantsResponse>() {
			@Override
			protected ConstantsResponse doInBackground(Void... params) {
				return ApiClient.getInstance(GetAppConstantsService.this).getAppConstants();
			}

			@Override
			protected void onPostExecute(ConstantsResponse response) {
				// After a failed answer AppConfig keeps its previous values.
				if ("ok".equals(response.status)) {
					AppConfig.qqAppId = response.qqAppId;
					AppConfig.dealPushSetting = response.dealPushSetting;
				}
				// The service stops once the answer arrives, whatever it says, not when
				// onStartCommand returns.
				stopSelf();
			}
		}.execute();
		// The service is not restarted if the process dies before the answer.
		return START_NOT_STICKY;
	}
}
