package cn.com.taldador.www.function.share;

import android.view.View;

import cn.sharesdk.framework.Platform;

/**
 * One row of the share-account settings: the platform and the row's view.
 */
class AccountItem {
	final ShareOuthActivity activity;
	/**
	 * platform and view can be reassigned after construction; activity cannot.
	 */
	Platform platform;
	View view;

	AccountItem(ShareOuthActivity activity, Platform platform, View view) {
		this.activity = activity;
		this.platform = platform;
		this.view = view;
	}
}
