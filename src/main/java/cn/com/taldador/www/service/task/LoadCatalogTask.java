package cn.com.taldador.www.service.task;

import android.content.Intent;
import android.os.AsyncTask;

import cn.com.taldador.www.TTtuangouApplication;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.request.CatalogResponse;

/**
 * Loads the catalogues into the application and then tells CatalogReceiver with
 * com.htmltuan.www.action.ACTION_CATALOG_OK; a failed load sends nothing.
 */
public class LoadCatalogTask extends AsyncTask<Void, Void, CatalogResponse> {

	private final TTtuangouApplication app;

	public LoadCatalogTask(TTtuangouApplication app) {
		this.app = app;
	}

	@Override
	protected CatalogResponse doInBackground(Void... params) {
		return ApiClient.getInstance(app).getCatalogs();
	}

	@Override
	protected void onPostExecute(CatalogResponse response) {
		if ("ok".equals(response.status)) {
			app.setCatalogs(response.catalogPage.list);
			app.sendBroadcast(new Intent("com.htmltuan.www.action.ACTION_CATALOG_OK"));
		}
	}
}
