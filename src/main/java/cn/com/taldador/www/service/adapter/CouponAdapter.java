package cn.com.taldador.www.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.Coupon;
import cn.com.taldador.www.service.model.CouponList;

/**
 * Rows of the coupon wallet: one row per coupon, with its deal's title and quantity.
 */
public class CouponAdapter extends BaseAdapter {

	protected final Context context;
	/**
	 * setCoupons does not notify the list; the caller must call notifyDataSetChanged.
	 */
	private CouponList coupons;

	public CouponAdapter(Context context, CouponList coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public void setCoupons(CouponList coupons) {
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.items.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids do not follow a coupon when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every field it shows is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, parent, false);
		}
		Coupon coupon = coupons.items.get(position);
		((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.title);
		((TextView) convertView.findViewById(R.id.coupon_quantity)).setText(
				context.getString(R.string.coupon_quantity, coupon.quantity));
		return convertView;
	}
}
