/*
 * Stand-in for Umeng analytics' MobclickAgent: the real one reports page visits over the network;
 * this one does nothing. Only the members the shop client calls.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
