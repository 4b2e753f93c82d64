/*
 * Reports a coordinate pair through ApiClient.reportLocation away from the UI thread. When the
 * reply status is "ok", it stores the location returned in the response, not the one sent, in
 * LocationPrefs.
 */
package cn.com.taldador.www.service;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.util.LocationPrefs;
import cn.com.taldador.www.service.request.LocationResponse;

class LocationReportTask extends AsyncTask<Double, Void, String>{
    final GetLocationService service;
    private Context context;
    /**
     * Set in doInBackground and read in onPostExecute after the background step completes.
     */
    public LocationResponse response;
    
    public LocationReportTask(GetLocationService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    protected String doInBackground(Double... params) {
        // With no arguments both coordinates stay 0. Otherwise the first argument is longitude and
        // the second latitude, as GetLocationService passes them.
        double lng = 0;
        double lat = 0;
        if (params.length > 0) {
            lng = params[0];
            lat = params[1];
        }

        response = ApiClient.getInstance(context).reportLocation(lng,
                lat);
        return response.status;
    }

    @Override
    protected void onPostExecute(String status) {
        if (status.equals("ok")) {
            LocationPrefs.getInstance(context).setLatitude(response.location.latitude);
            LocationPrefs.getInstance(context).setLongitude(response.location.longitude);
        }
    }
}
