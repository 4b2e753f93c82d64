/*
 * Feeds a list with one row per invite record plus a trailing loading footer while more pages
 * remain. getCount must run before the other positional methods, because it refreshes itemCount,
 * and getItemViewType and getRecordAt use that count to tell records from the footer. getView
 * builds or reuses a row, keeps its child views in an InviteItemHolder or InviteFooterHolder
 * stored as the view tag, then fills it. setRecords swaps the page but does not notify the list,
 * so callers must do that.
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
import cn.com.taldador.www.service.model.InviteRecord;
import cn.com.taldador.www.service.model.InviteRecordPage;

public class InviteFriendAdapter extends BaseAdapter {
	private final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_FOOTER = 1;
	private final int VIEW_TYPE_COUNT = 2;
	/**
	 * Number of record rows counted at the last getCount call; the position equal to it is the
	 * footer.
	 */
	private int itemCount = 0;

	private InviteRecordPage records;
	private Context context;

	public InviteFriendAdapter(Context context, InviteRecordPage records) {
		this.context = context;
		this.records = records;
	}

	/**
	 * Returns null for the footer position and beyond, so callers must not dereference the result
	 * there.
	 */
	public InviteRecord getRecordAt(int position) {
		return position < itemCount ? records.items.get(position) : null;
	}

	public void setRecords(InviteRecordPage records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (records.items != null) {
			this.itemCount = records.items.size();
			if (this.itemCount > 0) {
				// A footer row is added only while pageIndex is below pageCount. For example, 10
				// items on page 1 of 3 give 11 rows, with position 10 as the footer, while page 3
				// of 3 gives 10 rows. An empty page gives 0 rows, so no footer shows on its own.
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
				// A view is inflated only when none is recycled; getViewTypeCount returning 2
				// keeps the list from passing a footer view to an item position.
				if (convertView == null) {
					convertView = LayoutInflater.from(this.context).inflate(R.layout.invite_friend_item, null);
					convertView.setLayoutParams(new AbsListView.LayoutParams(cn.sharesdk.framework.utils.R.getScreenWidth(this.context), ViewGroup.LayoutParams.MATCH_PARENT));
					
					InviteItemHolder holder = new InviteItemHolder(this);
					holder.phoneView = (TextView) convertView.findViewById(R.id.invite_friend_phone);
					holder.timeView = (TextView) convertView.findViewById(R.id.invite_friend_time);
					holder.roleView = (TextView) convertView.findViewById(R.id.invite_friend_role);
					holder.moneyView = (TextView) convertView.findViewById(R.id.invite_friend_money);
					
					convertView.setTag(holder);
				}
			}
			break;
			
			case VIEW_TYPE_FOOTER: {
				if (convertView == null) {
					convertView = LayoutInflater.from(this.context).inflate(R.layout.list_footer_more, null);
					
					InviteFooterHolder holder = new InviteFooterHolder(this);
					holder.loadingView = (PointsLoopView) convertView.findViewById(R.id.more);
					convertView.setTag(holder);
				}
			}
			break;
		}
		
		switch (type) {
			case VIEW_TYPE_ITEM: {
				InviteItemHolder holder = (InviteItemHolder) convertView.getTag();
				// Numbers longer than 10 characters keep their first 7 characters and end with
				// four asterisks, so 12345678901 becomes 1234567****. Shorter values show a fixed
				// error text instead.
				if(getRecordAt(position).phone.length() > 10) {
					holder.phoneView.setText(getRecordAt(position).phone.substring(0, 7)+"****");
				} else {
					holder.phoneView.setText("号码有误");
				}
				
				holder.timeView.setText(getRecordAt(position).time);
				holder.roleView.setText(getRecordAt(position).role);
				holder.moneyView.setText(String.valueOf(getRecordAt(position).money)+"元");
			}
			break;
			
			case VIEW_TYPE_FOOTER: {
				InviteFooterHolder holder = (InviteFooterHolder) convertView.getTag();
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
