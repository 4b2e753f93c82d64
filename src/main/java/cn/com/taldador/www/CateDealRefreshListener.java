/*
 * Pull-to-refresh handler for CateDealActivity: it reloads the deals and then marks paging as
 * having no more pages.
 */
package cn.com.taldador.www;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CateDealRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CateDealActivity activity;

	CateDealRefreshListener(CateDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadDeals();
		// Set after loadDeals returns.
		activity.paging.setHasMore(false);
	}

}
