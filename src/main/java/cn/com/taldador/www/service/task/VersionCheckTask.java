package cn.com.taldador.www.service.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.VersionResponse;

/**
 * Asks the server whether this version is the latest and broadcasts the answer with the check's
 * mode ("manual" from the More tab, "auto" at start): NEW_VERSION with the VersionInfo, or
 * NEW_VERSION_FAIL when the check failed.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, VersionResponse> {

	private final Context context;
	private final String mode;

	public VersionCheckTask(Context context, String mode) {
		this.context = context;
		this.mode = mode;
	}

	@Override
	protected VersionResponse doInBackground(Void... params) {
		return ApiClient.getInstance(context).checkVersion(AppHelper.getVersionName(context));
	}

	@Override
	protected void onPostExecute(VersionResponse response) {
		Intent intent = new Intent("cn.com.taldador.www.action.NEW_VERSION_FAIL");
		if ("ok".equals(response.status) && response.versionInfo != null) {
			intent.setAction("cn.com.taldador.www.action.NEW_VERSION");
			intent.putExtra("cn.com.taldador.www.intent.extra.VERSION", response.versionInfo);
		}
		intent.putExtra("cn.com.taldador.www.intent.extra.MODE", mode);
		context.sendBroadcast(intent);
	}
}
