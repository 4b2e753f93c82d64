/*
 * Asks the server for a lottery result and shows it on the LotteryResult screen. doQuery runs in
 * the background, keeps the response in lotteryResult and returns its status. onQueryResult picks
 * a text by data.state and shows the result layout, or shows a toast on failure, and hides the
 * progress view in every case.
 */
package cn.com.taldador.www;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.request.LotteryResponse;

import java.util.List;

import org.apache.http.NameValuePair;

class LotteryResultTask extends AsyncTask {
	private LotteryResponse lotteryResult;
	private Context context;

	final LotteryResult activity;

	public LotteryResultTask(LotteryResult activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	protected String doQuery(List<NameValuePair>... params) {
		List<NameValuePair> lotteryParams = (params.length > 0) ? params[0]
				: null;
		// Uses the context given at construction rather than the activity.
		lotteryResult = ApiClient.getInstance(context).queryLottery(
				lotteryParams);
		return lotteryResult.status;
	}

	protected void onQueryResult(String result) {
		if (result.equals("ok")) {
			// Three states are handled: "unopen" shows a not-yet-drawn message without a number,
			// while "unprize" and "prize" show their message plus the winning number. Any other
			// state leaves the texts unchanged but still shows the layout.
			if (lotteryResult.data.state.equals("unopen")) {
				// Only this state changes the text colour; the other states keep whatever colour
				// the view already has.
				activity.resultText.setTextColor(Color.parseColor("#cccccc"));
				activity.resultText.setText("本单还未开奖");
			} else if (lotteryResult.data.state.equals("unprize")) {
				activity.resultText.setText("您未中奖~_~,谢谢参与");
				activity.numberText.setText("本次活动中奖号码为:  "
						+ lotteryResult.data.number);
			} else if (lotteryResult.data.state.equals("prize")) {
				activity.resultText.setText("恭喜您，你中奖了！");
				activity.numberText.setText("本次活动中奖号码为:  "
						+ lotteryResult.data.number);
			}

			activity.resultLayout.setVisibility(View.VISIBLE);

		} else if (result.equals("server.netover")) {
			AppHelper.showToastFromResource(context, R.string.error_netover,
					Toast.LENGTH_SHORT);

		} else {
			ErrorMessageHelper errorHelper = new ErrorMessageHelper();
			AppHelper.showToast(context,
					errorHelper.getErrorMessage(lotteryResult.message),
					Toast.LENGTH_SHORT);

		}
		activity.progressView.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object varargs into a List array so that they fit doQuery's typed parameter.
		return doQuery(java.util.Arrays.copyOf(params, params.length, List[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onQueryResult((String) result);
	}

}
