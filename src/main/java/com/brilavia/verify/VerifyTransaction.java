/*
 * Sends a verify request through the XML broker base class and returns a VerifyResponse. request
 * stores the request in a field, calls the base service, and on a BrokerException builds a
 * response from the exception's detail and message. The buildRequestXml override builds and signs
 * the XML message, and parseResponse hands the reply string to VerifyParser.
 */
package com.brilavia.verify;

import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

public class VerifyTransaction extends BaseXmlBrokerService {
	private VerifyRequest request;

	public VerifyResponse request(VerifyRequest req, String url) {
		VerifyResponse verifyResponse = null;
		try {
			// Set before sending because parseVerifyResponse reads it; sharing one instance across
			// threads would mix up requests.
			this.request = req;
			verifyResponse = (VerifyResponse) super.request(req, url);
		} catch (BrokerException e) {
			// Callers get a response object for broker failures, with the error detail as key and
			// the message as value.
			verifyResponse = new VerifyResponse();
			verifyResponse.setKey(e.getErrorDetail());
			verifyResponse.setValue(e.getMessage());
		}
		return verifyResponse;
	}

	@Override
	protected Object parseResponse(String xml) throws BrokerException {
		return parseVerifyResponse(xml);
	}

	/**
	 * Every element is optional and written only when its field is non-null, always in this order.
	 * An empty string still produces an empty element.
	 */
	protected String buildRequest(VerifyRequest request) {
		StringBuilder buildMsgContent = new StringBuilder();
		// 报文内容<msgContent>
		buildMsgContent.append("<msgContent>");
		if (null != request.getOrderId()) {
			buildMsgContent.append("<orderId>");
			buildMsgContent.append(request.getOrderId());
			buildMsgContent.append("</orderId>");
		}
		if (null != request.getAmt()) {
			buildMsgContent.append("<amt>");
			buildMsgContent.append(request.getAmt());
			buildMsgContent.append("</amt>");
		}
		if (null != request.getProductName()) {
			buildMsgContent.append("<productName>");
			buildMsgContent.append(request.getProductName());
			buildMsgContent.append("</productName>");
		}
		if (null != request.getTotal()) {
			buildMsgContent.append("<total>");
			buildMsgContent.append(request.getTotal());
			buildMsgContent.append("</total>");
		}
		if (null != request.getMerchantDisplayName()) {
			buildMsgContent.append("<merchantDisplayName>");
			buildMsgContent.append(request.getMerchantDisplayName());
			buildMsgContent.append("</merchantDisplayName>");
		}
		if (null != request.getUnitPrice()) {
			buildMsgContent.append("<unitPrice>");
			buildMsgContent.append(request.getUnitPrice());
			buildMsgContent.append("</unitPrice>");
		}
		if (null != request.getMerchantOrderTime()) {
			buildMsgContent.append("<merchantOrderTime>");
			buildMsgContent.append(request.getMerchantOrderTime());
			buildMsgContent.append("</merchantOrderTime>");
		}

		if (null != request.getOrderSign()) {
			buildMsgContent.append("<orderSign>");
			buildMsgContent.append(request.getOrderSign());
			buildMsgContent.append("</orderSign>");
		}

		buildMsgContent.append("</msgContent>");
		// The signer sees only msgContent. With only orderId A1 and amt 100 set, the input is
		// <msgContent><orderId>A1</orderId><amt>100</amt></msgContent>, and any change to element
		// order changes it.
		request.setSign(MessageSigner.sign(buildMsgContent.toString()));
		StringBuilder buildMsg = new StringBuilder();
		// XML声明
		buildMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// 报文[开始]<message>
		buildMsg.append("<message  xmlns=\"https://mobile.pay.example/payment\">");

		// The sign is set before toXml runs, so anything toXml writes from the request already
		// carries it.
		buildMsg.append(request.toXml());

		buildMsg.append(buildMsgContent);

		// 报文[结束]</message>
		buildMsg.append("</message>");

		return buildMsg.toString();
	}

	@Override
	protected String buildRequestXml(Object request) {
		return buildRequest((VerifyRequest) request);
	}

	protected VerifyResponse parseVerifyResponse(String xml) throws BrokerException {
		return VerifyParser.parse(request, xml);
	}
}
