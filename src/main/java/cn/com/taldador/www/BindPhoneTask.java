package cn.com.taldador.www;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.LotteryResult2;
import cn.com.taldador.www.service.request.LotteryResponse2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Joins the prize deal (its id) with the bound prize phone, then shows the lottery number. */
class BindPhoneTask extends AsyncTask<String, Void, LotteryResponse2> {
	final SubmitOrderActivity activity;
	private final Context context;

	BindPhoneTask(SubmitOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		// The activity's progress dialog; onPostExecute cancels it whatever the answer.
		activity.progressDialog.show();
	}

	@Override
	protected LotteryResponse2 doInBackground(String... params) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// params[0] is the prize deal id; any further params are not sent.
		list.add(new BasicNameValuePair("id", params[0]));
		return ApiClient.getInstance(context).joinPrize(list);
	}

	@Override
	protected void onPostExecute(LotteryResponse2 response) {
		activity.progressDialog.cancel();
		// Success needs both an ok status and a lottery; an ok without a lottery falls through to
		// the branches below.
		if ("ok".equals(response.status) && response.lottery != null) {
			LotteryResult2 lottery = response.lottery;
			AppHelper.openPrizeResult(context, lottery.result, lottery.flag, lottery.prizeNumber, 0);
			// The order screen closes once the prize result is opened.
			activity.finish();
		} else if (ApiClient.NETOVER.equals(response.status)) {
			AppHelper.showToastFromResource(context, R.string.error_netover, Toast.LENGTH_SHORT);
		} else {
			AppHelper.showToast(context, new ErrorMessageHelper().getErrorMessage(response.message),
					Toast.LENGTH_SHORT);
		}
	}
}
