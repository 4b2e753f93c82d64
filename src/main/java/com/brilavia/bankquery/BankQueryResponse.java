package com.brilavia.bankquery;

import com.brilavia.ResultPair;

/**
 * Bank query result (M008 unbinding, M060 bank names) with the code and message in the inherited pair.
 */
public class BankQueryResponse extends ResultPair {
	private String shortPans;
	private String bankIds;
	private String bankNames;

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

	public String getBankNames() {
		return bankNames;
	}

	public void setBankNames(String bankNames) {
		this.bankNames = bankNames;
	}

	public String getUnbindResults() {
		return unbindResults;
	}

	public void setUnbindResults(String unbindResults) {
		this.unbindResults = unbindResults;
	}
}
