/*
 * Stand-in for the Tencent QQ open SDK's QQToken (a sign-in service, not served by Maven Central):
 * the app id and, once signed in, the user's open id and access token.
 */
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	String openId;
	String accessToken;

	QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}
}
