package cn.com.taldador.www.telbind;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

/**
 * Binds the phone; the profile the server answers, with the new number, replaces the stored one.
 */
class OrderPhoneBindTask extends AsyncTask<String, Void, AccountInfoResponse> {
	final OrderPhoneBindActivity activity;

	OrderPhoneBindTask(OrderPhoneBindActivity activity) {
		this.activity = activity;
	}

	@Override
	protected AccountInfoResponse doInBackground(String... params) {
		return ApiClient.getInstance(activity).bindPhone(params[0]);
	}

	@Override
	protected void onPostExecute(AccountInfoResponse result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.bindButton.setEnabled(true);
		if ("ok".equals(result.status) && result.data != null) {
			ApiClient.getInstance(activity).setAccountInfo(result.data);
			AccountHelper.saveAccount(result.data);
			Toast.makeText(activity, R.string.phone_bind_done, Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, new ErrorMessageHelper().getErrorMessage(result.message),
					Toast.LENGTH_SHORT).show();
		}
	}
}
