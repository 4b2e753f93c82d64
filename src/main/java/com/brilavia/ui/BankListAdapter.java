package com.brilavia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per bank label, then the row for banks outside the accepted range, which
 * MemChooseBankActivity reads at position labels.length.
 */
public class BankListAdapter extends BaseAdapter {

	private Context context;
	private String[] labels;

	public BankListAdapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// One extra row past the labels. An empty array still shows that row.
		return labels.length + 1;
	}

	@Override
	public Object getItem(int position) {
		// Any position at or past labels.length gives the out-of-range row.
		return position < labels.length ? labels[position] : "不在受理范围内的银行";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		// A recycled row keeps its size and padding; only its text is reset.
		if (row == null) {
			row = new TextView(context);
			row.setTextSize(18);
			row.setPadding(20, 24, 20, 24);
		}
		row.setText((String) getItem(position));
		return row;
	}
}
