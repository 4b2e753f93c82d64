/*
 * Stand-in for ShareSDK (a sign-in and sharing service, not served by Maven Central): a fixed list
 * of platforms with the ids the shop client expects. Only the members the shop client calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform[] getPlatformList(Context context) {
		return new Platform[] {
				new Platform(context, 50, "SinaWeibo"),
				new Platform(context, 40, "QZone"),
				new Platform(context, 30, "QQ"),
				new Platform(context, 80, "Wechat"),
				new Platform(context, 70, "WechatMoments"),
				new Platform(context, 20, "ShortMessage"),
				new Platform(context, 10, "Email") };
	}
}
