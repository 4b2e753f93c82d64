/*
 * Stand-in for ShareSDK's PlatformDb: a platform's account data (token, user id, nickname), kept in
 * the app's preferences. Only the members the shop client calls, and the ones Platform needs.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences prefs;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	public String get(String key) {
		return prefs.getString(key, null);
	}

	void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	void clear() {
		prefs.edit().clear().commit();
	}
}
