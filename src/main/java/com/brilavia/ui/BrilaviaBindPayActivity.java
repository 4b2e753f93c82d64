package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.token.TokenClient;
import com.brilavia.token.TokenRequest;
import com.brilavia.token.TokenResponse;

/**
 * Pay with a bound card: the order, the card (its CVV2 for a credit card) and, under the card row,
 * the row that adds a new card instead. Next requests the SMS token (M063) for the card's short
 * PAN and opens the SMS code screen; the settings button manages the bound cards.
 */
public class BrilaviaBindPayActivity extends CardPayActivity implements View.OnClickListener {

	private EditText cvv2Input;
	private String token;

	private void initLayout() {
		// Pushed before anything else so finishActivity in onClick has it to remove.
		activityStack.pushActivity(this);
		// bankcard3, cardpay, cardentry and cardbind have no page of their own: each takes the
		// nearest bucket's page.
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			setContentView(new com.brilavia.ui.card.CardInputLayout().buildCardInputLayout(this));
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			setContentView(new com.brilavia.ui.bankcard.CardInfoPage().createView(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			setContentView(new com.brilavia.ui.bankcard2.CardInfoPage().buildLayout(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			setContentView(new com.brilavia.ui.bankcard2.CardInfoPage().buildLayout(this));
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.page.CardBindPage().build(this));
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.page.CardBindPage().build(this));
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			// Reached only for widths up to 600 with heights 961 to 1024; smaller screens match
			// earlier.
			setContentView(new com.brilavia.ui.page.CardBindPage().build(this));
		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.bankcard4.CardInfoPage().createCardInfoPage(this));
		} else {
			setContentView(new com.brilavia.ui.bankcard4.CardInfoPage().createCardInfoPage(this));
		}
		// Must follow setContentView; bindViews relies on cardInfo and orderInfo being filled
		// here.
		readExtras();
	}

	private void bindViews() {
		// Back is hidden here while cancel and settings are shown; the new-card page does the
		// opposite.
		findViewById(150000).setVisibility(View.GONE);
		findViewById(150001).setVisibility(View.VISIBLE);
		findViewById(150002).setVisibility(View.VISIBLE);
		findViewById(150001).setOnClickListener(this);
		findViewById(150002).setOnClickListener(this);

		((TextView) findViewById(600001)).setText(orderInfo.getProductName());
		((TextView) findViewById(600002)).setText(AppUtils.formatAmountYuan(orderInfo.getAmount()));
		((TextView) findViewById(600013)).setText(AppUtils.formatAmountYuan(orderInfo.getAmount()));
		((TextView) findViewById(600014)).setText(orderInfo.getProductName());
		((TextView) findViewById(600015)).setText(orderInfo.getMerchantName());
		((TextView) findViewById(600016)).setText(AppUtils.formatDate(orderInfo.getOrderDate()));
		((TextView) findViewById(600017)).setText(orderInfo.getOrderId());

		cvv2Input = (EditText) findViewById(140009);
		findViewById(140005).setOnClickListener(this);
		findViewById(200001).setOnClickListener(this);
		findViewById(140012).setOnClickListener(this);
		// showCard sets AppState.enabled, which the Next check and executeRequest read, so it runs
		// before either.
		showCard();
	}

	private void showCard() {
		((TextView) findViewById(140007)).setText(AppUtils.describeCard(cardInfo));
		// Only a credit card asks for its CVV2, and the pay screen sends it only then.
		AppState.enabled = "1".equals(cardInfo.getCardType());
		// The CVV2 row follows the same flag.
		findViewById(140008).setVisibility(AppState.enabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 150001:
			activityStack.finishActivity(this);
			break;
		case 150002:
			Intent cards = new Intent(this, BrilaviaBindCardsActivity.class);
			cards.putExtra("cardInfo", cardInfo);
			// onActivityResult refreshes the shown card when cards were deleted there.
			startActivityForResult(cards, 0);
			break;
		case 140005:
			View addCard = findViewById(140013);
			// Toggles the add-card row open or closed.
			addCard.setVisibility(addCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case 200001:
			Intent form = new Intent(this, BrilaviaOrderFormActivity.class);
			form.putExtra("orderInfo", orderInfo);
			form.putExtra("isFromSecondPayPage", true);
			startActivity(form);
			break;
		case 140012:
			// A credit card with fewer than three CVV2 characters stops here. A debit card skips
			// the check.
			if (AppState.enabled && cvv2Input.getText().toString().trim().length() < 3) {
				AppUtils.createAlertDialog(this, "", "请输入卡背面的CVV2", null).show();
			} else {
				hideSoftKeyboard();
				showProgress("获取短信验证码，请稍候...");
				// executeRequest answers with what 3 on success, or 4 with the server's message.
				startRequest(null, "获取短信验证码，请稍候...", 1);
			}
			break;
		}
	}

	/** The SMS token (M063, the server sends the code) for the bound card's short PAN (vaType 0). */
	@Override
	public void executeRequest(Object data, int what) {
		TokenRequest request = new TokenRequest();
		// Fills the shared header for M063 before the card fields are set.
		AppUtils.fillPayRequest(this, "M063", request);
		request.setBankId(cardInfo.getCardBankId());
		request.setIdType(0);
		request.setShortPan(cardInfo.getCardShortPan());
		// CVV2 goes only with a credit card, matching the check before the request.
		if (AppState.enabled) {
			request.setCvv2(cvv2Input.getText().toString().trim());
		}
		// vaType 0 goes with the short PAN set above.
		request.setVaType(0);
		request.setAmt(orderInfo.getAmount());
		request.setOrderId(orderInfo.getOrderId());
		TokenResponse response = new TokenClient().request(request, AppState.deviceToken);

		Message msg = new Message();
		// Only "00" means success. Any other key shows getValue as the message.
		if ("00".equals(response.getKey())) {
			// Kept in a field because the message carries no token; case 3 reads it.
			token = response.getToken();
			msg.what = 3;
		} else {
			msg.obj = response.getValue();
			msg.what = 4;
		}
		sendUiMessage(msg);
	}

	@Override
	public void handleResult(Message msg) {
		// Dismissed first, so every outcome clears the progress.
		dismissProgress();
		switch (msg.what) {
		case 3:
			openPayPage(token);
			break;
		case 4:
			AppUtils.createAlertDialog(this, "", String.valueOf(msg.obj), null).show();
			break;
		case 1110:
			AppUtils.createAlertDialog(this, "", "网络连接错误，请稍候重新尝试", null).show();
			break;
		}
	}

	@Override
	void putPayExtras(Intent intent) {
		// Sent whatever the card type. The pay screen uses it only for a credit card.
		intent.putExtra("CVV2", cvv2Input.getText().toString().trim());
	}

	/** BrilaviaBindCardsActivity tells whether cards were deleted; the shown card may be gone. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a refresh that leaves at least one card changes the shown card. An empty list keeps
		// the old one.
		if (data != null && data.getBooleanExtra("isNeedRefreshBindCardsList", false)
				&& !AppState.cardList.isEmpty()) {
			// contains relies on CardItem.equals. A deleted card is replaced by the first
			// remaining one.
			if (!AppState.cardList.contains(cardInfo)) {
				cardInfo = AppState.cardList.get(0);
			}
			// Resets the CVV2 flag and row for the card now shown.
			showCard();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout first: bindViews finds views by id and reads the extras that initLayout loaded.
		initLayout();
		bindViews();
	}
}
