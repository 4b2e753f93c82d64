package cn.com.taldador.www;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

/**
 * After a login: loads the profile, keeps it (AccountHelper) and returns RESULT_OK to the screen
 * that opened the login.
 */
class PostLoginTask extends AsyncTask<Void, Void, AccountInfoResponse> {
	final LoginActivity activity;

	PostLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected AccountInfoResponse doInBackground(Void... params) {
		return ApiClient.getInstance(activity).getAccountInfo();
	}

	@Override
	protected void onPostExecute(AccountInfoResponse result) {
		// The progress dialog is cancelled whether the answer is good or not.
		activity.progressDialog.cancel();
		if ("ok".equals(result.status) && result.data != null) {
			// The profile is kept both in the API client and in AccountHelper.
			ApiClient.getInstance(activity).setAccountInfo(result.data);
			AccountHelper.saveAccount(result.data);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// On failure the loading view is hidden and the button enabled again, so the user can
			// retry.
			activity.loadingView.setVisibility(View.GONE);
			activity.loginButton.setEnabled(true);
			Toast.makeText(activity, new ErrorMessageHelper().getErrorMessage(result.message),
					Toast.LENGTH_SHORT).show();
		}
	}
}
