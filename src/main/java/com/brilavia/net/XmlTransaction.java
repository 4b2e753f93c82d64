package com.brilavia.net;

import android.text.TextUtils;

import com.brilavia.CommonRequest;
import com.brilavia.app.security.MessageSigner;

/**
 * One server transaction: builds the message like the other clients (header, then msgContent with
 * HTML-escaped values), posts it and reads the reply into a ReplyFields. Unlike them it keeps no
 * request in a field, so one instance may serve several calls.
 */
public abstract class XmlTransaction<T extends CommonRequest, E extends ReplyFields> extends BaseXmlBrokerService<T, E> {

	/**
	 * Never throws a BrokerException: it comes back as a response whose key is the error detail
	 * and whose value is the message.
	 */
	@Override
	public E request(T request, String url) {
		// Send and parse failures come back as an ordinary response, so callers check getKey()
		// instead of catching.
		try {
			return super.request(request, url);
		} catch (BrokerException e) {
			// A fresh reply, so a failed call carries only the error detail and message.
			E response = newResponse();
			response.setKey(e.getErrorDetail());
			response.setValue(e.getMessage());
			return response;
		}
	}

	/**
	 * Called once per reply. A shared instance would mix the replies of calls on the same service.
	 */
	protected abstract E newResponse();

	/** Appends the elements of msgContent, in the order the server reads them. */
	protected abstract void writeContent(T request, StringBuilder content);

	/** A null value is left out; "" gives an empty element. */
	protected static void element(StringBuilder content, String tag, String value) {
		if (value != null) {
			// htmlEncode keeps <, > and & in typed values from breaking the XML.
			content.append('<').append(tag).append('>').append(TextUtils.htmlEncode(value))
					.append("</").append(tag).append('>');
		}
	}

	@Override
	protected String buildRequestXml(T request) {
		StringBuilder content = new StringBuilder("<msgContent>");
		writeContent(request, content);
		content.append("</msgContent>");
		// Signature type "1" signs the exact msgContent text. M056 goes with signType "" and keeps
		// the sign its caller set (the bind signature).
		if ("1".equals(request.getSignType())) {
			// The sign is set before request.toXml() runs, so the header written below carries it.
			request.setSign(MessageSigner.sign(content.toString()));
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message  xmlns=\"https://mobile.pay.example/payment\">"
				+ request.toXml() + content + "</message>";
	}

	@Override
	protected E parseResponse(String response) throws BrokerException {
		// A new reply for each response; read fills it from the server text.
		E reply = newResponse();
		reply.read(response);
		return reply;
	}
}
