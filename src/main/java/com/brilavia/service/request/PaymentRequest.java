package com.brilavia.service.request;

import com.brilavia.CommonRequest;

/**
 * M059, the status of a payment: partnerId holds the order id, custName the transaction time
 * (termTxnTime) of the M009 or M010 that paid it.
 */
public class PaymentRequest extends CommonRequest {
	/**
	 * Both are sent under these tag names. A null value drops its tag.
	 */
	String partnerId;
	String custName;

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}
}
