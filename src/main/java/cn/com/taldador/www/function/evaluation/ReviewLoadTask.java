/*
 * Fetches one page of a deal's reviews off the main thread and merges it into the activity's list.
 * onPreExecute locks out further loads through beginLoading, and doInBackground calls the API
 * client with the parameter list. onPostExecute merges or replaces the list, then updates the
 * adapter or shows an error toast. It then unlocks loading through endLoading, which cancellation
 * also calls.
 */
package cn.com.taldador.www.function.evaluation;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.ReviewList;
import cn.com.taldador.www.service.request.ReviewResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class ReviewLoadTask extends AsyncTask {

	private ReviewResponse response;
	final EvaluationActivity activity;

	ReviewLoadTask(EvaluationActivity activity) {
		this.activity = activity;
	}

	protected String fetchReviews(List<NameValuePair>... params) {
		// Only the first parameter list is used; with none, the client gets null.
		List<NameValuePair> param = params.length > 0 ? params[0] : null;
		response = ApiClient
				.getInstance(activity).
				getReviews(param);
		return response.status;
	}

	protected void handleResult(String status) {

		if (status.equals("ok")) {
			// A refresh, or a missing or empty current list, takes the response list as it stands.
			if (activity.reviewList == null
					|| activity.reviewList.reviews.size() < 1
					|| activity.refreshing) {
				activity.reviewList = null;
				activity.reviewList = response.reviewList;
			} else {
				ReviewList reviewList = response.reviewList;
				// Otherwise the earlier reviews go in front of the new page's, so 20 loaded plus
				// 10 fetched gives 30 in order, and the response's page counters become the
				// current ones.
				reviewList.reviews.addAll(0, activity.reviewList.reviews);
				activity.reviewList = reviewList;
			}

			// An empty result shows the empty view; after a refresh the list is also dropped,
			// leaving the adapter with no rows.
			if (activity.reviewList.reviews.size() < 1) {
				if (activity.refreshing) {
					activity.reviewList = null;
				}
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}

		if (status.equals("ok")) {
			activity.adapter.setReviewList(activity.reviewList);
			activity.adapter.notifyDataSetChanged();
		}else if(status.equals("server.netover")){
			if(activity.refreshing){
				activity.reviewList = null;
			}
			AppHelper.showToastFromResource(activity, R.string.error_netover, Toast.LENGTH_SHORT);
		} 
		else {
			ErrorMessageHelper errorHelper = new ErrorMessageHelper();
			AppHelper.showToast(activity,
					errorHelper.getErrorMessage(response.message),
					Toast.LENGTH_SHORT);
		}
		activity.endLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// AsyncTask hands over an Object array, which is copied into a List array to match
		// fetchReviews.
		return fetchReviews(java.util.Arrays.copyOf(params, params.length, List[].class));
	}

	@Override
	protected void onCancelled() {
		activity.endLoading();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.beginLoading();
	}

}
