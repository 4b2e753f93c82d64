/*
 * Copies a favourite change from a broadcast into MyCouponsActivity's loaded coupons. The first
 * item whose dealId matches the broadcast's deal id gets its favorite flag set, and the loop stops
 * there.
 */
package cn.com.taldador.www;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CouponChangedReceiver extends BroadcastReceiver {

	final MyCouponsActivity activity;

	CouponChangedReceiver(MyCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to false when the extra is absent, so such a broadcast clears the flag on the
		// matching item.
		boolean isCollected = intent.getBooleanExtra(
				"cn.com.taldador.www.intent.extra.EXTRA_COLLECTION_CHANGED", false);
		String dealId = intent.getStringExtra("cn.com.taldador.www.intent.extra.DEALID");

		for (int i = 0; i < activity.couponData.items.size(); i++) {
			if (activity.couponData.items.get(i).dealId.equals(dealId)) {
				activity.couponData.items.get(i).detail.favorite = isCollected;
				break;
			}
		}
	}

}
