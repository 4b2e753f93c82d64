/*
 * Renders the dialog's share items as grid cells, each showing a label and an icon.
 */
package cn.com.taldador.www.function.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.taldador.www.R;

public class ShareDialogAdapter extends BaseAdapter {
	private ShareDialog dialog;
	
	public ShareDialogAdapter(ShareDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Reads the dialog's list on every call, so loadShareItems must have run first. An index past
	 * the list's size throws.
	 */
	public ShareItem getShareItemAt(int position) {
		return this.dialog.getShareItems().get(position);
	}
	
	@Override
	public int getCount() {
		return this.dialog.getShareItems().size();
	}

	@Override
	public Object getItem(int position) {
		return getShareItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, but their child views are looked up again on each call.
		if (convertView == null){
			convertView = this.dialog.getLayoutInflater().inflate(R.layout.griditem_base_share, null);
		}
		
		((TextView)convertView.findViewById(R.id.share_name)).setText(getShareItemAt(position).getLabel());
		((ImageView)convertView.findViewById(R.id.share_image)).setImageDrawable(getShareItemAt(position).getIcon());
		
		return convertView;
	}
}
