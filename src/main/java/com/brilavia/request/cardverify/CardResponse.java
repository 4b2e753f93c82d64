package com.brilavia.request.cardverify;

import com.brilavia.net.ReplyFields;

/**
 * Reply of M057: the card's bank code, its type ("1" credit, "2" debit) and whether the bank's
 * notice is already shown ("1") or still to be shown ("0").
 */
public class CardResponse extends ReplyFields {

	public String getBankId() {
		return field("bankId");
	}

	/**
	 * A string: "1" credit, "2" debit, the same codes as cardType elsewhere.
	 */
	public String getCardType() {
		return field("cardType");
	}

	public String getNoticeFlag() {
		return field("noticeFlag");
	}
}
