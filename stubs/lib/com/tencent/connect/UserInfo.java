/*
 * Stand-in for the Tencent QQ open SDK's UserInfo (a sign-in service, not served by Maven Central):
 * answers the signed-in local test identity as a JSONObject, or an error without a session.
 * Only the members the shop client calls.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		if (token == null || token.getOpenId() == null) {
			listener.onError(new UiError(100030, "not signed in", "no QQ session"));
			return;
		}
		// Answers at once with a made-up nickname; the QQ SDK's UserInfo fetches it from QQ's
		// servers.
		try {
			JSONObject user = new JSONObject();
			user.put("ret", 0);
			user.put("nickname", "local QQ user " + token.getOpenId());
			listener.onComplete(user);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), e.toString()));
		}
	}
}
