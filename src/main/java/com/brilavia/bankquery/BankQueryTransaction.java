/*
 * Sends a bank query through the XML broker base class and returns a BankQueryResponse. request
 * stores the request in a field, passes it to the base service, and turns a BrokerException into a
 * response that carries the error detail as key and the message as value. buildRequestXml and
 * parseResponse override base hooks: the first builds and signs the XML body, and the second hands
 * the reply to BankQueryParser.
 */
package com.brilavia.bankquery;

import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.BaseXmlBrokerService;
import com.brilavia.net.BrokerException;

public class BankQueryTransaction extends BaseXmlBrokerService {
	private BankQueryRequest request;

	public BankQueryResponse request(BankQueryRequest req, String url) {
		BankQueryResponse bankQueryResponse = null;
		try {
			// Kept in a field so that parseBankQueryResponse, which gets only the reply string, can
			// reach it.
			this.request = req;
			bankQueryResponse = (BankQueryResponse) super.request(req, url);
		} catch (BrokerException e) {
			bankQueryResponse = new BankQueryResponse();
			bankQueryResponse.setKey(e.getErrorDetail());
			bankQueryResponse.setValue(e.getMessage());
		}
		return bankQueryResponse;
	}

	@Override
	protected Object parseResponse(String xml) throws BrokerException {
		return parseBankQueryResponse(xml);
	}

	protected String buildRequest(BankQueryRequest request) {
		StringBuilder buildMsgContent = new StringBuilder();
		// 报文内容<msgContent>
		buildMsgContent.append("<msgContent>");
		if (null != request.getShortPan()) {
			buildMsgContent.append("<shortPan>");
			buildMsgContent.append(request.getShortPan());
			buildMsgContent.append("</shortPan>");
		}
		if (null != request.getBankId()) {
			buildMsgContent.append("<bankId>");
			buildMsgContent.append(request.getBankId());
			buildMsgContent.append("</bankId>");
		}
		if (null != request.getShortPans()) {
			buildMsgContent.append("<shortPans>");
			buildMsgContent.append(request.getShortPans());
			buildMsgContent.append("</shortPans>");
		}
		if (null != request.getBankIds()) {
			buildMsgContent.append("<bankIds>");
			buildMsgContent.append(request.getBankIds());
			buildMsgContent.append("</bankIds>");
		}
		buildMsgContent.append("</msgContent>");
		// The signature covers exactly this msgContent string, with its elements in the fixed
		// order above. If only shortPan 1234 is set, the signer gets
		// <msgContent><shortPan>1234</shortPan></msgContent>.
		request.setSign(MessageSigner.sign(buildMsgContent.toString()));
		StringBuilder buildMsg = new StringBuilder();
		// XML声明
		buildMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// 报文[开始]<message>
		buildMsg.append("<message  xmlns=\"https://mobile.pay.example/payment\">");

		// setSign runs before toXml, so anything toXml writes from the request already sees the
		// new sign.
		buildMsg.append(request.toXml());

		buildMsg.append(buildMsgContent);

		// 报文[结束]</message>
		buildMsg.append("</message>");

		return buildMsg.toString();
	}

	@Override
	protected String buildRequestXml(Object request) {
		return buildRequest((BankQueryRequest) request);
	}

	protected BankQueryResponse parseBankQueryResponse(String xml) throws BrokerException {
		return BankQueryParser.parse(request, xml);
	}
}
