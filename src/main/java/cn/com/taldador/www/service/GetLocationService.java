/*
 * Gets a client from b.a on creation and registers this service with it. Each AMapLocation passed
 * to a(AMapLocation) updates the application's current city and address, broadcasts tg_location_ok
 * and starts a LocationReportTask with the coordinates. A null location broadcasts
 * tg_location_fail instead. onDestroy passes the service back to the client, makes the client's
 * no-argument call and clears the field. The service cannot be bound, since onBind returns null.
 */
package cn.com.taldador.www.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import cn.com.taldador.www.TTtuangouApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.a;
import com.amap.api.location.b;

public class GetLocationService extends Service  implements a {
    private b locationClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = b.a(getApplicationContext());
        locationClient.a("lbs", 5000, 10, this);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.a((a) this);
            locationClient.a();
        }
        locationClient = null;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Longitude is passed first and latitude second, the order in which LocationReportTask reads
     * them. The address stays empty only when the location has no extras bundle.
     */
    @Override
    public void a(AMapLocation location) {
        Intent intent = new Intent();
        if (location != null) {
            Bundle bundle = location.getExtras();
            ((TTtuangouApplication)this.getApplication()).setCurrentCity(location.a());
            intent.setAction("tg_location_ok");
            this.sendBroadcast(intent);
            String addr = "";
            if (bundle != null) {
                addr = bundle.getString("desc");
            }
            new LocationReportTask(this, this).execute(location.getLongitude(), location
                    .getLatitude());
            ((TTtuangouApplication)this.getApplication()).setAddress(addr);

        } else {
            intent.setAction("tg_location_fail");
            this.sendBroadcast(intent);
        }

    }

    /**
     * The Location listener methods are all empty; only a(AMapLocation) reacts to positions.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
