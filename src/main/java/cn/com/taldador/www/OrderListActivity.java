package cn.com.taldador.www;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.service.request.OrderListResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The user's orders, unpaid ("no") or paid ("yes") as the extra ORDERPAIN says, under the title
 * PAINNAME (both keys end in a space); a page at a time, the next one at the list's end. A row
 * opens the order's detail.
 */
public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {
	String pay;
	final ArrayList<Order> orders = new ArrayList<Order>();
	private OrderListAdapter adapter;
	private View loadingView;
	private TextView emptyView;
	/**
	 * page is the last page the server answered (pageNow), pageAll its page count; both stay 0
	 * until the first answer, so onScroll cannot ask for more before it.
	 */
	private int page, pageAll;
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_order_list);
		pay = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.ORDERPAIN ");
		setTitleText(getIntent().getStringExtra("cn.com.taldador.www.intent.extra.PAINNAME "));
		loadingView = findViewById(R.id.data_load);
		emptyView = (TextView) findViewById(R.id.my_order_empty);
		emptyView.setText(R.string.order_empty);
		ListView list = (ListView) findViewById(R.id.my_order_list);
		adapter = new OrderListAdapter(this, orders);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setOnScrollListener(this);
		load(1);
	}

	private void load(int pageToLoad) {
		// Set before the request so that onScroll, called again and again while the end stays in
		// view, starts no second load.
		loading = true;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pay", pay));
		params.add(new BasicNameValuePair("page", String.valueOf(pageToLoad)));
		new AsyncTask<List<NameValuePair>, Void, OrderListResponse>() {
			@Override
			protected OrderListResponse doInBackground(List<NameValuePair>... params) {
				return ApiClient.getInstance(OrderListActivity.this).getOrders(params[0]);
			}

			@Override
			protected void onPostExecute(OrderListResponse response) {
				// Cleared on failure too; page stays as it was, so the next scroll to the end asks
				// for the same page again.
				loading = false;
				loadingView.setVisibility(View.GONE);
				if ("ok".equals(response.status)) {
					// Pages are appended in the order they arrive.
					orders.addAll(response.orderPage.list);
					page = response.orderPage.pageNow;
					pageAll = response.orderPage.pageAll;
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					AppHelper.showToast(OrderListActivity.this,
							new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
				}
			}
		}.execute(params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pay is passed on so the detail opens with the list's paid or unpaid state.
		AppHelper.openOrderDetail(this, orders.get(position), pay, false);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// total > 0 keeps an empty list from paging, and page < pageAll stops at the last page:
		// with pageNow 2 and pageAll 3, page 3 is loaded, then 3 < 3 ends it.
		if (!loading && total > 0 && first + visible >= total && page < pageAll) {
			load(page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
