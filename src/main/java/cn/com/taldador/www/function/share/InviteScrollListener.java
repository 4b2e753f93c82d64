package cn.com.taldador.www.function.share;

import android.widget.AbsListView;

/**
 * Asks the invitation screen for the next page of friends when the list bottom is reached.
 */
class InviteScrollListener implements AbsListView.OnScrollListener {
	final ShareInvitationActivity activity;

	InviteScrollListener(ShareInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list never triggers loading. onScroll fires repeatedly at the end, and
		// loadMore's guard drops the repeats.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
			activity.loadMore();
		}
	}
}
