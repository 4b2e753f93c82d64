package cn.com.taldador.www;

import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

/** The login dialog's login button. */
class LoginClickListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	LoginClickListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, so it does not stay over this activity while the login
		// screen opens.
		activity.loginDialog.dismiss();
		AppHelper.openLogin(activity);
	}
}
