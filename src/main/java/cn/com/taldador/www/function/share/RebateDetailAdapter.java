/*
 * Feeds a list of rebate records, one row each, plus a trailing loading footer while the page says
 * more pages remain. The split between records and footer depends on itemCount, which only
 * getCount refreshes, so the list's usual call of getCount first keeps getItemViewType and
 * getRecordAt in step. getView inflates or reuses a row and keeps its child views in a
 * RebateItemHolder or RebateFooterHolder set as the view tag. It then writes the times and
 * amounts, or starts the footer animation. RebateLoadTask swaps pages in with setRecords and then
 * notifies the list.
 */
package cn.com.taldador.www.function.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.common.views.PointsLoopView;
import cn.com.taldador.www.service.model.RebateRecord;
import cn.com.taldador.www.service.model.RebateRecordPage;

public class RebateDetailAdapter extends BaseAdapter {
	private final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_FOOTER = 1;
	private final int VIEW_TYPE_COUNT = 2;
	/**
	 * Record count from the last getCount call; getItemViewType treats the position equal to it as
	 * the footer.
	 */
	private int itemCount = 0;

	private RebateRecordPage records;
	private Context context;

	public RebateDetailAdapter(Context context, RebateRecordPage records) {
		this.context = context;
		this.records = records;
	}

	public RebateRecord getRecordAt(int position) {
		return position < itemCount ? records.items.get(position) : null;
	}

	public void setRecords(RebateRecordPage records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (records.items != null) {
			this.itemCount = records.items.size();
			if (this.itemCount > 0) {
				// For example, 20 items with pageIndex 2 and pageCount 5 give 21 rows. Once
				// pageIndex reaches pageCount, the footer is dropped.
				count = records.pageIndex < records.pageCount ? this.itemCount + 1 : this.itemCount;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getRecordAt(position);
	}

	@Override
    public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (position == this.itemCount ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case VIEW_TYPE_ITEM: {
				if (convertView == null) {
					convertView = LayoutInflater.from(this.context).inflate(R.layout.rebate_detail_item, null);
					// The row is given the full screen width, read through ShareSDK's utility
					// class.
					convertView.setLayoutParams(new AbsListView.LayoutParams(cn.sharesdk.framework.utils.R.getScreenWidth(this.context), ViewGroup.LayoutParams.MATCH_PARENT));
					
					RebateItemHolder holder = new RebateItemHolder(this);
					holder.costTimeView = (TextView)convertView.findViewById(R.id.cost_time);
					holder.costMoneyView = (TextView) convertView.findViewById(R.id.cost_money);
					holder.rebateMoneyView = (TextView) convertView.findViewById(R.id.rebate_money);
					convertView.setTag(holder);
				}
			}
			break;
			
			case VIEW_TYPE_FOOTER: {
				if (convertView == null) {
					convertView = LayoutInflater.from(this.context).inflate(R.layout.list_footer_more, null);
					
					RebateFooterHolder holder = new RebateFooterHolder(this);
					holder.loadingView = (PointsLoopView) convertView.findViewById(R.id.more);
					convertView.setTag(holder);
				}
			}
			break;
		}
		
		switch (type) {
			case VIEW_TYPE_ITEM: {
				RebateItemHolder holder = (RebateItemHolder) convertView.getTag();
				holder.costTimeView.setText(getRecordAt(position).costTime);
				// Amounts are printed with String.valueOf plus a currency suffix, with no rounding
				// or number formatting.
				holder.costMoneyView.setText(String.valueOf(getRecordAt(position).costMoney)+"元");
				holder.rebateMoneyView.setText(String.valueOf(getRecordAt(position).rebateMoney)+"元");
			}
			break;
			
			case VIEW_TYPE_FOOTER: {
				RebateFooterHolder holder = (RebateFooterHolder) convertView.getTag();
				holder.loadingView.setText("加载中");
				holder.loadingView.startLoading();
			}
			break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
}
