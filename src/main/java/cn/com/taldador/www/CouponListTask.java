/*
 * Loads a page of coupons for MyCouponsActivity. doLoadCoupons runs in the background and keeps
 * the response in couponResponse. onCouponsLoaded then runs on the UI thread: it places the new
 * items after those already shown and hands the list to the adapter, or on failure resets
 * lastRequestedPage and shows a toast. The loading layout is hidden in every case.
 */
package cn.com.taldador.www;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.CouponList;
import cn.com.taldador.www.service.request.CouponResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class CouponListTask extends AsyncTask {
	private CouponResponse couponResponse;

	final MyCouponsActivity activity;

	CouponListTask(MyCouponsActivity activity) {
		this.activity = activity;
	}

	protected String doLoadCoupons(List<NameValuePair>... params) {
		// Only the first parameter list is used; with no parameters, null is sent.
		List<NameValuePair> couponParams = (params.length > 0) ? params[0]
				: null;

		couponResponse = ApiClient.getInstance(activity).getCoupons(
				couponParams);
		return couponResponse.status;
	}

	protected void onCouponsLoaded(String result) {
		String status = result;
		if (result.equals("ok")) {
			if (activity.couponData != null && activity.couponData.items.size() >= 1) {
				CouponList coupons = couponResponse.data;
				// Inserting the old items at index 0 of the new page puts the new items after the
				// existing ones. For example, old [a,b] and new [c] give [a,b,c], and the new
				// response's list object becomes activity.couponData.
				coupons.items.addAll(0, activity.couponData.items);
				activity.couponData = coupons;
			} else {
				activity.couponData = couponResponse.data;
			}
			// An empty combined list sets status to "server.nodata". Since result is still "ok",
			// the adapter branch below still runs and the error branch does not.
			if (activity.couponData.items.size() < 1) {
				status = "server.nodata";
			}
		}
		if (result.equals("ok")) {
			if (couponResponse.data != null) {
				activity.couponAdapter.setCoupons(activity.couponData);
				activity.couponAdapter.notifyDataSetChanged();
			}
		} else {
			// Here status always equals result, because status only changes when result is "ok".
			activity.lastRequestedPage = -1;
			if (status.equals("server.netover")) {
				AppHelper.showToastFromResource(activity,
						R.string.error_netover, Toast.LENGTH_SHORT);
			} else {
				ErrorMessageHelper errorHelper = new ErrorMessageHelper();
				AppHelper.showToast(activity,
						errorHelper.getErrorMessage(couponResponse.message),
						Toast.LENGTH_SHORT);
			}
		}
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object varargs into a List array so that they fit doLoadCoupons's typed
		// parameter.
		return doLoadCoupons(java.util.Arrays.copyOf(params, params.length, List[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onCouponsLoaded((String) result);
	}

}
