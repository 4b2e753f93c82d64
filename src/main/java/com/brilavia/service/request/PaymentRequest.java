package com.brilavia.service.request;

import com.brilavia.CommonRequest;

/**
 * M059, the status of a payment: the order id, sent as partnerId, and the transaction time
 * (termTxnTime) of the M009 or M010 that paid it, sent as custName.
 */
public class PaymentRequest extends CommonRequest {
	/**
	 * Package-private so PaymentSubmitter, in the same package, reads the fields directly.
	 */
	String orderId;
	String termTxnTime;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setTermTxnTime(String termTxnTime) {
		this.termTxnTime = termTxnTime;
	}
}
