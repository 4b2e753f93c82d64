/*
 * Sends a token request through the XML broker base class and returns a TokenResponse. request
 * keeps the request in a protected field, calls the base service, and turns a BrokerException into
 * a response holding the error detail and message. The overridden buildRequestXml and
 * parseResponse hooks build the signed XML message and hand the reply to TokenParser.
 */
package com.brilavia.token2;

import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

public class TokenTransaction extends BaseXmlBrokerService {
	protected TokenRequest request;

	public TokenResponse request(TokenRequest req, String url) {
		TokenResponse tokenResponse = null;
		try {
			// Stored for parseTokenResponse, so one instance handles one request at a time.
			this.request = req;
			tokenResponse = (TokenResponse) super.request(req, url);
		} catch (BrokerException e) {
			tokenResponse = new TokenResponse();
			tokenResponse.setKey(e.getErrorDetail());
			tokenResponse.setValue(e.getMessage());
		}
		return tokenResponse;
	}

	@Override
	protected Object parseResponse(String xml) throws BrokerException {
		return parseTokenResponse(xml);
	}

	protected String buildRequest(TokenRequest request) {
		StringBuilder buildMsgContent = new StringBuilder();
		// 报文内容<msgContent>
		buildMsgContent.append("<msgContent>");
		if (null != request.getPhoneNo()) {
			buildMsgContent.append("<phoneNo>");
			buildMsgContent.append(request.getPhoneNo());
			buildMsgContent.append("</phoneNo>");
		}
		if (null != request.getCustomerId()) {
			buildMsgContent.append("<customerId>");
			buildMsgContent.append(request.getCustomerId());
			buildMsgContent.append("</customerId>");
		}

		if (null != request.getPan()) {
			buildMsgContent.append("<pan>");
			buildMsgContent.append(request.getPan());
			buildMsgContent.append("</pan>");
		}

		if (null != request.getShortPan()) {
			buildMsgContent.append("<shortPan>");
			buildMsgContent.append(request.getShortPan());
			buildMsgContent.append("</shortPan>");
		}

		if (null != request.getAmt()) {
			buildMsgContent.append("<amt>");
			buildMsgContent.append(request.getAmt());
			buildMsgContent.append("</amt>");
		}

		if (null != request.getOrderId()) {
			buildMsgContent.append("<orderId>");
			buildMsgContent.append(request.getOrderId());
			buildMsgContent.append("</orderId>");
		}

		// vaType has no null check, so a request that never set it sends <vaType>0</vaType>.
		buildMsgContent.append("<vaType>");
		buildMsgContent.append(request.getVaType());
		buildMsgContent.append("</vaType>");

		if (null != request.getToken()) {
			buildMsgContent.append("<token>");
			buildMsgContent.append(request.getToken());
			buildMsgContent.append("</token>");
		}

		buildMsgContent.append("</msgContent>");
		// Only the msgContent string is signed, with elements in this order. With phoneNo 111 and
		// amt 100 set and nothing else, the signer input is
		// <msgContent><phoneNo>111</phoneNo><amt>100</amt><vaType>0</vaType></msgContent>.
		request.setSign(MessageSigner.sign(buildMsgContent.toString()));
		StringBuilder buildMsg = new StringBuilder();
		// XML声明
		buildMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// 报文[开始]<message>
		buildMsg.append("<message  xmlns=\"https://mobile.pay.example/payment\">");

		// setSign comes before toXml, so whatever toXml writes from the request reflects the new
		// sign.
		buildMsg.append(request.toXml());

		buildMsg.append(buildMsgContent);

		// 报文[结束]</message>
		buildMsg.append("</message>");

		return buildMsg.toString();
	}

	@Override
	protected String buildRequestXml(Object request) {
		return buildRequest((TokenRequest) request);
	}

	protected TokenResponse parseTokenResponse(String xml) throws BrokerException {
		return TokenParser.parse(request, xml);
	}
}
