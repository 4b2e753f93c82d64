package com.brilavia.app.log;

import android.util.Log;

/**
 * Log output of the SDK, over android.util.Log.
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
