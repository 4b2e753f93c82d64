package com.brilavia.query;

import com.brilavia.net.ReplyFields;

/**
 * Reply of M059: status "1" paid, "2" failed, "0" or "3" still pending.
 */
public class QueryResponse extends ReplyFields {

	/**
	 * "0" and "3" both mean pending; neither is final.
	 */
	public String getStatus() {
		return field("status");
	}
}
