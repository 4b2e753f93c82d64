package cn.com.taldador.www;

import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

/** The login dialog's register button. */
class RegisterClickListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	RegisterClickListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, so it does not stay over this activity while the register
		// screen opens.
		activity.loginDialog.dismiss();
		AppHelper.openRegister(activity);
	}
}
