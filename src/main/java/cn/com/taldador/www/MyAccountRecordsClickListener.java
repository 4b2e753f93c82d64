/*
 * Click handler that opens the order phone-binding screen from MyAccountActivity through
 * AppHelper.openOrderPhoneBind.
 */
package cn.com.taldador.www;

import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

class MyAccountRecordsClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	MyAccountRecordsClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openOrderPhoneBind(activity);
	}

}
