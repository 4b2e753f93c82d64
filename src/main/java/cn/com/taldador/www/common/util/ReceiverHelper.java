package cn.com.taldador.www.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the app's own broadcast receivers; from Android 13 on they are marked not exported,
 * which apps targeting Android 14 must state.
 */
public final class ReceiverHelper {

	public static void register(Context context, BroadcastReceiver receiver, String... actions) {
		IntentFilter filter = new IntentFilter();
		// With no actions given, the filter matches no broadcast.
		for (String action : actions) {
			filter.addAction(action);
		}
		// RECEIVER_NOT_EXPORTED exists from API 33 (Android 13). Earlier releases register with
		// the filter alone.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}
}
