/*
 * Request bean for the verify call, made of eight String fields with plain getters and setters.
 * Each field maps to the msgContent element of the same name in VerifyTransaction and is left out
 * of the message while null.
 */
package com.brilavia.verify;

import com.brilavia.CommonRequest;

/**
 * 校验请求
 */
public class VerifyRequest extends CommonRequest {
	private String orderId;
	private String amt;
	private String productName;
	private String total;
	private String merchantDisplayName;
	private String unitPrice;
	private String merchantOrderTime;
	/**
	 * orderSign is sent as its own element inside msgContent, so it is part of the signed text and
	 * is separate from the sign set on the inherited request.
	 */
	private String orderSign;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAmt() {
		return amt;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getProductName() {
		return productName;
	}

	public void setMerchantDisplayName(String merchantDisplayName) {
		this.merchantDisplayName = merchantDisplayName;
	}

	public String getTotal() {
		return total;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getMerchantDisplayName() {
		return merchantDisplayName;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getOrderSign() {
		return orderSign;
	}
}
