/*
 * A lazily created single instance that reads and writes strings in one private shared-preferences
 * file; DeviceInfo keeps its generated identifier there.
 */
package com.brilavia.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private final String prefsName = "db";
    private Context context;
    private static PrefStore ps;

    private PrefStore(Context ctx) {
        this.context = ctx;
    }

    // Using the singleton pattern.
    public static PrefStore getInstance(Context ctx) {
        // The first caller's context is kept, and contexts passed on later calls are ignored.
        if (ps == null) {
            ps = new PrefStore(ctx);
        }
        return ps;
    }

    public String getString(String key) {
        // Returns null for a key that was never stored.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        e.putString(key, value);
        // commit writes before returning, so the next getString sees the value.
        e.commit();
    }
}
