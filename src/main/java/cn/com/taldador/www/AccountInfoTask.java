package cn.com.taldador.www;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.error.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.AccountInfoResponse;

class AccountInfoTask extends AsyncTask {
	private AccountInfoResponse accountInfo;
	final MyActivity activity;

	AccountInfoTask(MyActivity activity) {
		this.activity = activity;
	}

	protected String loadAccountInfo(Void... params) {
		accountInfo = ApiClient.getInstance(activity).getAccountInfo();
		return accountInfo.status;
	}

	/**
	 * On success the account is saved both to ApiClient and to AccountHelper before the views are
	 * filled.
	 */
	protected void onAccountInfoLoaded(String result) {
		if (result.equals("ok")
				&& accountInfo.data != null) {
			ApiClient.getInstance(activity).setAccountInfo(accountInfo.data);

			AccountHelper.saveAccount(accountInfo.data);

			// Each count is turned into a string by prepending "". Unlike the other counts,
			// unpaidView is never made visible here.
			activity.couponCountView.setText("" + accountInfo.data.couponCount);
			activity.couponCountView.setVisibility(View.VISIBLE);

			activity.loadingView.setVisibility(View.GONE);

			activity.pointsView.setText("" + accountInfo.data.pointsCount);
			activity.pointsView.setVisibility(View.VISIBLE);

			activity.collectView.setText("" + accountInfo.data.collectCount);
			activity.collectView.setVisibility(View.VISIBLE);

			activity.orderView.setText("" + accountInfo.data.orderCount);
			activity.orderView.setVisibility(View.VISIBLE);

			activity.unpaidView.setText("" + accountInfo.data.unpaidCount);
			// The balance goes through trimTrailingZeros before it is displayed, with the yuan
			// unit appended.
			activity.balanceView.setText("账户余额:"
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
		return loadAccountInfo((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAccountInfoLoaded((String) result);
	}

}
