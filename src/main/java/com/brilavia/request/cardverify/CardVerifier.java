package com.brilavia.request.cardverify;

import com.brilavia.net.XmlTransaction;

/**
 * Sends M057 with the card number as pan.
 */
public class CardVerifier extends XmlTransaction<CardRequest, CardResponse> {

	@Override
	protected CardResponse newResponse() {
		return new CardResponse();
	}

	@Override
	protected void writeContent(CardRequest request, StringBuilder content) {
		// The only element, so a null card number sends an empty msgContent.
		element(content, "pan", request.cardNumber);
	}
}
