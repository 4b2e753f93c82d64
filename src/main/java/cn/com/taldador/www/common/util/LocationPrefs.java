package cn.com.taldador.www.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's position as the shop server last confirmed it, kept in preferences. Also reads the
 * loose values of server answers (getValue).
 */
public class LocationPrefs {

    private static LocationPrefs instance;

    private final SharedPreferences prefs;

    private LocationPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    public static synchronized LocationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LocationPrefs(context);
        }
        return instance;
    }

    public void setLatitude(double latitude) {
        prefs.edit().putString("latitude", String.valueOf(latitude)).apply();
    }

    public void setLongitude(double longitude) {
        prefs.edit().putString("longitude", String.valueOf(longitude)).apply();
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
            return value == null ? null : Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
