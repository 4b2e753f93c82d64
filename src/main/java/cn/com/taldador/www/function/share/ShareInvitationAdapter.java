/*
 * Shows the invitation activity's share items as grid cells with a label and an icon, read from
 * the activity's list each time the grid asks.
 */
package cn.com.taldador.www.function.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.taldador.www.R;

public class ShareInvitationAdapter extends BaseAdapter {
	private ShareInvitationActivity activity;
	
	public ShareInvitationAdapter(ShareInvitationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Indexes the activity's list directly, so positions match those of any listener that reads
	 * the same list.
	 */
	public ShareItem getShareAt(int position) {
		return activity.getShareItems().get(position);
	}
	
	@Override
	public int getCount() {
		return activity.getShareItems().size();
	}

	@Override
	public Object getItem(int position) {
		return getShareAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is. Its label and icon are set again on every call, so no
		// stale content remains.
		if (convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.griditem_share_invita, null);
		}
		
		((TextView)convertView.findViewById(R.id.share_name)).setText(getShareAt(position).getLabel());
		((ImageView)convertView.findViewById(R.id.share_image)).setImageDrawable(getShareAt(position).getIcon());
		
		return convertView;
	}
}
