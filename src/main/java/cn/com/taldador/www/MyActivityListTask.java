package cn.com.taldador.www;

import android.os.AsyncTask;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.request.ProfileResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class MyActivityListTask extends AsyncTask {
	private ProfileResponse favoriteResponse;
	private List<NameValuePair> favoriteParams;
	final MyActivity activity;

	MyActivityListTask(MyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the first parameter list, or null if there is none. Once the server has the favourite,
	 * the activity drops it from the ones kept locally.
	 */
	protected String doLoad(List<NameValuePair>... params) {
		favoriteParams = (params.length > 0) ? params[0]
				: null;

		favoriteResponse = ApiClient.getInstance(activity).addFavorite(
				favoriteParams);
		return favoriteResponse.status;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doLoad(java.util.Arrays.copyOf(params, params.length, List[].class));
	}

	@Override
	protected void onPostExecute(Object status) {
		if ("ok".equals(status)) {
			activity.removeCollected(favoriteParams.get(0).getValue());
		}
	}

}
