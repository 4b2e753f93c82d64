package com.brilavia.net.pay;

import com.brilavia.CommonRequest;

/**
 * M056, the order submitted before the user's first payment. The order signature goes in the body;
 * the bind signature is the inherited header sign, set by the caller.
 */
public class PayRequest extends CommonRequest {
	/**
	 * Package-private so PayService reads them directly. A null field leaves its element out of
	 * msgContent.
	 */
	String payType;
	String orderId;
	String amount;
	String merchantName;
	String productName;
	String unitPrice;
	String total;
	String orderDate;
	/**
	 * The order signature, sent as orderSign. It is not the inherited header sign.
	 */
	String sessionSign;

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setSessionSign(String sessionSign) {
		this.sessionSign = sessionSign;
	}
}
