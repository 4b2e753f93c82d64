package com.brilavia.holder;

/**
 * Holder of three plain strings with no checks.
 */
public class ThreePartData {
	private String primary;
	private String secondary;
	private String tertiary;

	public String getPrimary() {
		return primary;
	}

	public void setPrimary(String primary) {
		this.primary = primary;
	}

	public String getSecondary() {
		return secondary;
	}

	public void setSecondary(String secondary) {
		this.secondary = secondary;
	}

	public String getTertiary() {
		return tertiary;
	}

	public void setTertiary(String tertiary) {
		this.tertiary = tertiary;
	}

}
