package cn.com.taldador.www;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.request.LoginResponse;

/**
 * Registers (user, password, phone, email); the new user is logged in, kept (AccountHelper), and the
 * screen returns RESULT_OK. A refusal shows why and lets the user try again.
 */
class RegisterTask extends AsyncTask<String, Void, LoginResponse> {
	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected LoginResponse doInBackground(String... params) {
		// The task expects exactly four strings in this order: user, password, phone, email.
		return ApiClient.getInstance(activity).register(params[0], params[1], params[2], params[3]);
	}

	@Override
	protected void onPostExecute(LoginResponse result) {
		if ("ok".equals(result.status) && result.data != null) {
			// The new account is kept both in the API client and in AccountHelper.
			ApiClient.getInstance(activity).setAccountInfo(result.data);
			AccountHelper.saveAccount(result.data);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// On a refusal the progress bar is hidden and the button enabled again, so the user
			// can submit again.
			activity.progressBar.setVisibility(View.GONE);
			activity.registerButton.setEnabled(true);
			Toast.makeText(activity, new ErrorMessageHelper().getErrorMessage(result.message),
					Toast.LENGTH_SHORT).show();
		}
	}
}
