package com.brilavia.ui;

import android.content.Intent;
import android.os.Message;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;
import com.brilavia.token.TokenClient;
import com.brilavia.token.TokenRequest;
import com.brilavia.token.TokenResponse;

/**
 * What the new-card and the bound-card pages share: the card and the order they were given, the
 * SMS token request (M063, the server sends the code) and the SMS code screen it opens. Each page
 * adds its own fields to the request and to the SMS screen's extras.
 */
abstract class CardPayActivity extends BaseActivity {

	CardItem cardInfo;
	OrderInfo orderInfo;
	private String token;

	abstract void fillTokenRequest(TokenRequest request);

	abstract void putPayExtras(Intent intent);

	void readExtras() {
		cardInfo = (CardItem) getIntent().getSerializableExtra("cardInfo");
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
	}

	void startTokenRequest() {
		hideSoftKeyboard();
		showProgress("获取短信验证码，请稍候...");
		startRequest(null, "获取短信验证码，请稍候...", 1);
	}

	@Override
	public void executeRequest(Object data, int what) {
		TokenRequest request = new TokenRequest();
		AppUtils.fillPayRequest(this, "M063", request);
		request.setBankId(cardInfo.getCardBankId());
		request.setIdType(0);
		fillTokenRequest(request);
		request.setAmt(orderInfo.getAmount());
		request.setOrderId(orderInfo.getOrderId());
		TokenResponse response = new TokenClient().request(request, AppState.deviceToken);

		Message msg = new Message();
		if ("00".equals(response.getKey())) {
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
		dismissProgress();
		switch (msg.what) {
		case 3:
			Intent intent = new Intent(this, BrilaviaPayActivity.class);
			intent.putExtra("mToken", token);
			intent.putExtra("cardInfo", cardInfo);
			intent.putExtra("orderInfo", orderInfo);
			putPayExtras(intent);
			startActivity(intent);
			break;
		case 4:
			AppUtils.createAlertDialog(this, "", String.valueOf(msg.obj), null).show();
			break;
		case 1110:
			AppUtils.createAlertDialog(this, "", "网络连接错误，请稍候重新尝试", null).show();
			break;
		}
	}
}
