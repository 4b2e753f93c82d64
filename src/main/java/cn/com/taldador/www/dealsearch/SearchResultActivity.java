package cn.com.taldador.www.dealsearch;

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
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.request.DealListResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 搜索结果: the deals whose name holds the words of extra EXTRA_SEARCH_NAME; a tap opens one.
 */
public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final ArrayList<Deal2> deals = new ArrayList<Deal2>();
	private DealListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_result_list);
		String name = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_SEARCH_NAME");
		setTitleText(getString(R.string.search_result_title, name));
		ListView list = (ListView) findViewById(R.id.deal_list);
		adapter = new DealListAdapter(this, deals);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		((TextView) findViewById(R.id.empty)).setText(R.string.search_empty);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		new SearchTask().execute(params);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes deals directly, the same list the adapter shows.
		AppHelper.openDealDetail(this, deals.get(position), deals.get(position).id);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}

	private class SearchTask extends AsyncTask<List<NameValuePair>, Void, DealListResponse> {
		@Override
		protected DealListResponse doInBackground(List<NameValuePair>... params) {
			// Runs off the main thread. onPostExecute runs back on it.
			return ApiClient.getInstance(SearchResultActivity.this).searchDeals(params[0]);
		}

		@Override
		protected void onPostExecute(DealListResponse response) {
			// The loading view is hidden whatever the answer.
			findViewById(R.id.data_load).setVisibility(View.GONE);
			if ("ok".equals(response.status)) {
				// Results are appended to the list the adapter holds, so notifyDataSetChanged
				// shows them. onCreate runs the search only once.
				deals.addAll(response.deals);
				adapter.notifyDataSetChanged();
				findViewById(R.id.empty).setVisibility(deals.isEmpty() ? View.VISIBLE : View.GONE);
			} else if (ApiClient.NETOVER.equals(response.status)) {
				AppHelper.showToastFromResource(SearchResultActivity.this, R.string.error_netover, Toast.LENGTH_SHORT);
			} else {
				AppHelper.showToast(SearchResultActivity.this,
						new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
			}
		}
	}
}
