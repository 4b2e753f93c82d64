package cn.com.taldador.www.service.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

/**
 * At start, with a user logged in: loads the account from the server again and keeps it; when the
 * server no longer has the user logged in, the app logs out too. Without a user it does nothing.
 */
public class SyncUserTask extends AsyncTask<Void, Void, AccountInfoResponse> {

	private final Context context;

	public SyncUserTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected AccountInfoResponse doInBackground(Void... params) {
		if (!AccountHelper.isLoggedIn(context)) {
			return null;
		}
		return ApiClient.getInstance(context).getAccountInfo();
	}

	@Override
	protected void onPostExecute(AccountInfoResponse response) {
		if (response == null) {
			return;
		}
		if ("ok".equals(response.status) && response.data != null) {
			ApiClient.getInstance(context).setAccountInfo(response.data);
			AccountHelper.saveAccount(response.data);
		} else if ("user.nologin".equals(response.status)) {
			ApiClient.getInstance(context).clearSession();
			AccountHelper.clearAccount();
		}
	}
}
