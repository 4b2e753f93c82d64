/*
 * Token reply: the inherited pair holds the code and message, and token holds the reply's token
 * text.
 */
package com.brilavia.token2;

import com.brilavia.ResultPair;

/**
 * 令牌响应
 */
public class TokenResponse extends ResultPair {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
