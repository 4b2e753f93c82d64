/*
 * Mutable key and value pair whose fields start as empty strings rather than null.
 */
package com.brilavia;

public class ResultPair {
	private String key = "";
	private String value = "";
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	
}
