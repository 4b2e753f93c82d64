/*
 * Adapter that shows NearActivity's catalogNames as grid items. It reads the activity's list on
 * every call, so changes made by CatalogReceiver appear after notifyDataSetChanged.
 */
package cn.com.taldador.www;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class NearDealAdapter extends BaseAdapter {

	final NearActivity activity;
	private Context context;

	public NearDealAdapter(NearActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.catalogNames.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.catalogNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the name, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view is reused; only a missing one is inflated, with no parent.
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.deal_near_grid_item, null);
		}
			
			
			// The text is set on every call, including on reused views, so a recycled cell never
			// keeps an old name.
			TextView gridName = (TextView) convertView.findViewById(R.id.tv_grid_name);
				gridName.setText(activity.catalogNames.get(position));
		
		
		return convertView;
	}

}
