package com.brilavia.request.cardverify;

import com.brilavia.CommonRequest;

/**
 * M057, the bank and type of a card number.
 */
public class CardRequest extends CommonRequest {
	/**
	 * Sent as pan. Null leaves the element out.
	 */
	String cardNumber;

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
