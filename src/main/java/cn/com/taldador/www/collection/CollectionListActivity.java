package cn.com.taldador.www.collection;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.DealListAdapter;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.cache.DataCache;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.CollectionItem;
import cn.com.taldador.www.service.model.CollectionList;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.request.BaseResponse;
import cn.com.taldador.www.service.request.DealListResponse;
import cn.com.taldador.www.service.request.DealResponse;

import java.util.ArrayList;

/**
 * 我的收藏: the logged-in user's favourite deals from the server; while nobody is logged in, the
 * deals kept locally (DataCache "collection"). A tap opens one.
 */
public class CollectionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final ArrayList<Deal2> deals = new ArrayList<Deal2>();
	private DealListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_result_list);
		setTitleText(R.string.collection_title);
		ListView list = (ListView) findViewById(R.id.deal_list);
		adapter = new DealListAdapter(this, deals);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		((TextView) findViewById(R.id.empty)).setText(R.string.collection_empty);
		CollectionList local = (CollectionList) DataCache.getInstance(this).get("collection");
		// Login state and the local list are read once on the main thread, before the task starts.
		// With nothing cached, the list is empty and the empty text shows.
		new CollectionLoadTask(AccountHelper.isLoggedIn(this), local == null ? new CollectionList() : local)
				.execute();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppHelper.openDealDetail(this, deals.get(position), deals.get(position).id);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}

	private class CollectionLoadTask extends AsyncTask<Void, Void, BaseResponse> {
		private final boolean loggedIn;
		private final CollectionList local;
		private final ArrayList<Deal2> found = new ArrayList<Deal2>();

		CollectionLoadTask(boolean loggedIn, CollectionList local) {
			this.loggedIn = loggedIn;
			this.local = local;
		}

		@Override
		protected BaseResponse doInBackground(Void... none) {
			ApiClient client = ApiClient.getInstance(CollectionListActivity.this);
			if (loggedIn) {
				// Null params fetch only the first page of favourites.
				DealListResponse response = client.getCollections(null);
				found.addAll(response.deals);
				return response;
			}
			// This synthetic "ok" answer reports success when every local deal has loaded.
			DealListResponse answer = new DealListResponse();
			answer.status = "ok";
			for (CollectionItem item : local.items) {
				// Local deals are fetched one call per item, in order. The first failure stops the
				// loop, and none of the deals found so far are shown.
				DealResponse response = client.getDeal(item.productId);
				if (!"ok".equals(response.status)) {
					return response;
				}
				found.add(response.deal);
			}
			return answer;
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			// The loading view is hidden whatever the outcome.
			findViewById(R.id.data_load).setVisibility(View.GONE);
			if ("ok".equals(response.status)) {
				// Deals are appended, not replaced; the task runs once per onCreate.
				deals.addAll(found);
				adapter.notifyDataSetChanged();
				findViewById(R.id.empty).setVisibility(deals.isEmpty() ? View.VISIBLE : View.GONE);
			} else if (ApiClient.NETOVER.equals(response.status)) {
				AppHelper.showToastFromResource(CollectionListActivity.this, R.string.error_netover, Toast.LENGTH_SHORT);
			} else {
				AppHelper.showToast(CollectionListActivity.this,
						new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
			}
		}
	}
}
