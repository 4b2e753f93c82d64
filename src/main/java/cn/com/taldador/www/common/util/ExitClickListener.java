/*
 * Handles the exit dialog's confirm button: finishes the Activity held in context, stops the
 * background services, then stops ShareSDK.
 */
package cn.com.taldador.www.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;

class ExitClickListener implements DialogInterface.OnClickListener {
	/**
	 * Must be an Activity, because onClick casts it.
	 */
	private final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
		// 代码退出
		AppHelper.stopBackgroundServices(context);
		ShareSDK.stopSDK(context);
	}
}
