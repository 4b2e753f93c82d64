/*
 * Stand-in for the AMap location SDK's location manager proxy (not served by Maven Central), under the
 * short names the shop client calls: it hands on Android's own LocationManager updates, with the
 * city and address from Android's Geocoder. The SDK's "lbs" provider is Android's network provider.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class b {
	private final Context context;
	private final LocationManager locationManager;
	private final HashMap<a, LocationListener> listeners = new HashMap<a, LocationListener>();

	private b(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** A proxy for the app. */
	public static b a(Context context) {
		return new b(context.getApplicationContext());
	}

	/** Asks for updates from the provider at most every minTime ms and minDistance m. */
	public void a(String provider, long minTime, float minDistance, final a listener) {
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.a(locate(location));
			}
		};
		listeners.put(listener, forward);
		locationManager.requestLocationUpdates("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider,
				minTime, minDistance, forward, Looper.getMainLooper());
	}

	/** Stops the updates to the listener. */
	public void a(a listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}

	/** Stops all updates of this proxy. */
	public void a() {
		for (LocationListener forward : listeners.values()) {
			locationManager.removeUpdates(forward);
		}
		listeners.clear();
	}

	private AMapLocation locate(Location location) {
		String city = null;
		String address = "";
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context, Locale.getDefault())
						.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address place = found.get(0);
					city = place.getLocality();
					if (place.getMaxAddressLineIndex() >= 0) {
						address = place.getAddressLine(0);
					}
				}
			} catch (IOException e) {
				// no geocoder answer: the location goes on without city and address
			}
		}
		return new AMapLocation(location, city, address);
	}
}
