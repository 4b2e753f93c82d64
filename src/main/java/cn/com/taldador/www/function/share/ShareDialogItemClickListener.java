/*
 * Shares to the tapped platform without silent mode, then closes the dialog. Grid positions index
 * straight into the dialog's share items.
 */
package cn.com.taldador.www.function.share;

import android.view.View;
import android.widget.AdapterView;

class ShareDialogItemClickListener implements AdapterView.OnItemClickListener {
	final ShareDialog dialog;
	
	ShareDialogItemClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
		this.dialog.shareViaPlatform(false, this.dialog.shareItems.get(position).getPlatformName());
		this.dialog.dismiss();
    }
}
