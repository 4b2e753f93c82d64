/*
 * Caches the four text views of one invite row so getView can skip repeated lookups.
 */
package cn.com.taldador.www.function.share;

import android.widget.TextView;

class InviteItemHolder {
	TextView phoneView;
	TextView timeView;
	TextView roleView;
	TextView moneyView;

	final InviteFriendAdapter adapter;

	InviteItemHolder(InviteFriendAdapter adapter) {
		this.adapter = adapter;	
	}
}
