/*
 * Stand-in for ShareSDK's Platform: authorising completes at once for a local test identity, kept in
 * the platform's PlatformDb until removeAccount. Only the members the shop client calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.onekeyshare.ShareCore;

import java.util.HashMap;

public class Platform {
	/** The action reported to the listener for showUser. */
	public static final int ACTION_USER_INFOR = 8;

	private final Context context;
	private final int id;
	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	Platform(Context context, int id, String name) {
		this.context = context;
		this.id = id;
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public PlatformDb getDb() {
		return db;
	}

	/** Authorised: it holds a token. */
	public boolean isValid() {
		String token = db.get("token");
		return token != null && token.length() > 0;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Authorises if needed and reports the user: the local test identity when the platform signs in,
	 * an error for one that only shares.
	 */
	public void showUser(String account) {
		if (!ShareCore.canAuthorize(context, name)) {
			if (listener != null) {
				listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " has no sign-in"));
			}
			return;
		}
		if (!isValid()) {
			db.put("token", "local-" + name);
			db.put("userId", "local-" + name);
			db.put("nickname", "local " + name + " user");
		}
		HashMap<String, Object> user = new HashMap<String, Object>();
		user.put("id", db.get("userId"));
		user.put("nickname", db.get("nickname"));
		// Here the listener runs at once on the caller's thread, unlike ShareSDK, which reports
		// from its own background thread.
		if (listener != null) {
			listener.onComplete(this, ACTION_USER_INFOR, user);
		}
	}

	public void removeAccount() {
		db.clear();
	}
}
