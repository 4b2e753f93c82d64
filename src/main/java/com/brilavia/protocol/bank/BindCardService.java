package com.brilavia.protocol.bank;

import com.brilavia.net.XmlTransaction;
import com.brilavia.protocol.cardlist.CardListResponse;

/**
 * Sends M007 with an empty msgContent; AppUtils.updateCardList applies the reply.
 */
public class BindCardService extends XmlTransaction<BindCardRequest, CardListResponse> {

	@Override
	protected CardListResponse newResponse() {
		return new CardListResponse();
	}

	/**
	 * Empty: M007 needs only the header, so msgContent goes out as an empty element.
	 */
	@Override
	protected void writeContent(BindCardRequest request, StringBuilder content) {
	}
}
