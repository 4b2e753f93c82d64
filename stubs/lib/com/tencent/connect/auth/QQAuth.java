/*
 * Stand-in for the Tencent QQ open SDK's QQAuth (a sign-in service, not served by Maven Central):
 * one session per app id, valid while it holds an access token; login signs in a local test identity.
 * Only the members the shop client calls.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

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

	/**
	 * Signs in at once as the app id's local test identity and reports its open id and access token
	 * (no QQ account or app is asked).
	 */
	public void login(Activity activity, String scope, IUiListener listener) {
		token.openId = "local-" + token.getAppId();
		token.accessToken = "local-token-" + token.getAppId();
		try {
			JSONObject answer = new JSONObject();
			answer.put("ret", 0);
			answer.put("openid", token.openId);
			answer.put("access_token", token.accessToken);
			listener.onComplete(answer);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), e.toString()));
		}
	}

	/** Ends the session. */
	public void logout(Context context) {
		token.openId = null;
		token.accessToken = null;
	}
}
