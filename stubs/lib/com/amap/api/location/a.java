/*
 * Stand-in for the AMap location SDK's location listener (not served by Maven Central), under the short
 * name the shop client calls it by: a(AMapLocation) receives each location.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface a extends LocationListener {

	void a(AMapLocation location);
}
