/*
 * Stand-in for the Tencent QQ open SDK's QQAuth (a sign-in service, not served by Maven Central):
 * one session per app id, valid while it holds an access token. Only the members the shop client calls.
 */
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;

public class QQAuth {
	private static final HashMap<String, QQToken> SESSIONS = new HashMap<String, QQToken>();

	private final QQToken token;

	private QQAuth(QQToken token) {
		this.token = token;
	}

	public static synchronized QQAuth createInstance(String appId, Context context) {
		QQToken token = SESSIONS.get(appId);
		if (token == null) {
			token = new QQToken(appId);
			SESSIONS.put(appId, token);
		}
		return new QQAuth(token);
	}

	public boolean isSessionValid() {
		return token.accessToken != null;
	}

	public QQToken getQQToken() {
		return token;
	}

	/** Ends the session. */
	public void logout(Context context) {
		token.openId = null;
		token.accessToken = null;
	}
}
