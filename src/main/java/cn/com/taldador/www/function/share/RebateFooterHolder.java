/*
 * Holds the loading indicator of a rebate list footer, kept as that row's view tag.
 */
package cn.com.taldador.www.function.share;

import cn.com.taldador.www.common.views.PointsLoopView;

public class RebateFooterHolder {
	PointsLoopView loadingView;
	final RebateDetailAdapter adapter;

	public RebateFooterHolder(RebateDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
