/*
 * Holds the loading indicator view of an invite list footer row, kept as that row's view tag.
 */
package cn.com.taldador.www.function.share;

import cn.com.taldador.www.common.views.PointsLoopView;

public class InviteFooterHolder {
	PointsLoopView loadingView;
	final InviteFriendAdapter adapter;

	public InviteFooterHolder(InviteFriendAdapter adapter) {
		this.adapter = adapter;
	}
}
