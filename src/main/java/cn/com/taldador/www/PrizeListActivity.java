package cn.com.taldador.www;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

/** The prize deals the user joined; a row opens its lottery result. */
public class PrizeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	final ArrayList<Order> prizes = new ArrayList<Order>();
	private OrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_order_list);
		setTitleText(R.string.prize_list_title);
		// Final so the task below can reach it.
		final TextView emptyView = (TextView) findViewById(R.id.my_order_empty);
		emptyView.setText(R.string.prize_list_empty);
		ListView list = (ListView) findViewById(R.id.my_order_list);
		adapter = new OrderListAdapter(this, prizes);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		new AsyncTask<List<NameValuePair>, Void, OrderListResponse>() {
			@Override
			protected OrderListResponse doInBackground(List<NameValuePair>... params) {
				// No parameters, so only the token is sent and the server answers its default
				// page; this list does not page.
				return ApiClient.getInstance(PrizeListActivity.this).getPrizes(null);
			}

			@Override
			protected void onPostExecute(OrderListResponse response) {
				// Hidden on failure as well; the empty view then keeps its layout visibility.
				findViewById(R.id.data_load).setVisibility(View.GONE);
				if ("ok".equals(response.status)) {
					prizes.addAll(response.orderPage.list);
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(prizes.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					AppHelper.showToast(PrizeListActivity.this,
							new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Order prize = prizes.get(position);
		// An order may come without its product; the result screen then gets null for the image
		// and title.
		AppHelper.openLotteryResult(this, prize.productId, prize.product == null ? null : prize.product.image,
				prize.product == null ? null : prize.product.title);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
