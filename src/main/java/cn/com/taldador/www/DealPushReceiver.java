/*
 * On the new-deal push broadcast, switches MainTabActivityb to the deals tab, marks only that tab
 * button as checked, and calls AppHelper.openMainTab. Other actions are ignored.
 */
package cn.com.taldador.www;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.taldador.www.common.util.AppHelper;

class DealPushReceiver extends BroadcastReceiver {

	final MainTabActivityb activity;

	DealPushReceiver(MainTabActivityb activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.com.taldador.www.action.ACTION_PUSH_NEW_DEAL"))
		{
			activity.openTab("contentActivity0", DealActivity.class);
			// All four buttons are set by hand so that the checked state matches the tab just
			// opened.
			activity.tabDeals.setChecked(true);
			activity.tabNearby.setChecked(false);
			activity.tabOrders.setChecked(false);
			activity.tabMine.setChecked(false);
			AppHelper.openMainTab(activity);
		}
	}

}
