package cn.com.taldador.www;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.LoginResponse;

import java.util.List;

import org.apache.http.NameValuePair;

/** Logs in with the QQ account (openid, nickname), then shows the order form to the user. */
class QqBindTask extends AsyncTask<List<NameValuePair>, Void, LoginResponse> {
	final SubmitOrderActivity activity;

	QqBindTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected LoginResponse doInBackground(List<NameValuePair>... params) {
		return ApiClient.getInstance(activity).loginPost(params[0]);
	}

	@Override
	protected void onPostExecute(LoginResponse response) {
		// On success the progress dialog is left open and refreshUserPhone carries on. Only a
		// failure cancels it here.
		if ("ok".equals(response.status) && response.data != null) {
			AccountHelper.saveAccount(response.data);
			activity.refreshUserPhone();
		} else {
			activity.progressDialog.cancel();
			AppHelper.showToast(activity, new ErrorMessageHelper().getErrorMessage(response.message),
					Toast.LENGTH_SHORT);
		}
	}
}
