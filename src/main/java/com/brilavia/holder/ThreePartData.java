/*
 * Plain holder of three strings, mac, imei and imsi, each with a getter and setter and each null
 * until set.
 */
package com.brilavia.holder;

public class ThreePartData {
	private String mac;
	private String imei;
	private String imsi;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

}
