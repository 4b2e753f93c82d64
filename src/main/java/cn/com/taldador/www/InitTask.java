package cn.com.taldador.www;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.GetAppConstantsService;
import cn.com.taldador.www.service.GetLocationService;
import cn.com.taldador.www.service.request.TokenResponse;

/**
 * First start: gets the device token from the server, hands it to the application and starts the
 * background services, as StartActivity does when a token is already stored.
 */
class InitTask extends AsyncTask<Void, Void, TokenResponse> {

	final StartActivity activity;
	private Context context;

	InitTask(StartActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected TokenResponse doInBackground(Void... params) {
		return ApiClient.getInstance(context).requestToken();
	}

	@Override
	protected void onPostExecute(TokenResponse response) {
		// On any other status nothing follows: no token is set and no service starts.
		if ("ok".equals(response.status)) {
			((TTtuangouApplication) activity.getApplication()).setDeviceToken(response.token);
			// The services start only after the application holds the token.
			context.startService(new Intent(context, GetAppConstantsService.class));
			context.startService(new Intent(context, GetLocationService.class));
		}
	}
}
