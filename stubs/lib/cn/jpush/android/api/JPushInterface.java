/*
 * Stand-in for the JPush push SDK's JPushInterface (the SDK is not served by Maven Central).
 * It keeps the stopped state of push for the app; no push arrives by itself.
 * Only the members the shop client calls.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	/** Action of the broadcast sent when the user opens a push notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	private static final String PREFS = "jpush_stand_in";
	private static final String KEY_STOPPED = "stopped";

	/** Starts the push service: there is none to connect to, and the stopped state stays as it was. */
	public static void init(Context context) {
	}

	public static void stopPush(Context context) {
		setStopped(context, true);
	}

	public static void resumePush(Context context) {
		setStopped(context, false);
	}

	public static boolean isPushStopped(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
	}

	private static void setStopped(Context context, boolean stopped) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).commit();
	}
}
