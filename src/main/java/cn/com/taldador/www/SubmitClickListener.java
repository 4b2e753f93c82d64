package cn.com.taldador.www;

import android.view.View;

/** The submit button: the same as the title bar's action (5). */
class SubmitClickListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitClickListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Going through handleKey makes the button and the title bar submit the same way.
		activity.handleKey(5);
	}
}
