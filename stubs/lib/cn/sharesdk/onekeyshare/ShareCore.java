/*
 * Stand-in for onekeyshare's ShareCore (ShareSDK's sharing UI part). Only the member the shop client
 * calls.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class ShareCore {

	/** Whether a platform has an account to sign in to: in the ShareSDK stand-in, SinaWeibo and QZone. */
	public static boolean canAuthorize(Context context, String platform) {
		return "SinaWeibo".equals(platform) || "QZone".equals(platform);
	}
}
