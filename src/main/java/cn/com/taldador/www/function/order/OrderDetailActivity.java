package cn.com.taldador.www.function.order;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.service.request.OrderDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** One order (extra ORDER) as the server now holds it: its deal, prices, options, freight and paid state. */
public class OrderDetailActivity extends BaseActivity {
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.order_detail);
		setTitleText(R.string.order_detail_title);
		// Before the answer arrives, only this order's orderId is used.
		order = (Order) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.ORDER");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderid", order.orderId));
		new AsyncTask<List<NameValuePair>, Void, OrderDetailResponse>() {
			@Override
			protected OrderDetailResponse doInBackground(List<NameValuePair>... params) {
				return ApiClient.getInstance(OrderDetailActivity.this).getOrderDetail(params[0]);
			}

			@Override
			protected void onPostExecute(OrderDetailResponse response) {
				findViewById(R.id.data_load).setVisibility(View.GONE);
				// The order is shown only when the server answers ok with an order; otherwise the
				// screen shows just the error.
				if ("ok".equals(response.status) && response.order != null) {
					order = response.order;
					showOrder();
				} else {
					AppHelper.showToast(OrderDetailActivity.this,
							new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
				}
			}
		}.execute(params);
	}

	private void showOrder() {
		StringBuilder text = new StringBuilder();
		// Falls back to the product id when the order carries no product.
		text.append(order.product == null ? order.productId : order.product.title).append('\n');
		text.append("订单号：").append(order.orderId).append('\n');
		// buyTime is a string of seconds and formatDate takes milliseconds: "1500" gives 1,500,000
		// ms.
		text.append("下单时间：").append(AppHelper.formatDate(Long.parseLong(order.buyTime) * 1000, "yyyy-MM-dd HH:mm"))
				.append('\n');
		text.append("单价：").append(AppHelper.trimTrailingZeros(order.productPrice)).append("元　数量：")
				.append(order.productNum).append('\n');
		for (AttributeOption option : order.attributes) {
			text.append(option.name).append(" ").append(AppHelper.trimTrailingZeros(String.valueOf(option.price)))
					.append("元\n");
		}
		// The freight line appears only when the server sent a freight price.
		if (order.expressPrice != null) {
			text.append("运费：").append(AppHelper.trimTrailingZeros(order.expressPrice)).append("元\n");
		}
		text.append("总价：").append(AppHelper.trimTrailingZeros(order.totalPrice)).append("元\n");
		// Only "yes" counts as paid; any other value, null included, shows the unpaid text.
		text.append("yes".equals(order.pay) ? "已付款：" + AppHelper.trimTrailingZeros(order.payMoney) + "元"
				: getString(R.string.order_unpaid));
		((TextView) findViewById(R.id.order_detail_text)).setText(text);
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
