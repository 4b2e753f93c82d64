package cn.com.taldador.www;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.service.model.CatalogItem;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.request.DealListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The deals of one catalogue (extra CATALOG) in the chosen city, a page at a time; pulling the
 * list down loads it again from the first page.
 */
public class CateDealActivity extends BaseActivity {

	CateDealPaging paging;
	private PullToRefreshListView listView;
	private View loadingView;
	private CatalogItem catalog;
	private final ArrayList<Deal2> deals = new ArrayList<Deal2>();
	private DealListAdapter adapter;
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.cate_deal);
		catalog = (CatalogItem) getIntent().getSerializableExtra(
				"cn.com.taldador.www.intent.extra.CATALOG");
		// The CATALOG extra is required, since it is dereferenced here.
		setTitleText(catalog.name);
		loadingView = findViewById(R.id.data_load);
		listView = (PullToRefreshListView) findViewById(R.id.deal_list);
		adapter = new DealListAdapter(this, deals);
		listView.setAdapter(adapter);
		// paging must exist before the first load, because the load's answer calls
		// paging.setHasMore.
		paging = new CateDealPaging(this);
		listView.setOnScrollListener(paging);
		listView.setOnRefreshListener(new CateDealRefreshListener(this));
		loadDeals();
	}

	/** Loads the first page again; it replaces the list. */
	void loadDeals() {
		load(1);
	}

	void loadMore() {
		load(page + 1);
	}

	private void load(final int pageToLoad) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city", ((TTtuangouApplication) getApplication()).getCityId()));
		params.add(new BasicNameValuePair("catalog", catalog.id));
		params.add(new BasicNameValuePair("page", String.valueOf(pageToLoad)));
		new AsyncTask<List<NameValuePair>, Void, DealListResponse>() {
			@Override
			protected DealListResponse doInBackground(List<NameValuePair>... params) {
				return ApiClient.getInstance(CateDealActivity.this).getDeals(params[0]);
			}

			@Override
			protected void onPostExecute(DealListResponse response) {
				// The loading view and the pull-to-refresh spinner end on success and on failure
				// alike.
				loadingView.setVisibility(View.GONE);
				listView.onRefreshComplete();
				if ("ok".equals(response.status)) {
					// Page 1 (the first load and pull-to-refresh) replaces the list; later pages
					// append.
					if (pageToLoad == 1) {
						deals.clear();
					}
					deals.addAll(response.deals);
					adapter.notifyDataSetChanged();
					// page follows the server's pageNow, not the requested page. With pageNow 2 of
					// pageAll 3, more is true and loadMore asks for page 3; at 3 of 3 paging
					// stops.
					page = response.pageNow;
					paging.setHasMore(response.pageNow < response.pageAll);
				} else {
					Toast.makeText(CateDealActivity.this,
							new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(params);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
