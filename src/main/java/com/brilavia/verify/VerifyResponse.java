/*
 * Verify reply: the inherited pair holds the code and message, and verifyResult holds that
 * element's text, or null if it is absent.
 */
package com.brilavia.verify;

import com.brilavia.ResultPair;

/**
 * 校验响应
 */
public class VerifyResponse extends ResultPair {
	private String verifyResult;

	public String getVerifyResult() {
		return verifyResult;
	}

	public void setVerifyResult(String verifyResult) {
		this.verifyResult = verifyResult;
	}
}
