package cn.com.taldador.www;

import android.view.View;

/** The phone row of the order form: binds another phone. */
class ChangePhoneClickListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	ChangePhoneClickListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This goes the same way as the bind-phone dialog's button.
		activity.openPhoneBinding();
	}
}
