package cn.com.taldador.www;

import android.widget.AbsListView;

/**
 * Asks CateDealActivity for the next page once the list end shows, while there is one.
 */
final class CateDealPaging implements AbsListView.OnScrollListener {

	final CateDealActivity activity;
	private boolean hasMore;

	CateDealPaging(CateDealActivity activity) {
		this.activity = activity;
	}

	void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The sum reaches the total once the last row is on screen.
		if (hasMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Cleared before asking, so that further scroll events do not request the same page
			// again; the load's answer sets it anew.
			hasMore = false;
			activity.loadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
