package cn.com.taldador.www.common.util;

import android.content.Context;

import cn.com.taldador.www.common.cache.DataCache;
import cn.com.taldador.www.service.model.UserProfile;

/**
 * The logged-in user's profile: null while nobody is logged in. It is kept in DataCache, so a login
 * outlives the app's process; the first call with a Context reads it back.
 */
public class AccountHelper {

    private static final String KEY = "account";

    private static DataCache cache;
    private static UserProfile profile;
    /**
     * True once profile has been read or saved. After that, a null profile means nobody is logged
     * in rather than not read yet.
     */
    private static boolean known;

    public static synchronized UserProfile getUserProfile(Context context) {
        if (cache == null) {
            cache = DataCache.getInstance(context);
            // A saveAccount made before any Context was given wins here: its profile is written to
            // the cache instead of being replaced by the stored one.
            if (known) {
                store();
            } else {
                profile = (UserProfile) cache.get(KEY);
                known = true;
            }
        }
        return profile;
    }

    public static boolean isLoggedIn(Context context) {
        return getUserProfile(context) != null;
    }

    public static synchronized void saveAccount(UserProfile userProfile) {
        profile = userProfile;
        known = true;
        store();
    }

    public static synchronized void clearAccount() {
        saveAccount(null);
    }

    /** Writes the profile through once a Context has given the cache. */
    private static void store() {
        // With no cache yet, the next getUserProfile with a Context writes the profile.
        if (cache == null) {
            return;
        }
        if (profile == null) {
            cache.remove(KEY);
        } else {
            cache.put(KEY, profile);
        }
    }
}
