/*
 * Stand-in for the Tencent QQ open SDK's Tencent entry class (a sign-in service, not served by Maven
 * Central): shares the app id's session with QQAuth. Only the members the shop client calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
	private final QQAuth auth;

	private Tencent(QQAuth auth) {
		this.auth = auth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		auth.login(activity, scope, listener);
	}

	public void logout(Context context) {
		auth.logout(context);
	}
}
