/*
 * Request bean for the token call, whose fields map one to one onto the msgContent elements that
 * TokenTransaction builds. Each String field is null until assigned, and a null field is left out
 * of the message. vaType is an int that defaults to 0 and is always written.
 */
package com.brilavia.token2;

import com.brilavia.CommonRequest;

public class TokenRequest extends CommonRequest {
	// 手机号
	private String phoneNo;
	// 用户信息
	private String customerId;
	// 银行卡卡号
	private String pan;

	// 银行卡短卡号
	private String shortPan;

	// 付款金额
	private String amt;
	// 商户订单号
	private String orderId;

	// 验证方式
	private int vaType;

	// 令牌
	private String token;

	public void setVaType(int vaType) {
		this.vaType = vaType;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPan() {
		return pan;
	}

	public String getShortPan() {
		return shortPan;
	}

	public String getAmt() {
		return amt;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getVaType() {
		return vaType;
	}

	public String getToken() {
		return token;
	}

}
