/*
 * Holds the fields of a request and serialises them into a flat run of XML elements with no
 * enclosing root. toXml writes each string field only when it is non-null, in a fixed order
 * starting with appVersion and ending with the device block, appending values as they stand. The
 * setters fill the object; toXml is the only method that reads the fields as a whole.
 */
package com.brilavia;

import com.brilavia.holder.ThreePartData;

public class CommonRequest {
	private String version;
	private String reqTime;
	private String bizType;
	private ThreePartData deviceInfo;
	private String signType;
	private String sign;
	private String mebCode;
	private String merchantId;
	private String partnerUserId;
	private String certNo;
	
	/**
	 * Written first in the XML even though it is declared last.
	 */
	private String appVersion;

	/**
	 * Example: with only version "A", bizType "B" and a device of mac m, imei i and imsi s, the
	 * result is
	 * <version>A</version><bizType>B</bizType><deviceInfo><mac>m</mac><imei>i</imei><imsi>s</imsi></deviceInfo>.
	 * An empty string still produces a pair of empty tags, since only null is skipped.
	 */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		if (this.getAppVersion() != null) {
			sb.append("<appVersion>").append(this.getAppVersion())
					.append("</appVersion>");
		}
		if (this.getVersion() != null) {
			sb.append("<version>").append(this.getVersion())
					.append("</version>");
		}
		if (this.getReqTime() != null) {
			sb.append("<reqTime>").append(this.getReqTime()).append("</reqTime>");
		}
		if (this.getBizType() != null) {
			sb.append("<bizType>").append(this.getBizType()).append("</bizType>");
		}
		if (this.getSignType() != null) {
			sb.append("<signType>").append(this.getSignType()).append("</signType>");
		}
		if (this.getSign() != null) {
			sb.append("<sign>").append(this.getSign()).append("</sign>");
		}
		if (this.getMebCode() != null) {
			sb.append("<mebCode>").append(this.getMebCode()).append("</mebCode>");
		}
		if (this.getMerchantId() != null) {
			sb.append("<merchantId>").append(this.getMerchantId()).append("</merchantId>");
		}
		if (this.getPartnerUserId() != null) {
			sb.append("<partnerUserId>").append(this.getPartnerUserId()).append("</partnerUserId>");
		}
		if (this.getCertNo() != null) {
			sb.append("<certNo>").append(this.getCertNo()).append("</certNo>");
		}
		// deviceInfo is always written, so it must be set before this call or a
		// NullPointerException follows.
		sb.append("<deviceInfo>").append("<mac>").append(getDeviceInfo().getMac()).append("</mac>").append("<imei>").append(getDeviceInfo().getImei()).append("</imei>").append("<imsi>").append(getDeviceInfo().getImsi()).append("</imsi>").append("</deviceInfo>");
		return sb.toString();
	}

	/**
	 * The mac, imei and imsi values are appended into their tags directly, so a null inside the
	 * holder appears as the text null.
	 */
	public void setDeviceInfo(ThreePartData deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setBizType(String bizType){
		this.bizType=bizType;
	}

	public String getBizType(){
		return this.bizType;
	}

	public void setReqTime(String reqTime){
		this.reqTime = reqTime;
	}
	public String getReqTime(){
		return this.reqTime;
	}
	public void setSignType(String signType){
		this.signType = signType;
	}
	public String getSignType(){
		return this.signType;
	}
	public void setSign(String sign){
		this.sign =sign;
	}
	public String getSign(){
		return this.sign;
	}
	public void setMebCode(String mebCode){
		this.mebCode = mebCode;
	}
	public String getMebCode(){
		return this.mebCode;
	}
	public void setPartnerUserId(String partnerUserId){
		this.partnerUserId = partnerUserId;
	}
	public String getPartnerUserId(){
		return this.partnerUserId;
	}
	public ThreePartData getDeviceInfo(){
		return this.deviceInfo;
	}
	public void setCertNo(String certNo){
		this.certNo = certNo;
	}
	public String getCertNo(){
		return this.certNo;
	}
	public void setMerchantId(String merchantId){
		this.merchantId = merchantId;
	}
	public String getMerchantId(){
		return this.merchantId;
	}
}
