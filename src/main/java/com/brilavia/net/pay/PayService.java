package com.brilavia.net.pay;

import com.brilavia.net.XmlTransaction;

/**
 * Sends M056. The tags of the order are those of the order signature (PaymentLauncher.buildOrderParams).
 */
public class PayService extends XmlTransaction<PayRequest, PayResponse> {

	@Override
	protected PayResponse newResponse() {
		return new PayResponse();
	}

	@Override
	protected void writeContent(PayRequest request, StringBuilder content) {
		// This order is the order the server reads. amount goes out as amt, orderDate as
		// merchantOrderTime and sessionSign as orderSign.
		element(content, "payType", request.payType);
		element(content, "orderId", request.orderId);
		element(content, "amt", request.amount);
		element(content, "merchantName", request.merchantName);
		element(content, "productName", request.productName);
		element(content, "unitPrice", request.unitPrice);
		element(content, "total", request.total);
		element(content, "merchantOrderTime", request.orderDate);
		element(content, "orderSign", request.sessionSign);
	}
}
