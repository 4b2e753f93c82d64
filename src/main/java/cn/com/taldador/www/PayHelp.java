package cn.com.taldador.www;

import android.os.Bundle;

/** How paying works (More tab's pay row). */
public class PayHelp extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.pay_help);
		setTitleText(R.string.pay_help_title);
	}

	/**
	 * Any key that reaches this handler closes the page.
	 */
	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
