/*
 * Logs in with two strings in the background and, on success, hands off to PostLoginTask. On
 * failure it hides LoginActivity's loading view, re-enables the login button and shows a fixed
 * input-error toast.
 */
package cn.com.taldador.www;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.LoginResponse;

class LoginTask extends AsyncTask {
	private LoginResponse loginResult;

	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	protected String doLogin(String... params) {
		// Needs at least two parameters, used in order; with fewer, reading params[1] throws
		// ArrayIndexOutOfBoundsException on the background thread.
		loginResult = ApiClient.getInstance(activity)
				.login(params[0], params[1]);
		return loginResult.status;
	}

	protected void onLoginResult(String result) {
		if (result.equals("ok")
				&& loginResult.data != null) {
			PostLoginTask post = new PostLoginTask(activity);
			post.execute(new Void[0]);
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.loginButton.setEnabled(true);
			// Every failure shows this same message, whatever the status was.
			AppHelper.showToast(activity, "输入错误,请重新输入", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doLogin(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((String) result);
	}

}
