/*
 * Logs the user out in the background. onPreExecute shows the progress dialog, and doLogout stores
 * the server reply. onLogoutResult then either clears local state, returns RESULT_OK with an
 * intent naming MyActivity and finishes the activity, or closes the dialog and shows an error
 * toast.
 */
package cn.com.taldador.www;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.LogoutResponse;

class LogoutTask extends AsyncTask {
	private LogoutResponse logoutResult;
	private Context context;

	final MyAccountActivity activity;

	public LogoutTask(MyAccountActivity myAccountActivity, Context context) {
		this.activity = myAccountActivity;
		this.context = context;
	}

	protected String doLogout(Void... params) {
		logoutResult = ApiClient.getInstance(activity).logout();
		return logoutResult.status;
	}

	protected void onLogoutResult(String result) {
		if (result.equals("ok")
				&& logoutResult.data != null) {
			// logout success
			ApiClient.getInstance(activity).clearSession();
			AccountHelper.clearAccount();
			activity.progressDialog.cancel();
			// Skipped when the static LoginActivity.shareLogin is null.
			if (LoginActivity.shareLogin != null) {
				LoginActivity.shareLogin.logout(activity);
			}
			Intent intent = new Intent(activity, MyActivity.class);
			activity.setResult(android.app.Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			if (result.equals("server.netover")) {
				activity.progressDialog.cancel();
				// Toasts use the context passed at construction, while the dialog and the result
				// go through activity.
				AppHelper.showToastFromResource(context,
						R.string.error_netover, Toast.LENGTH_SHORT);
			} else {
				activity.progressDialog.cancel();
				ErrorMessageHelper errorHelper = new ErrorMessageHelper();
				AppHelper.showToast(context,
						errorHelper.getErrorMessage(logoutResult.message),
						Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute(new Void[0]) passes a Void[] as the varargs array, so the array's runtime type
		// is Void[] and this cast succeeds; any other array type would throw ClassCastException.
		return doLogout((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLogoutResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.setMessage("正在登出账户...");
		activity.progressDialog.show();
	}

}
