/*
 * Asks the activity to load the next page once the list has been scrolled to its last row.
 */
package cn.com.taldador.www.function.share;

import android.widget.AbsListView;

class RebateScrollListener implements AbsListView.OnScrollListener {
	final RebateDetailActivity activity;
	
	RebateScrollListener(RebateDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, 
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (this.activity.rebatePage != null && this.activity.rebatePage.pageSize != 0) {
			if (totalItemCount > this.activity.rebatePage.pageSize) {
				// For example, with pageSize 10, 10 rows plus the footer give a total of 11. If
				// the first visible row is 5 and 6 rows are visible, 0 rows remain unseen, so
				// loadMore runs.
				if((totalItemCount - ( firstVisibleItem + visibleItemCount)) == 0) {
					this.activity.loadMore();
				}
			}
		}
	}
}
