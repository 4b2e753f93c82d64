package cn.com.taldador.www.function.account;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

/**
 * Sends the old and the new password; on success the screen closes.
 */
class ModifyPasswordTask extends AsyncTask<String, Void, AccountInfoResponse> {
	final UserModifyPassword activity;

	ModifyPasswordTask(UserModifyPassword activity) {
		this.activity = activity;
	}

	@Override
	protected AccountInfoResponse doInBackground(String... params) {
		// params[0] is the old password and params[1] the new one, in the order UserModifyPassword
		// passes them.
		return ApiClient.getInstance(activity).modifyPassword(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(AccountInfoResponse result) {
		// Progress is hidden and submit re-enabled on either outcome, so a failed attempt can be
		// sent again.
		activity.progressBar.setVisibility(View.GONE);
		activity.submitButton.setEnabled(true);
		if ("ok".equals(result.status)) {
			Toast.makeText(activity, R.string.password_done, Toast.LENGTH_SHORT).show();
			// The screen closes only on success. On failure the fields keep what was typed.
			activity.finish();
		} else {
			Toast.makeText(activity, new ErrorMessageHelper().getErrorMessage(result.message),
					Toast.LENGTH_SHORT).show();
		}
	}
}
