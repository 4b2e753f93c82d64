/*
 * Stand-in for ShareSDK's CustomPlatform, the base of an app's own platforms; the fixed list of the
 * ShareSDK stand-in holds none.
 */
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {

	protected CustomPlatform(Context context, int id, String name) {
		super(context, id, name);
	}
}
