package com.brilavia.bankquery;

import com.brilavia.ResultPair;

/**
 * Bank query result with the code and message in the inherited pair.
 */
public class BankQueryResponse extends ResultPair {
	private String shortPans;
	private String bankIds;

	/**
	 * Starts empty rather than null, so readers get "" when the reply has no unbindResults
	 * element.
	 */
	private String unbindResults = "";

	public String getShortPans() {
		return shortPans;
	}

	public void setShortPans(String shortPans) {
		this.shortPans = shortPans;
	}

	public String getBankIds() {
		return bankIds;
	}

	public void setBankIds(String bankIds) {
		this.bankIds = bankIds;
	}	

	public String getUnbindResults() {
		return unbindResults;
	}

	public void setUnbindResults(String unbindResults) {
		this.unbindResults = unbindResults;
	}
}
