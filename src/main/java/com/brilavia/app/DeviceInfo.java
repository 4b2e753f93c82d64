/*
 * Reads device identifiers for requests: the telephony device and subscriber IDs, turned into null
 * when blank, and a hardware address. The address lookup first checks the 'mac' entry in
 * PrefStore, then asks Wi-Fi, then Bluetooth. Only when neither service exists does it store the
 * current time in milliseconds under that key, so later calls get the same value.
 */
package com.brilavia.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    public static String getDeviceId(Context ctx) {
        String ret = null;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        ret = tm.getDeviceId();
        // Blank or whitespace-only IDs become null, so callers see a single value for absent.
        if (null == ret || ret.trim().length() == 0) {
            ret = null;
        }
        return ret;
    }

    public static String getSubscriberId(Context ctx) {
        String ret = null;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        ret = tm.getSubscriberId();
        if (null == ret || ret.trim().length() == 0) {
            ret = null;
        }
        return ret;
    }

    public static String getMacAddress(Context ctx) {
        String ret = null;

        if (ctx != null) {
            ret = PrefStore.getInstance(ctx).getString("mac");
            // A stored value always wins. Wi-Fi and Bluetooth addresses are returned but never
            // stored, so they are queried again on the next call.
            if (ret == null) {
                WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    ret = wifi.getConnectionInfo().getMacAddress();
                } else {
                    BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                    if (ba != null) {
                        ret = ba.getAddress();
                    } else {
                        // Without Wi-Fi or Bluetooth a timestamp is stored as a stand-in identifier.
                        String mac = String.valueOf(System.currentTimeMillis());
                        PrefStore.getInstance(ctx).putString("mac", mac);
                        ret = mac;
                    }
                }

            }
        }

        return ret;
    }
}
