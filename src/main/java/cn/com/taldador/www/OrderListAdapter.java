package cn.com.taldador.www;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.Order;

import java.util.List;

/** Rows of orders: the deal's title, the total and quantity, the time of buying. */
class OrderListAdapter extends BaseAdapter {
	private final Context context;
	private final List<Order> orders;

	OrderListAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled; only the first use inflates a new one.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, parent, false);
		}
		// Without a product, the title falls back to productId. buyTime holds seconds as text and
		// is multiplied by 1000 into milliseconds, for example "1400000000" becomes 1400000000000.
		Order order = orders.get(position);
		((TextView) convertView.findViewById(R.id.my_order_title)).setText(order.product == null ? order.productId
				: order.product.title);
		((TextView) convertView.findViewById(R.id.my_order_info)).setText(context.getString(R.string.order_row,
				AppHelper.trimTrailingZeros(order.totalPrice), order.productNum));
		((TextView) convertView.findViewById(R.id.my_order_time)).setText(AppHelper.formatDate(
				Long.parseLong(order.buyTime) * 1000, "yyyy-MM-dd HH:mm"));
		return convertView;
	}
}
