package cn.com.taldador.www;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The QQ answers of LoginActivity: without openId the sign-in, with it the user info.
 */
class QqLoginListener implements IUiListener {
	final LoginActivity activity;
	private final String openId;

	QqLoginListener(LoginActivity activity, String openId) {
		this.activity = activity;
		this.openId = openId;
	}

	@Override
	public void onComplete(Object response) {
		// One listener class serves both QQ calls. A null openId marks the sign-in answer, and a
		// set one marks the user-info answer.
		if (openId == null) {
			activity.onQqLogin((JSONObject) response);
		} else {
			activity.onQqUser(openId, (JSONObject) response);
		}
	}

	@Override
	public void onError(UiError e) {
		// Both failure paths close the progress dialog before the toast.
		activity.progressDialog.cancel();
		Toast.makeText(activity, "QQ登陆异常：" + e.errorDetail, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {
		activity.progressDialog.cancel();
		Toast.makeText(activity, "用户取消操作", Toast.LENGTH_LONG).show();
	}
}
