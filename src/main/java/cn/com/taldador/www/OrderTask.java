package cn.com.taldador.www;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.AttributeOption;
import cn.com.taldador.www.service.request.OrderDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** Makes the order of the form (product, amount, attrs), then opens its confirmation. */
class OrderTask extends AsyncTask<List<NameValuePair>, Void, OrderDetailResponse> {
	final SubmitOrderActivity activity;

	OrderTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected OrderDetailResponse doInBackground(List<NameValuePair>... params) {
		return ApiClient.getInstance(activity).submitOrder(params[0]);
	}

	@Override
	protected void onPostExecute(OrderDetailResponse response) {
		// The progress dialog is closed on every answer.
		activity.progressDialog.cancel();
		// An "ok" answer without an order falls through to the error branches.
		if ("ok".equals(response.status) && response.order != null) {
			// the chosen options, without the "no choice" entries
			ArrayList<AttributeOption> options = new ArrayList<AttributeOption>();
			for (AttributeOption option : activity.attributeSelections.values()) {
				// An id of "-1" marks a "no choice" entry. Only real selections go to the
				// confirmation screen.
				if (!"-1".equals(option.id)) {
					options.add(option);
				}
			}
			AppHelper.openConfirmOrder(activity, response.order, activity.deal, options);
		} else if (ApiClient.NETOVER.equals(response.status)) {
			AppHelper.showToastFromResource(activity, R.string.error_netover, Toast.LENGTH_SHORT);
		} else {
			AppHelper.showToast(activity, new ErrorMessageHelper().getErrorMessage(response.message),
					Toast.LENGTH_SHORT);
		}
	}
}
