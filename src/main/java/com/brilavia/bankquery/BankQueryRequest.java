/*
 * Request bean for the bank query call, holding shortPan, bankId and the plural shortPans and
 * bankIds strings. Each is null until set, and BankQueryTransaction writes only the non-null ones
 * into msgContent.
 */
package com.brilavia.bankquery;

import com.brilavia.CommonRequest;

public class BankQueryRequest extends CommonRequest {
	private String shortPan;
	private String bankId;
	private String shortPans;
	private String bankIds;

	public void setShortPans(String shortPans) {
		this.shortPans = shortPans;
	}

	public void setBankIds(String bankIds) {
		this.bankIds = bankIds;
	}

	public String getShortPans() {
		return shortPans;
	}

	public void setShortPan(String shortPan) {
		this.shortPan = shortPan;
	}

	public String getBankIds() {
		return bankIds;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getShortPan() {
		return shortPan;
	}

	public String getBankId() {
		return bankId;
	}

}
