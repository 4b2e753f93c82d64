/*
 * Sends login parameters for LoginActivity in the background. On success it starts PostLoginTask;
 * otherwise it closes the progress dialog and shows a toast. doPost keeps the response in
 * loginResult so that onPostResult can read its data and message after only the status string is
 * returned.
 */
package cn.com.taldador.www;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.LoginResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class LoginPostTask extends AsyncTask {
	private LoginResponse loginResult;

	final LoginActivity activity;

	LoginPostTask(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first parameter list, if there is one, is sent as the login parameters (openid,
	 * nickname). With no parameters, null is passed.
	 */
	protected String doPost(List<NameValuePair>... params) {
		List<NameValuePair> loginParams = (params.length > 0) ? params[0] : null;

		loginResult = ApiClient.getInstance(activity).loginPost(loginParams);
		return loginResult.status;
	}

	protected void onPostResult(String result) {
		if (result.equals("ok")
				&& loginResult.data != null) {
			// Success chains into PostLoginTask, and on this path the progress dialog is not
			// cancelled here.
			PostLoginTask post = new PostLoginTask(activity);
			post.execute(new Void[0]);
		} else {
			// "server.netover" gets a fixed resource message. Any other failure, including "ok"
			// with null data, shows the server's message through ErrorMessageHelper.
			if (result.equals("server.netover")) {
				AppHelper.showToastFromResource(activity,
						R.string.error_netover, Toast.LENGTH_SHORT);
				activity.progressDialog.cancel();
			} else {
				ErrorMessageHelper errorHelper = new ErrorMessageHelper();
				AppHelper.showToast(activity,
						errorHelper.getErrorMessage(loginResult.message),
						Toast.LENGTH_SHORT);
				activity.progressDialog.cancel();
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The Object varargs are copied into a List array to match doPost.
		return doPost(java.util.Arrays.copyOf(params, params.length, List[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostResult((String) result);
	}

}
