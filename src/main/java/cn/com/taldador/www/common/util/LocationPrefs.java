package cn.com.taldador.www.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.taldador.www.TTtuangouApplication;

/**
 * The user's position as the shop server last confirmed it: kept in preferences and handed to the
 * application, whose getLatitude/getLongitude the share dialog reads. Also reads the loose values
 * of server answers (getValue).
 */
public class LocationPrefs {

    private final Context app;
    private final SharedPreferences prefs;

    private LocationPrefs(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    /** Light: the preferences behind it are the application's own. */
    public static LocationPrefs getInstance(Context context) {
        return new LocationPrefs(context);
    }

    public void setLatitude(double latitude) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("latitude", String.valueOf(latitude)).apply();
        // Preferences are written for any application, but the live values are handed over only
        // when the application is TTtuangouApplication.
        if (app instanceof TTtuangouApplication) {
            ((TTtuangouApplication) app).setLatitude(latitude);
        }
    }

    public void setLongitude(double longitude) {
        prefs.edit().putString("longitude", String.valueOf(longitude)).apply();
        if (app instanceof TTtuangouApplication) {
            ((TTtuangouApplication) app).setLongitude(longitude);
        }
    }

    /** The value as text, or def when it is absent. */
    public static String getValue(Object value, String def) {
        return value == null ? def : String.valueOf(value);
    }

    /** A number or numeric text as a double, else def. */
    public static double getValue(Object value, double def) {
        Double d = toDouble(value);
        return d == null ? def : d;
    }

    /** A number or numeric text as an int, else def. */
    public static int getValue(Object value, int def) {
        Double d = toDouble(value);
        // Double.intValue truncates toward zero and clamps at the int range: "3.9" gives 3, "-2.5"
        // gives -2, and 1e10 gives Integer.MAX_VALUE.
        return d == null ? def : d.intValue();
    }

    /** A number or numeric text as a long, else def. */
    public static long getValue(Object value, long def) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Double d = toDouble(value);
        return d == null ? def : d.longValue();
    }

    private static Double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Trimmed, so " 12 " parses. Any text Double.valueOf rejects, and null, give def.
            return value == null ? null : Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
