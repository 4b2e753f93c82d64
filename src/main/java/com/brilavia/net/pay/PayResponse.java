package com.brilavia.net.pay;

import com.brilavia.net.ReplyFields;

/**
 * Reply of M056: the certificate number and key the server issues to the registered user.
 */
public class PayResponse extends ReplyFields {

	public String getCertNo() {
		return field("certNo");
	}

	/**
	 * Issued together with certNo; read both from the same reply.
	 */
	public String getUserPrivateKey() {
		return field("userPrivateKey");
	}
}
