package cn.com.taldador.www.service.task;

import android.os.AsyncTask;

import cn.com.taldador.www.TTtuangouApplication;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.model.CityDetail;
import cn.com.taldador.www.service.request.CityResponse;

/**
 * Loads the cities the shop serves and gives the application the detail of its chosen city.
 */
public class LoadCityTask extends AsyncTask<Void, Void, CityResponse> {

	private final TTtuangouApplication app;

	public LoadCityTask(TTtuangouApplication app) {
		this.app = app;
	}

	@Override
	protected CityResponse doInBackground(Void... params) {
		return ApiClient.getInstance(app).getCities();
	}

	@Override
	protected void onPostExecute(CityResponse response) {
		if ("ok".equals(response.status)) {
			for (CityDetail city : response.cities) {
				if (city.id.equals(app.getCityId())) {
					app.setCityDetail(city);
				}
			}
		}
	}
}
