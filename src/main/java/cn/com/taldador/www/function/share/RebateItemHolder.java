/*
 * Caches the time, cost and rebate text views of one rebate row for reuse by getView.
 */
package cn.com.taldador.www.function.share;

import android.widget.TextView;

class RebateItemHolder {
	TextView costTimeView;
	TextView costMoneyView;
	TextView rebateMoneyView;
	
	final RebateDetailAdapter adapter;

	RebateItemHolder(RebateDetailAdapter adapter) {
		this.adapter = adapter;	
	}
}
