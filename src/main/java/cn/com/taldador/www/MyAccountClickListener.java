/*
 * Click handler that opens the consignee list from MyAccountActivity through AppHelper, passing
 * null and 1 as they stand.
 */
package cn.com.taldador.www;

import android.view.View;

import cn.com.taldador.www.common.util.AppHelper;

class MyAccountClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	MyAccountClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openConsigneeList(activity, null, 1);
	}

}
