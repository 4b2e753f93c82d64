package cn.com.taldador.www.function.adress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.ConsigneeInfoList;

/**
 * The rows of ConsigneeList: name, phone and address; the check shows the chosen one while an
 * address is picked (TYPE 0).
 */
class ConsigneeAdapter extends BaseAdapter {
	final ConsigneeList list;
	private ConsigneeInfoList consignees;

	ConsigneeAdapter(ConsigneeList list, ConsigneeInfoList consignees) {
		this.list = list;
		this.consignees = consignees;
	}

	void setConsignees(ConsigneeInfoList consignees) {
		// This does not notify the list. The caller must call notifyDataSetChanged.
		this.consignees = consignees;
	}

	ConsigneeInfo getConsignee(int position) {
		return consignees.items.get(position);
	}

	@Override
	public int getCount() {
		// consignees and its items must be non-null.
		return consignees.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getConsignee(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the address's id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// attachToRoot is false because the ListView adds the row itself.
			view = LayoutInflater.from(list).inflate(R.layout.listitem_consignee, parent, false);
		}
		ConsigneeInfo consignee = getConsignee(position);
		RadioButton checked = (RadioButton) view.findViewById(R.id.checked);
		// Visibility and check are set on every call, so a recycled row never keeps the state of
		// the address it showed before.
		checked.setVisibility(list.mode == 0 ? View.VISIBLE : View.GONE);
		checked.setChecked(consignee.checked);
		((TextView) view.findViewById(R.id.consignee_name)).setText(consignee.name);
		((TextView) view.findViewById(R.id.consignee_mobile)).setText(consignee.mobile);
		((TextView) view.findViewById(R.id.consignee_address)).setText(consignee.address);
		return view;
	}
}
