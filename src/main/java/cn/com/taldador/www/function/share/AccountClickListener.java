package cn.com.taldador.www.function.share;

import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

/**
 * A tap on a share-account row binds or unbinds its platform.
 */
class AccountClickListener implements View.OnClickListener {
	final ShareOuthActivity activity;
	private final Platform platform;
	private final TextView username;

	AccountClickListener(ShareOuthActivity activity, Platform platform, TextView username) {
		this.activity = activity;
		this.platform = platform;
		this.username = username;
	}

	@Override
	public void onClick(View v) {
		// The binding state lives in the activity; every tap passes the same platform and username
		// view along.
		activity.toggleAccountBinding(platform, username);
	}
}
