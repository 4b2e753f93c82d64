package cn.com.taldador.www;

import android.content.DialogInterface;

/** The "bind your phone first" dialog's button. */
class BindPhoneDialogListener implements DialogInterface.OnClickListener {
	final SubmitOrderActivity activity;

	BindPhoneDialogListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every button of the dialog opens the phone binding; which is not looked at.
		activity.openPhoneBinding();
	}
}
