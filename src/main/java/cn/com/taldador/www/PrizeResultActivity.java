package cn.com.taldador.www;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.taldador.www.common.util.AppHelper;

/**
 * Joining a prize deal, as the server answered it (LotteryResponse2): EXTRA_PRIZE_RESULT the deal,
 * EXTRA_FLAG "new" (joined now) or "joined" (before), EXTRA_PRIZE_NUM the lottery number.
 */
public class PrizeResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.prize_result);
		setTitleText(R.string.prize_result_title);
		String result = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_PRIZE_RESULT");
		String flag = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_FLAG");
		String number = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_PRIZE_NUM");
		((TextView) findViewById(R.id.prize_result_text)).setText(getString(
				"new".equals(flag) ? R.string.prize_result_new : R.string.prize_result_joined, result));
		((TextView) findViewById(R.id.prize_result_number)).setText(getString(R.string.prize_result_number, number));
		findViewById(R.id.prize_result_list).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.prize_result_list) {
			AppHelper.openPrizeList(this);
			// This screen finishes so that going back from the list does not return here.
			finish();
		} else {
			// Any other click goes to BaseActivity's handler.
			super.onClick(v);
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		finish();
	}
}
