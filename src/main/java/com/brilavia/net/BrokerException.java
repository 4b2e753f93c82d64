/*
 * Checked exception for request failures whose message is the text shown to the user;
 * getErrorDetail returns an empty string, since nothing here sets it.
 */
package com.brilavia.net;

public class BrokerException extends Exception {
	private String errorDetail = "";

	public BrokerException() {
		super();
	}

	public BrokerException(String message) {
		super(message);
	}

	public BrokerException(String msg, Throwable t) {
		super(msg,t);
	}

	public String getErrorDetail() {
		return errorDetail;
	}
}
