/*
 * Stand-in for the AMap location SDK's AMapLocation (not served by Maven Central): an Android Location
 * with the city (a()) and, in its extras under "desc", the address, both from Android's Geocoder.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
	private final String city;

	AMapLocation(Location location, String city, String address) {
		super(location);
		this.city = city;
		Bundle extras = location.getExtras() != null ? new Bundle(location.getExtras()) : new Bundle();
		extras.putString("desc", address);
		setExtras(extras);
	}

	/** The city, or null where the geocoder knows none. */
	public String a() {
		return city;
	}
}
