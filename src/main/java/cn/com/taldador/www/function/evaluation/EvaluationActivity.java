/*
 * Lists the reviews for one deal, paging them in from the server as the user scrolls and reloading
 * them on pull-to-refresh. Each load runs in a ReviewLoadTask, which calls beginLoading before
 * fetching and endLoading after handling the reply. Between those calls loadEnabled is false, so a
 * further request is dropped rather than queued. The review list, adapter, list view, empty view
 * and refreshing flag are package-visible because the task and listeners update them directly.
 */
package cn.com.taldador.www.function.evaluation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.ReviewList;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EvaluationActivity extends BaseActivity implements
AbsListView.OnScrollListener {

	PullToRefreshListView listView;
	ReviewAdapter adapter;
	ReviewList reviewList;
	LinearLayout emptyView;
	private LinearLayout loadingView;

	private String dealId;

	/**
	 * True while the running load should replace the list rather than append to it; the task reads
	 * it when merging results.
	 */
	boolean refreshing= false;
	private boolean loadEnabled = true;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.order_list);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		reviewList = new ReviewList();
		adapter = new ReviewAdapter(this, reviewList);
		listView.setAdapter(adapter);
		
		loadingView = (LinearLayout) findViewById(R.id.data_load);
		loadingView.setVisibility(View.VISIBLE);
		
		emptyView = (LinearLayout) findViewById(R.id.empty);
		TextView notice = (TextView) findViewById(R.id.notice);
		notice.setText("该团购还没有评价");
	}

	final void reload() {
		loadReviews(true, null);
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}

	public void loadReviews(boolean refresh, List<NameValuePair> param) {
		// A load is already running, so this request is dropped.
		if (!loadEnabled) {
			return;
		}
		refreshing = refresh;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The deal id is always sent; extra parameters such as the page number follow it.
		params.add(new BasicNameValuePair("product", dealId));
		if (param != null) {
			params.addAll(param);
		}
		new ReviewLoadTask(this).execute(new List[] { params });
	}

	public void resetAndLoad() {
		// Clears the shown rows at once and shows the loading view before the first page is
		// requested again.
		adapter.setReviewList(new ReviewList());
		adapter.notifyDataSetChanged();
		loadingView.setVisibility(View.VISIBLE);
		loadReviews(true, null);
	}

	public void loadNextPage() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Asks for the page after the last one loaded: with currentPage 2 the parameter is page=3.
		// The number is added before it is joined to the string, since + is evaluated left to
		// right.
		params.add(new BasicNameValuePair("page", reviewList.currentPage + 1 + ""));
		loadReviews(false, params);
	}

	protected void beginLoading() {
		emptyView.setVisibility(View.GONE);
		loadEnabled = false;
	}

	protected void endLoading() {
		// The pull-to-refresh header is completed only when a refresh started this load.
		if(refreshing){
			listView.onRefreshComplete();
		}
		refreshing = false;
		loadEnabled = true;
		// Turns pulling back on; RefreshListener turns it off while a refresh runs.
		listView.setPullToRefreshEnabled(true);
		loadingView.setVisibility(View.GONE);
		listView.invalidate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.order_list);
		super.setTitleText(R.string.review_title);
		
		dealId = getIntent().getStringExtra(
				"cn.com.taldador.www.intent.extra.DEALID");
		
		initViews();
		resetAndLoad();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging is considered only once a total count is known. The next page is asked for when
		// the list holds more rows than that count and no rows lie below the visible ones. For 20
		// rows with rows 15 to 19 showing, 20 - (15 + 5) = 0 starts a load.
		if (reviewList != null && reviewList.totalCount != 0) {
			if (totalItemCount > reviewList.totalCount) {
				if (totalItemCount - (firstVisibleItem + visibleItemCount) == 0) {
					loadNextPage();
				}
			}
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
