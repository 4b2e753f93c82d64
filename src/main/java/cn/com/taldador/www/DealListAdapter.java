package cn.com.taldador.www;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.taldador.www.service.model.Deal2;

import java.util.List;

/**
 * Rows of deals: the title and the current price.
 */
public class DealListAdapter extends BaseAdapter {

	private final Context context;
	private final List<Deal2> deals;

	public DealListAdapter(Context context, List<Deal2> deals) {
		this.context = context;
		// The caller's list is held as given. The caller changes it and then calls
		// notifyDataSetChanged.
		this.deals = deals;
	}

	@Override
	public int getCount() {
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		return deals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused; both texts are set on every call, so no old values remain.
			convertView = LayoutInflater.from(context).inflate(R.layout.deal_list_item, parent, false);
		}
		Deal2 deal = deals.get(position);
		((TextView) convertView.findViewById(R.id.deal_title)).setText(deal.title);
		((TextView) convertView.findViewById(R.id.deal_price)).setText("¥" + deal.price);
		return convertView;
	}
}
