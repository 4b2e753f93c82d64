package cn.com.taldador.www;

import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.common.util.AppHelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** The login dialog's QQ button: signs in with QQ, then fetches the QQ user's info. */
class QqLoginClickListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	QqLoginClickListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginDialog.dismiss();
		// The dialog is shown before the QQ sign-in. The error and cancel paths cancel it, and a
		// completed sign-in hands it on to fetchQqUserInfo.
		activity.progressDialog.show();
		activity.tencent.login(activity, "all", new IUiListener() {
			@Override
			public void onComplete(Object response) {
				JSONObject answer = (JSONObject) response;
				// A missing openid is stored as null, not as an empty string.
				activity.openId = answer.optString("openid", null);
				activity.fetchQqUserInfo(answer);
			}

			@Override
			public void onError(UiError e) {
				activity.progressDialog.cancel();
				AppHelper.showToast(activity, "QQ登陆异常：" + e.errorDetail, Toast.LENGTH_LONG);
			}

			@Override
			public void onCancel() {
				activity.progressDialog.cancel();
				AppHelper.showToast(activity, "用户取消操作", Toast.LENGTH_LONG);
			}
		});
	}
}
