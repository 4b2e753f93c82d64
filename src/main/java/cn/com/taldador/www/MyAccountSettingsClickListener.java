/*
 * Click handler that opens the modify-password screen from MyAccountActivity through
 * AppHelper.openModifyPassword.
 */
package cn.com.taldador.www;

import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

class MyAccountSettingsClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	MyAccountSettingsClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openModifyPassword(activity);
	}

}
