/*
 * Clears the image loader's disk cache off the UI thread. onPreExecute first shows MoreActivity's
 * progress, and when the clearing is done the activity's onCacheCleared is called back.
 */
package cn.com.taldador.www;

import android.content.Context;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

class CacheClearTask extends AsyncTask {
	final MoreActivity activity;
	public Context context;

	public CacheClearTask(MoreActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	protected Boolean clearCache(Void... params) {

		ImageLoader.getInstance().clearDiskCache();
		// Always true, and onCacheCleared here does not read the value.
		return true;
	}

	protected void onCacheCleared(Boolean result) {

		activity.onCacheCleared();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return clearCache();
	}

	@Override
	protected void onPostExecute(Object result) {
		onCacheCleared((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		activity.showClearProgress();
	}

}
