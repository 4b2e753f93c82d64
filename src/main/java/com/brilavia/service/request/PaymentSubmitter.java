package com.brilavia.service.request;

import com.brilavia.net.XmlTransaction;
import com.brilavia.query.QueryResponse;

/**
 * Sends M059; the reply is a QueryResponse.
 */
public class PaymentSubmitter extends XmlTransaction<PaymentRequest, QueryResponse> {

	@Override
	protected QueryResponse newResponse() {
		return new QueryResponse();
	}

	@Override
	protected void writeContent(PaymentRequest request, StringBuilder content) {
		// M059 takes the order id under partnerId and the transaction time under custName, written
		// in that order.
		element(content, "partnerId", request.orderId);
		element(content, "custName", request.termTxnTime);
	}
}
