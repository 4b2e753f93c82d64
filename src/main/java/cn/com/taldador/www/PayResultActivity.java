package cn.com.taldador.www;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.Order;

/**
 * The outcome of paying an order (extras ORDER, DEAL, TYPE: the payment's answer, 1 paid, 2 failed,
 * else not paid; ARG1: the prize deal whose lottery result can be seen, or none).
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
	private Order order;
	private Deal2 deal;
	private String prizeId;
	private boolean paid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.pay_result);
		setTitleText(R.string.pay_result_title);
		order = (Order) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.ORDER");
		deal = (Deal2) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		// A missing TYPE extra reads as 0 and shows as not paid.
		int type = getIntent().getIntExtra("cn.com.taldador.www.intent.extra.TYPE", 0);
		prizeId = getIntent().getStringExtra("cn.com.taldador.www.intent.extra.ARG1");
		paid = type == 1;
		((TextView) findViewById(R.id.pay_result_text)).setText(paid ? R.string.pay_result_paid
				: type == 2 ? R.string.pay_result_failed : R.string.pay_result_unpaid);
		((TextView) findViewById(R.id.pay_result_order)).setText(getString(R.string.pay_result_order, order.orderId,
				AppHelper.trimTrailingZeros(order.totalPrice)));
		((TextView) findViewById(R.id.pay_result_deal)).setText(deal.title);
		findViewById(R.id.pay_result_orders).setOnClickListener(this);
		findViewById(R.id.pay_result_back).setOnClickListener(this);
		// The lottery button stays hidden unless an ARG1 prize deal was given.
		if (prizeId != null) {
			findViewById(R.id.pay_result_lottery).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_result_lottery).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pay_result_orders) {
			// This sends "yes" or "no", the same pay values that OrderListActivity sends to the
			// server.
			AppHelper.openOrderList(this, paid ? "yes" : "no",
					getString(paid ? R.string.order_paid : R.string.order_unpaid));
			// This screen finishes so that going back from the next screen skips it.
			finish();
		} else if (id == R.id.pay_result_lottery) {
			AppHelper.openLotteryResult(this, prizeId, deal.image, deal.title);
			finish();
		} else if (id == R.id.pay_result_back) {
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
