package cn.com.taldador.www;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;

/**
 * Lets an ActivityGroup (MainTabActivityb) start its tabs' activities under Robolectric, which
 * leaves out two things Android's ActivityThread.startActivityNow asks for on SDK 35: the system
 * context, and the package manager's answer to getSdkSandboxPackageName (no SDK sandbox here).
 * Robolectric also keeps getParent() to itself, so a tab's screen shows the back button here.
 */
final class ActivityGroupSupport {

	/**
	 * Must run before the first ActivityGroup starts a tab, and only once per Robolectric
	 * environment.
	 */
	static void install() throws Exception {
		Object thread = RuntimeEnvironment.getActivityThread();
		Field systemContext = ActivityThread.class.getDeclaredField("mSystemContext");
		systemContext.setAccessible(true);
		// The application's base context stands in as the system context that startActivityNow
		// reads.
		systemContext.set(thread, RuntimeEnvironment.getApplication().getBaseContext());

		PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
		Field remote = Class.forName("android.app.ApplicationPackageManager").getDeclaredField("mPM");
		remote.setAccessible(true);
		final Object real = remote.get(manager);
		Class<?> type = Class.forName("android.content.pm.IPackageManager");
		// Every IPackageManager call except getSdkSandboxPackageName goes through unchanged to the
		// real object.
		remote.set(manager, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("getSdkSandboxPackageName")) {
				return "none.sdksandbox";
			}
			try {
				return method.invoke(real, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the real exception, as a direct
				// call would throw it.
				throw e.getCause();
			}
		}));
	}
}
