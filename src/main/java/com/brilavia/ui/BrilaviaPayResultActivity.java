/*
 * Shows the payment result after BrilaviaPayActivity reports success: it picks a layout by screen
 * size, reads the result code, card and order from the extras, and writes the formatted order
 * amount into the result text. The back key is consumed, so the done button is the only way out.
 * It finishes the other stacked activities and starts the class named by
 * OrderInitializer.appSecret with the order ID and result code, or OrderInitializer.targetClass
 * when that name cannot be loaded.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;

public class BrilaviaPayResultActivity extends BaseActivity implements
View.OnClickListener {
	private TextView leftSlotText, rightSlotText;
	private TextView backButton, resultText;
	private Button doneButton;

	private CardItem cardInfo;
	private OrderInfo orderInfo;

	private String payResultCode;

	private void initParams() {
		activityStack.pushActivity(this);

		// Branches are checked in order with both limits required; the last three branches all
		// build the same PayResultView.
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			setContentView(new com.brilavia.ui.card.PaySuccessLayout().createView(this));
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			setContentView(new com.brilavia.ui.bankcard.PaySuccessPage()
					.buildPaySuccessPage(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			setContentView(new com.brilavia.ui.bankcard2.PaySuccessLayout()
					.buildView(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			setContentView(new com.brilavia.ui.bankcard3.PaySuccessLayout()
					.buildLayout(this));
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardpay.PaymentResultView()
					.createPaymentResultView(this));
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardentry.PayResultPage()
					.buildPayResultPage(this));
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			setContentView(new com.brilavia.ui.page.PaySuccessPage()
					.buildPaySuccessLayout(this));
		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.cardbind.PayResultView()
					.buildPayResultPage(this));
		} else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.cardbind.PayResultView()
					.buildPayResultPage(this));
		} else {
			setContentView(new com.brilavia.ui.cardbind.PayResultView()
					.buildPayResultPage(this));
		}

		// Without extras all three stay null; the result text then keeps the layout's text, and
		// the merchant receives a null order ID and result.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			payResultCode = extras.getString("payResultCode");
			cardInfo = (CardItem) extras.getSerializable("cardInfo");
			orderInfo = (OrderInfo) extras.getSerializable("orderInfo");
		}
	}

	private void bindViews() {
		// The back button and both slots are hidden, matching onKeyDown, so leaving goes through
		// the done button.
		backButton = (TextView) findViewById(150000);
		leftSlotText = (TextView) findViewById(150001);
		rightSlotText = (TextView) findViewById(150002);
		leftSlotText.setVisibility(View.GONE);
		rightSlotText.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);

		resultText = (TextView) findViewById(170005);
		if (orderInfo != null) {
			// %1$s becomes the order amount formatted by AppUtils.formatAmountYuan.
			resultText.setText("\u60a8\u5df2\u7ecf\u6210\u529f\u652f\u4ed8%1$s\u611f\u8c22\u60a8\u4f7f\u7528\u793a\u4f8b\u652f\u4ed8".replace("%1$s", AppUtils
					.formatAmountYuan(orderInfo.getAmount())));
		}
		doneButton = (Button) findViewById(170006);
	}

	private void bindListeners() {
		doneButton.setOnClickListener(this);
	}

	/**
	 * Finds the merchant activity by the class name held in OrderInitializer.appSecret; a
	 * ClassNotFoundException is only logged and leads to the targetClass branch.
	 */
	private void returnToMerchant() {
		Class<?> mActivity = null;
		try {
			mActivity = Class.forName(OrderInitializer.appSecret);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Runs before either branch, so the other stacked activities are finished whichever target
		// is started.
		activityStack.finishAllExcept(BrilaviaPayResultActivity.class);

		if (mActivity != null) {
			Intent intent = new Intent(this, mActivity);
			// CLEAR_TOP reuses a running instance of the target in the task and closes the
			// activities above it, rather than stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			// orderId is passed as null when no order data arrived, as bindViews also allows.
			bundle.putString("orderId",
					orderInfo != null ? orderInfo.getOrderId() : null);
			bundle.putString("payResult", payResultCode);
			intent.putExtras(bundle);
			startActivity(intent);
			System.gc();
			finish();
		} else {
			// The fallback start carries no order ID or result code.
			Intent intent = new Intent(this,
					OrderInitializer.targetClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			System.gc();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 170006:
			returnToMerchant();
			break;
		}
	}

	/**
	 * This page sends no requests, so this callback and handleResult are empty.
	 */
	@Override
	public void executeRequest(Object data, int action) {

	}

	@Override
	public void handleResult(Message msg) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the user cannot drop back into the payment page; other
		// keys keep the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();
		bindViews();
		bindListeners();
	}
}
