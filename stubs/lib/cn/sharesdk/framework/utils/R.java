/*
 * Stand-in for ShareSDK's resource helper cn.sharesdk.framework.utils.R: looks up the app's own
 * resources by name and converts sizes. Only the members the shop client calls.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

	/** The id of the app's string resource of that name, 0 if there is none. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
