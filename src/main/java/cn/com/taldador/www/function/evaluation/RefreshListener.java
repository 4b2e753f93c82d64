/*
 * Starts a fresh reload when the user pulls the list down, and turns pulling off until the
 * activity's endLoading turns it back on.
 */
package cn.com.taldador.www.function.evaluation;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final EvaluationActivity activity;
	
	RefreshListener(EvaluationActivity activity) {
		this.activity = activity;
	}
	
	public void onRefresh(PullToRefreshBase<ListView> refView) {
		activity.reload();
		
		activity.listView.setPullToRefreshEnabled(false);
	}
}
