package com.brilavia.order;

import java.io.Serializable;

/**
 * The merchant's order. Amounts are in fen, orderDate is yyyyMMddHHmmss, total is the quantity.
 * sessionSign is the order signature and sign the bind signature.
 */
public class OrderInfo implements Serializable {
	/**
	 * Screens pass this as the "orderInfo" Intent extra, so every field must stay serializable.
	 */
	private String merchantName;
	private String productName;
	private String unitPrice;
	private String total;
	private String amount;
	private String orderDate;
	private String orderId;
	private String sessionSign;
	private String sign;

	/**
	 * Leaves every field null. Only sessionSign and sign have setters, so the rest stay null.
	 */
	public OrderInfo() {
	}

	/**
	 * The tenth value is read by no caller, so it is not kept.
	 */
	public OrderInfo(String merchantName, String productName, String unitPrice, String total,
			String amount, String orderDate, String orderId, String sessionSign, String sign,
			String unused) {
		// Every argument is a String, so swapping amount, orderDate and orderId at a call site
		// still compiles.
		this.merchantName = merchantName;
		this.productName = productName;
		this.unitPrice = unitPrice;
		this.total = total;
		this.amount = amount;
		this.orderDate = orderDate;
		this.orderId = orderId;
		this.sessionSign = sessionSign;
		this.sign = sign;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getProductName() {
		return productName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getTotal() {
		return total;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSessionSign() {
		return sessionSign;
	}

	public void setSessionSign(String sessionSign) {
		this.sessionSign = sessionSign;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
