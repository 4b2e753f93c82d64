/*
 * Fetches the signed-in account's details from ApiClient on a background thread, then on the UI
 * thread stores them and fills MyActivity's count and balance views. doInBackground calls
 * loadAccountInfo, which keeps the whole response in accountInfo and returns only its status.
 * onPostExecute passes that status to onAccountInfoLoaded, which reads accountInfo again, so the
 * two steps share that field and must run in this order.
 */
package cn.com.taldador.www;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

class AccountInfoTask extends AsyncTask {
	/**
	 * Set on the background thread and read afterwards on the UI thread; holds both the data used
	 * for the views and the server message used for the error toast.
	 */
	private AccountInfoResponse accountInfo;
	final MyActivity activity;

	AccountInfoTask(MyActivity activity) {
		this.activity = activity;
	}

	protected String loadAccountInfo(Void... params) {
		accountInfo = ApiClient.getInstance(activity).getAccountInfo();
		return accountInfo.status;
	}

	protected void onAccountInfoLoaded(String result) {
		// Needs both an "ok" status and non-null data; any other status, or "ok" with no data,
		// goes to the error toast.
		if (result.equals("ok")
				&& accountInfo.data != null) {
			// The data is handed to ApiClient and saved through AccountHelper before any view is
			// changed.
			ApiClient.getInstance(activity).setAccountInfo(accountInfo.data);

			AccountHelper.saveAccount(accountInfo.data);

			// Each count is turned into a string by prepending "".
			activity.couponCountText.setText("" + accountInfo.data.couponCount);
			activity.couponCountText.setVisibility(View.VISIBLE);

			activity.couponProgress.setVisibility(View.GONE);

			activity.lotteryCountText.setText("" + accountInfo.data.pointsCount);
			activity.lotteryCountText.setVisibility(View.VISIBLE);

			activity.collectionCountText.setText("" + accountInfo.data.collectCount);
			activity.collectionCountText.setVisibility(View.VISIBLE);

			activity.paidCountText.setText("" + accountInfo.data.orderCount);
			activity.paidCountText.setVisibility(View.VISIBLE);

			activity.unpaidCountText.setText("" + accountInfo.data.unpaidCount);
			activity.unpaidCountText.setVisibility(View.VISIBLE);
			// The balance goes through AppHelper.trimTrailingZeros and is then wrapped in a fixed
			// prefix and suffix.
			activity.balanceText.setText("账户余额:"
					+ AppHelper.trimTrailingZeros(accountInfo.data.balance)
					+ "元");

		} else {
			ErrorMessageHelper errorHelper = new ErrorMessageHelper();
			AppHelper.showToast(activity,
					errorHelper.getErrorMessage(accountInfo.message),
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAccountInfo();
	}

	@Override
	protected void onPostExecute(Object result) {
		onAccountInfoLoaded((String) result);
	}

}
