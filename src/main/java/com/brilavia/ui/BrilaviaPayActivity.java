/*
 * Runs the SMS-verification step of a card payment: it picks a layout by screen size, reads the
 * cardholder, card and order data from the launching intent, and drives a chain of numbered
 * actions and result codes. A card without a short PAN is first bound, then a token request (M063)
 * runs, and its success starts a 59-second resend countdown on countdownHandler. Confirming a
 * six-digit code submits a full or simple payment and stores requestId. mainHandler and
 * resultHandler then poll the order status every 3 seconds until a final status or an error stops
 * the timers, and success opens BrilaviaPayResultActivity.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.bind.BindClient;
import com.brilavia.bind.BindRequest;
import com.brilavia.bind.BindResponse;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;
import com.brilavia.payment.full.FullPayClient;
import com.brilavia.payment.full.FullPayRequest;
import com.brilavia.payment.full.FullPayResponse;
import com.brilavia.payment.simple.SimplePayClient;
import com.brilavia.payment.simple.SimplePayRequest;
import com.brilavia.payment.simple.SimplePayResponse;
import com.brilavia.query.QueryResponse;
import com.brilavia.token.TokenClient;
import com.brilavia.token.TokenRequest;
import com.brilavia.token.TokenResponse;

public class BrilaviaPayActivity extends BaseActivity implements View.OnClickListener {
	private TextView leftSlotText, rightSlotText;
	private TextView backButton, resendHintText;

	/**
	 * Doubles as the resend control: it is disabled and greyed while countdownHandler counts down,
	 * and re-enabled by message 1001 or by a token failure (code 4).
	 */
	Button sendCodeButton;

	private Button confirmButton;
	private TextView hintText, websiteLink;
	private EditText codeInput;

	/**
	 * validDate and cvv2 stay null unless AppState.enabled was set when the extras were read, and
	 * every request builder checks the same flag before sending them.
	 */
	private String token, realName, idNum, validDate, cvv2, phoneNum;
	/**
	 * requestId is the terminal transaction time set by payFull or paySimple and reused by
	 * queryResult, so polling must follow a payment call. payResultCode becomes "1" on success or
	 * "2" on failure.
	 */
	String requestId, payResultCode;

	private CardItem cardInfo;
	OrderInfo orderInfo;

	/**
	 * Seconds shown on the send button; countdownRunnable decrements it and message 1001 resets it
	 * to 59.
	 */
	int countdownSeconds = 59;

	/**
	 * Sent as the ID type in every request; nothing in this class changes it from 0.
	 */
	private int idType = 0;

	/**
	 * State drawable put back on the send button whenever it becomes clickable again.
	 */
	StateListDrawable buttonDrawable;

	private void initLayout() {
		// Registered on the shared activity stack; exitActivity removes it again.
		activityStack.pushActivity(this);

		// pick the layout that matches the screen size
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			setContentView(new com.brilavia.ui.card.SmsVerifyLayout().createView(this));
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			setContentView(new com.brilavia.ui.bankcard.SmsVerifyPage()
					.buildSmsVerifyPage(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			setContentView(new com.brilavia.ui.bankcard2.SmsVerifyLayout()
					.buildView(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			setContentView(new com.brilavia.ui.bankcard3.SmsVerifyLayout()
					.buildLayout(this));
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardpay.SmsCodeView()
					.createSmsCodeView(this));
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardentry.SmsVerifyPage()
					.buildSmsVerifyPage(this));
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			setContentView(new com.brilavia.ui.page.SmsVerifyPage()
					.buildSmsVerifyLayout(this));
		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.bankcard4.SmsVerifyLayout()
					.buildVerifyLayout(this));
		} else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.cardbind.SmsVerifyView()
					.buildSmsVerifyPage(this));
		} else {
			setContentView(new com.brilavia.ui.cardbind.SmsVerifyView()
					.buildSmsVerifyPage(this));
		}

		// Extras are the only source of the cardholder, card and order data used by every request
		// below. Without them all of these stay null, and onCreate goes straight to the countdown.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			token = extras.getString("mToken");
			realName = extras.getString("realName");
			idNum = extras.getString("IDNum");
			if (AppState.enabled) {
				validDate = extras.getString("validDate");
				cvv2 = extras.getString("CVV2");
			}
			phoneNum = extras.getString("phoneNum");
			cardInfo = (CardItem) extras.getSerializable("cardInfo");
			orderInfo = (OrderInfo) extras.getSerializable("orderInfo");
		}

		// The grey image is also the disabled look that startCountdown sets directly.
		buttonDrawable = ButtonStateFactory.createStateDrawable(this, ImageLoader
				.getDrawable(this, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(this, AppState.imageDir
						+ "a00000bottom_press"), null, ImageLoader
						.getDrawable(this, AppState.imageDir
								+ "a00000bottom_grey"));
	}

	private void bindViews() {
		// Numeric IDs must match the IDs assigned by whichever layout initLayout built.
		backButton = (TextView) findViewById(150000);
		leftSlotText = (TextView) findViewById(150001);
		rightSlotText = (TextView) findViewById(150002);
		leftSlotText.setVisibility(View.GONE);
		rightSlotText.setVisibility(View.GONE);

		backButton.setVisibility(View.VISIBLE);

		hintText = (TextView) findViewById(160003);
		codeInput = (EditText) findViewById(160005);
		sendCodeButton = (Button) findViewById(160006);
		// The %1$s placeholder is replaced with the masked phone number from the extras, falling
		// back to the card's short phone. With neither, the layout's own text stays.
		if (!TextUtils.isEmpty(phoneNum)) {
			hintText.setText("\u5df2\u5411\u624b\u673a%1$s\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u8f93\u5165\u60a8\u6536\u5230\u7684\u9a8c\u8bc1\u7801\u4ee5\u5b8c\u6210\u8eab\u4efd\u9a8c\u8bc1".replace("%1$s",
					AppUtils.maskAccountName(phoneNum)));
		} else if (cardInfo != null) {
			hintText.setText("\u5df2\u5411\u624b\u673a%1$s\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u8f93\u5165\u60a8\u6536\u5230\u7684\u9a8c\u8bc1\u7801\u4ee5\u5b8c\u6210\u8eab\u4efd\u9a8c\u8bc1".replace("%1$s",
					AppUtils.maskAccountName(cardInfo.getCardShortPhone())));
		}
		confirmButton = (Button) findViewById(160007);
		resendHintText = (TextView) findViewById(160009);
		websiteLink = (TextView) findViewById(1600010);
		resendHintText.setVisibility(View.INVISIBLE);
		websiteLink.setVisibility(View.INVISIBLE);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		websiteLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Cases use the same numeric view IDs that bindViews looks up.
		switch (view.getId()) {
		case 150000:
			exitActivity();
			break;
		case 160007:
			verifyCode();
			break;
		case 160006:
			startSendSms();
			break;
		case 1600010:
			// Opens the bank site in whichever app handles ACTION_VIEW for this URI.
			Uri uri = Uri.parse("http://wap.icbc.com.cn");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		}

	}

	/**
	 * Re-runs the token request (action 1), whose success (code 3) restarts the countdown.
	 */
	private void startSendSms() {
		showProgress("\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u7a0d\u5019...");
		startRequest(cardInfo, "\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u7a0d\u5019...", 1);
	}

	private void verifyCode() {
		// Exactly six characters are required after trimming; anything else only shows an alert
		// and sends nothing.
		if (codeInput.getText().toString().trim().length() != 6) {
			AppUtils.createAlertDialog(this, "", "\u8bf7\u8f93\u5165\u60a8\u6536\u5230\u76846\u4f4d\u6570\u5b57\u9a8c\u8bc1\u7801", null)
			.show();

		} else {
			showProgress("\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
			// A card with a short PAN is already bound and takes the simple payment (action 8,
			// M010). Otherwise the full payment with the card index runs (action 2, M009).
			if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardShortPan()))
				startRequest(null, "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019...", 8);
			else
				startRequest(null, "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019...", 2);
			// The countdown is cancelled and the send button is reset at once, since a code has
			// now been submitted.
			countdownHandler.removeCallbacks(countdownRunnable);
			countdownHandler.sendEmptyMessage(1001);
		}

	}

	/**
	 * Disables and greys the send button, then posts countdownRunnable immediately so the first
	 * tick shows 59 without a one-second wait.
	 */
	private void startCountdown() {
		sendCodeButton.setBackgroundDrawable(ImageLoader.getDrawable(this,
				AppState.imageDir + "a00000bottom_grey"));
		sendCodeButton.setClickable(false);
		sendCodeButton.setTextColor(-5855578);
		countdownHandler.post(countdownRunnable);
	}

	/**
	 * Message 7 is the polling heartbeat. It schedules pollRunnable to send 7 again in 3 s and
	 * asks resultHandler for a status query now, so a query runs about every 3 seconds until
	 * stopTimers removes pollRunnable.
	 */
	Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 7:
				mainHandler.postDelayed(pollRunnable, 3000L);
				resultHandler.sendEmptyMessage(10);
				break;
			}
		}
	};

	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Code 10 starts the status query as action 11. Its outcome comes back here as 5, 6 or
			// 12, or as 11 for a pending status; 11 has no case, so the next poll simply runs.
			case 10:
				startRequest(null, "", 11);
				break;
			case 5:
				// Success stops polling and progress, then opens the result page with code "1".
				stopTimers();
				payResultCode = "1";
				openResultPage();
				break;
			case 6:// 支付失败
				// Polling stops and an alert is shown; this page stays open with payResultCode set
				// to "2".
				stopTimers();
				AppUtils.createAlertDialog(BrilaviaPayActivity.this, "","支付失败", null).show();
				payResultCode = "2";
				break;
			case 12:
				// A query key other than "00" ends polling and shows the server message carried in
				// msg.obj.
				stopTimers();
				AppUtils.createAlertDialog(BrilaviaPayActivity.this, "", msg.obj.toString(), null).show();
				break;
			}
		};
	};

	/**
	 * Re-entry point of the polling loop; only mainHandler posts it.
	 */
	Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			mainHandler.sendEmptyMessage(7);
		}
	};

	private Runnable queryRunnable = new Runnable() {

		@Override
		public void run() {
			QueryResponse qResponse = (QueryResponse) PaymentLauncher.startCardBinding(
					BrilaviaPayActivity.this, orderInfo.getOrderId(), requestId,
					AppState.deviceToken);

			String status = qResponse.getStatus();

			Message msg = new Message();
			if ("00".equals(qResponse.getKey())) {
				if ("1".equals(status)) {// 交易成功
					msg.obj = qResponse.getValue();
					msg.what = 5;
				} else if ("2".equals(status)) {
					msg.obj = qResponse.getValue();
					msg.what = 6;
				} else if ("0".equals(status) || "3".equals(status)) {
					msg.what = 11;
				}
			} else {
				msg.obj = qResponse.getValue();
				msg.what = 12;
			}

			resultHandler.sendMessage(msg);
		}
	};

	/**
	 * Dismisses progress and removes pending poll callbacks; each final outcome must call it or
	 * the 3-second loop keeps querying.
	 */
	final void stopTimers() {
		dismissProgress();
		mainHandler.removeCallbacks(pollRunnable);
		resultHandler.removeCallbacks(queryRunnable);
	}

	/**
	 * arg1 takes the value before the decrement. Starting from 59 the label shows 59, 58 ... 1. On
	 * the run where arg1 would be 0, the counter reaches -1, so 1001 resets the button instead of
	 * showing 0.
	 */
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1000;
			msg.arg1 = countdownSeconds--;
			if (countdownSeconds >= 0) {
				countdownHandler.sendMessage(msg);
			} else {
				countdownHandler.removeCallbacks(countdownRunnable);// 移除对应runnable
				countdownHandler.sendEmptyMessage(1001);
			}
		}

	};

	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 1000 writes the remaining seconds into the label placeholder and schedules the next
			// tick one second later. 1001 restores the enabled button look, resets the counter to
			// 59 and cancels any pending tick.
			switch (msg.what) {
			case 1000:
				sendCodeButton.setText("%1$s\u79d2\u540e\u91cd\u65b0\u53d1\u9001".replace("%1$s",
						String.valueOf(msg.arg1)));
				countdownHandler.postDelayed(countdownRunnable, 1000);
				break;
			case 1001:
				sendCodeButton.setBackgroundDrawable(buttonDrawable);
				sendCodeButton.setClickable(true);
				sendCodeButton.setTextColor(-1);
				countdownSeconds = 59;
				countdownHandler.removeCallbacks(countdownRunnable);// 移除对应runnable
				sendCodeButton.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
				break;
			}
		}

	};

	/**
	 * Unregisters the activity before finishing so that the ActivityStack no longer holds it.
	 */
	private void exitActivity() {
		// The keyboard is hidden while the window still exists, before the stack entry is removed
		// and the activity finishes.
		hideSoftKeyboard();

		activityStack.finishActivity(this);

		System.gc();

		finish();
	}

	/**
	 * Builds the M063 token request. A card without a short PAN is identified by its card index
	 * with vaType 1, and a bound card by its short PAN with vaType 0. A thrown exception reports
	 * 1110 (network alert). A "00" key stores the new token and reports 3, which starts the
	 * countdown; any other key reports 4 with the server message.
	 */
	@SuppressWarnings("unchecked")
	private void requestToken(CardItem cardInfo) {
		TokenClient tClient = new TokenClient();
		TokenRequest request = new TokenRequest();
		AppUtils.fillPayRequest(this, "M063", request);
		if (TextUtils.isEmpty(cardInfo.getCardShortPan()))
			request.setPan(cardInfo.getCardIndex());
		else
			request.setShortPan(cardInfo.getCardShortPan());
		// The phone number is optional here, while the full payment and bind requests always set
		// it.
		if (!TextUtils.isEmpty(phoneNum))
			request.setPhoneNo(phoneNum);
		request.setBankId(cardInfo.getCardBankId());
		request.setIdType(idType);
		request.setHolderName(realName);
		request.setIdType(idType);
		request.setIdNumber(idNum);
		if (AppState.enabled) {
			request.setExpireDate(validDate);
			request.setCvv2(cvv2);
		}
		request.setAmt(orderInfo.getAmount());
		request.setOrderId(orderInfo.getOrderId());
		request.setVaType(TextUtils.isEmpty(cardInfo.getCardShortPan()) ? 1 : 0);

		TokenResponse tResponse = null;
		try {
			tResponse = tClient.request(request, AppState.deviceToken);
		} catch (Exception e) {
			e.printStackTrace();
			sendEmptyUiMessage(1110);
			return;
		}

		if (tResponse.getKey().equals("00")) {
			token = tResponse.getToken();
			sendEmptyUiMessage(3);
		} else {
			Message msg = new Message();
			msg.obj = tResponse.getValue();
			msg.what = 4;
			sendUiMessage(msg);
		}

	}

	/**
	 * Sends the M009 full payment with the card index, the token, the entered code and the order
	 * amounts. requestId is set to the current time string just before sending and is the key
	 * queryResult later looks up. A "00" key reports 22, which starts polling; otherwise 12 shows
	 * the server message.
	 */
	@SuppressWarnings("unchecked")
	private void payFull(CardItem cardInfo, OrderInfo orderInfo) {
		FullPayRequest request = new FullPayRequest();
		FullPayClient client = new FullPayClient();
		AppUtils.fillPayRequest(this, "M009", request);
		request.setPan(cardInfo.getCardIndex());
		request.setPhoneNo(phoneNum);
		request.setToken(token);
		if (AppState.enabled) {
			request.setExpireDate(validDate);
			request.setCvv2(cvv2);
		}
		request.setIdType(idType);
		request.setIdNumber(idNum);
		request.setHolderName(realName);
		request.setOrderId(orderInfo.getOrderId());
		request.setAmt(orderInfo.getAmount());
		request.setValidateCode(codeInput.getText().toString());
		request.setProductName(orderInfo.getProductName());
		request.setTotal(orderInfo.getTotal());
		requestId = AppUtils.currentTimeString();
		request.setTermTxnTime(requestId);

		FullPayResponse response = client.send(request, AppState.deviceToken);

		Message msg = new Message();
		if (response.getKey().equals("00")) {
			msg.what = 22;
			sendUiMessage(msg);
		} else {
			msg.obj = response.getValue();
			msg.what = 12;
			sendUiMessage(msg);
		}
	}

	/**
	 * Binds the new card (M006, isBind 1) with holder, ID and phone data. Success reports 8
	 * carrying the card, which makes handleResult request the token for it; failure reports 9 with
	 * the server message.
	 */
	@SuppressWarnings("unchecked")
	private void bindCard(CardItem cardInfo) {
		BindClient bClient = new BindClient();
		BindRequest request = new BindRequest();
		AppUtils.fillPayRequest(this, "M006", request);
		request.setPan(cardInfo.getCardIndex());
		request.setBankId(cardInfo.getCardBankId());
		request.setPhoneNo(phoneNum);
		request.setIdType(idType);
		request.setIdNumber(idNum);
		request.setHolderName(realName);
		if (AppState.enabled) {
			request.setExpireDate(validDate);
			request.setCvv2(cvv2);
		}
		request.setIsBind(1);

		BindResponse bResponse = bClient.request(request, AppState.deviceToken);

		Message msg = new Message();
		if ("00".equals(bResponse.getKey())) {
			msg.what = 8;
			msg.obj = cardInfo;
			sendUiMessage(msg);
		} else {
			msg.obj = bResponse.getValue();
			msg.what = 9;
			sendUiMessage(msg);
		}
	}

	/**
	 * Same flow as payFull, but as the M010 simple payment keyed by the short PAN. It sends CVV2
	 * without the expiry date and without holder or ID data.
	 */
	@SuppressWarnings("unchecked")
	private void paySimple(CardItem cardInfo, OrderInfo orderInfo) {
		SimplePayRequest request = new SimplePayRequest();
		SimplePayClient sClient = new SimplePayClient();
		AppUtils.fillPayRequest(this, "M010", request);
		request.setShortPan(cardInfo.getCardShortPan());
		request.setToken(token);
		if (AppState.enabled) {
			request.setCvv2(cvv2);
		}
		request.setValidateCode(codeInput.getText().toString());
		request.setProductName(orderInfo.getProductName());
		request.setTotal(orderInfo.getTotal());
		request.setAmt(orderInfo.getAmount());
		request.setOrderId(orderInfo.getOrderId());
		requestId = AppUtils.currentTimeString();
		request.setTermTxnTime(requestId);

		SimplePayResponse response = sClient.send(request,
				AppState.deviceToken);

		Message msg = new Message();
		if (response.getKey().equals("00")) {
			msg.what = 22;
			sendUiMessage(msg);
		} else {
			msg.obj = response.getValue();
			msg.what = 12;
			sendUiMessage(msg);
		}
	}

	/**
	 * Maps the action codes given to startRequest to the request methods. Codes 2 and 8 ignore
	 * data and read the fields, and unknown codes do nothing.
	 */
	@Override
	public void executeRequest(Object data, int action) {
		switch (action) {
		case 1:
			requestToken((CardItem) data);
			break;
		case 2:
			payFull(cardInfo, orderInfo);
			break;
		case 7:
			bindCard((CardItem) data);
			break;
		case 8:
			paySimple(cardInfo, orderInfo);
			break;
		case 11:
			queryResult();
			break;
		}
	}

	/**
	 * Queries the status by order ID and the stored requestId. Key "00" with status 1 gives 5, 2
	 * gives 6, and 0 or 3 gives 11 (still pending); any other key gives 12. Any other status
	 * leaves what at 0, which resultHandler ignores.
	 */
	private void queryResult() {
		QueryResponse qResponse = (QueryResponse) PaymentLauncher.startCardBinding(this,
				orderInfo.getOrderId(), requestId, AppState.deviceToken);

		String status = qResponse.getStatus();
		Log.i(">>>>>PayActivity<<<<<", "result: " + status);

		Message msg = new Message();
		if ("00".equals(qResponse.getKey())) {
			if ("1".equals(status)) {// 交易成功
				msg.obj = qResponse.getValue();
				msg.what = 5;
			} else if ("2".equals(status)) {
				msg.obj = qResponse.getValue();
				msg.what = 6;
			} else if ("0".equals(status) || "3".equals(status)) {
				msg.what = 11;
			}
		} else {
			msg.obj = qResponse.getValue();
			msg.what = 12;
		}

		resultHandler.sendMessage(msg);
	}

	/**
	 * Passes the result code with the card and order objects, so the result page can show the
	 * amount and hand the order ID back to the merchant.
	 */
	final void openResultPage() {
		Intent intent = new Intent(this, BrilaviaPayResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("payResultCode", payResultCode);
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putSerializable("orderInfo", orderInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 3 and 4 close the token step: either the countdown starts, or an alert shows and the send
	 * button is re-enabled. 22 hands over to mainHandler's polling with the progress dialog still
	 * showing. 8 keeps progress up with new text and requests the token for the newly bound card.
	 * 12, 9 and 1110 dismiss progress and show an alert.
	 */
	@Override
	public void handleResult(Message msg) {
		switch (msg.what) {
		case 3:
			dismissProgress();
			startCountdown();
			break;
		case 4:
			dismissProgress();
			AppUtils.createAlertDialog(this, "", msg.obj.toString(), null)
			.show();
			sendCodeButton.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
			sendCodeButton.setBackgroundDrawable(buttonDrawable);
			sendCodeButton.setClickable(true);
			sendCodeButton.setTextColor(-1);
			break;
		case 22:
			mainHandler.sendEmptyMessage(7);
			break;
		case 12:
			dismissProgress();
			AppUtils.createAlertDialog(this, "", msg.obj.toString(), null)
			.show();
			break;
		case 8:
			updateProgress("\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u7a0d\u5019...");
			startRequest(msg.obj, "\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u7a0d\u5019...", 1);
			break;
		case 9:
			dismissProgress();
			AppUtils.createAlertDialog(this, "", msg.obj.toString(), null)
			.show();
			break;
		case 1110:
			AppUtils.createAlertDialog(this, "", "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u7a0d\u5019\u91cd\u65b0\u5c1d\u8bd5", null)
			.show();
			dismissProgress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		bindViews();
		bindListeners();
		// A new card (no short PAN) is bound first: action 7 (M006), then handleResult case 8 asks
		// for the token and case 3 starts the countdown; a refusal (case 9) leaves the send button
		// off. A bound card's page asked for the token already, so the countdown starts at once.
		if (cardInfo != null && TextUtils.isEmpty(cardInfo.getCardShortPan())) {
			sendCodeButton.setClickable(false);
			showProgress("\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
			startRequest(cardInfo, "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019...", 7);
		} else {
			startCountdown();
		}
	}

	/**
	 * Cancelling the pending tick stops countdownHandler from updating sendCodeButton after
	 * destruction.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		countdownHandler.removeCallbacks(countdownRunnable);// 移除对应runnable
	}
}
