/*
 * A demo screen that reads an amount, user id, order id, card number, bank and card type and
 * builds an OrderInfo from them with fixed product values and a timestamp. It then hands a
 * PaymentCallback to one of three PaymentLauncher entry points. onCreate loads the signing key
 * from assets before any listener exists. A bank picked in MemChooseBankActivity returns through
 * onActivityResult, and payment outcomes arrive through onNewIntent as orderId and payResult
 * extras.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.com.taldador.www.R;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.order.OrderInfo;
import com.brilavia.order.PaymentCallback;
import com.brilavia.net.SerializableData;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TestDemoActivity extends Activity implements View.OnClickListener {

	Button payButton;

	EditText amountInput;

	EditText userIdInput;

	private Button boundCardsButton;

	EditText orderIdInput;

	EditText cardNumberInput;

	EditText bankNameInput;
	private RadioButton creditRadio;
	private RadioButton debitRadio;
	private RadioButton anyCardTypeRadio;
	private String defaultAmount = "100";
	String defaultOrderId = "12346";
	
	private String defaultUserId = "7";
	
	/****************绑卡参数******************/
	String bankId = "";
	String cardType = "";
	private Button clearBankButton;// 清空银行

	/**
	 * 商户ID
	 */
	private static final String partnerId = "PARTNER_ID_PLACEHOLDER";
	/**
	 * 商家密钥
	 */
	private static final String secureKey = "SECURE_KEY_PLACEHOLDER";
	/**
	 * 使用环境参数: the payment server's address, from the app's settings (payment_server_url)
	 */
	private String uri;
	
	/**
	 * Must run after setContentView; it pre-fills the three inputs with the defaults and makes the
	 * bank field non-focusable, so a tap reaches its click listener and does not start text entry.
	 */
	private void initViews() {

		payButton = (Button) this.findViewById(R.color.btnColor);
		amountInput = (EditText) this.findViewById(R.color.textColorforItemTitle);
		amountInput.setText(defaultAmount);
		userIdInput = (EditText) this.findViewById(R.color.secondbtntextColor);
		userIdInput.setText(defaultUserId);
		boundCardsButton = (Button) this.findViewById(R.color.abs__background_holo_dark);
		orderIdInput = (EditText) this.findViewById(R.color.textColorforCheckBox);
		orderIdInput.setText(defaultOrderId);
		cardNumberInput = (EditText) this.findViewById(R.color.bgColor);
		bankNameInput = (EditText) this.findViewById(R.color.downLoadTextNomal);
        bankNameInput.setFocusable(false);
        creditRadio=(RadioButton) this.findViewById(R.color.downLoadBackFocus);
        creditRadio.setOnClickListener(this);
        debitRadio=(RadioButton) this.findViewById(R.color.downLoadBackPressed);
        debitRadio.setOnClickListener(this);
        anyCardTypeRadio=(RadioButton) this.findViewById(R.color.dialog_tiltle_blue);
        anyCardTypeRadio.setOnClickListener(this);
        clearBankButton = (Button) this.findViewById(R.color.downLoadTextPressed);// 清空银行
        clearBankButton.setOnClickListener(this);
	}

	/**
	 * 初始化密钥
	 */
	private void initKeys() {
		loadPrivateKey();
	}

	/**
	 * If the asset can't be opened, the error is only printed and the activity carries on without
	 * a loaded key.
	 */
	private void loadPrivateKey() {
		InputStream inStream = null;
		try {
			inStream = this.getAssets().open("keys/PrivateKey_Produce.pem");
			MessageSigner.loadKey(inStream);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 事件绑定
	 */
	private void bindListeners() {

		// An empty user id only shows a toast; otherwise a fresh order is built on every tap.
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String amount = amountInput.getText().toString();
				String userId = userIdInput.getText().toString();
				// Overwrites the default, so the field's last value is what the next order uses.
				defaultOrderId = orderIdInput.getText().toString();
				if (TextUtils.isEmpty(userId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT).show();
				} else {

					// Gives 14 digits, e.g. a time of 14:05:09 ends in "140509".
					String orderDate = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date());
					// Only the amount, date and order id come from the screen; the other arguments
					// are fixed.
					OrderInfo orderInfo = new OrderInfo("雪之花手机专卖", "htc野火手机", "1",
							"1", amount, orderDate, defaultOrderId, "",
							"", "");
					AppState.appSettings =orderInfo;

					String cardNumber = cardNumberInput.getText().toString();

					// Wraps the bank field's text and publishes it through AppState.apiClient,
					// replacing any earlier value.
					SerializableData apiClient = new SerializableData();
					apiClient.setValue(bankNameInput.getText().toString());
					
					
					AppState.apiClient = apiClient;

					// The only callback here that carries bankId, cardType and the card number.
					PaymentCallback payCallback = new PaymentCallback(
							TestDemoActivity.this, TestDemoActivity.class,payButton,
							"com.brilavia.ui", "com.brilavia.ui.TestDemoActivity",
							partnerId, secureKey, userId, bankId, cardType,
							null, cardNumber, uri, orderInfo);
					PaymentLauncher.showErrorResult(payCallback);
				}
			}
		});

		boundCardsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String amount = amountInput.getText().toString();
				String userId = userIdInput.getText().toString();
				defaultOrderId = orderIdInput.getText().toString();
				if (TextUtils.isEmpty(userId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT).show();
				} else {

					String orderDate = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date());

					OrderInfo orderInfo = new OrderInfo("雪之花手机专卖", "htc野火手机", "1",
							"1", amount, orderDate, defaultOrderId, "",
							"", "");
					AppState.appSettings = orderInfo;

					PaymentCallback payCallback = new PaymentCallback(
							TestDemoActivity.this, TestDemoActivity.class,payButton,
							"com.bill99mpp.demo",
							"com.bill99mpp.demo.MainActivity", partnerId,
							secureKey, userId, null, null, null, null, uri,orderInfo);

					PaymentLauncher.showCancelResult(payCallback);
				}
			}
		});

		bankNameInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String amount = amountInput.getText().toString();
				String userId = userIdInput.getText().toString();
				defaultOrderId = orderIdInput.getText().toString();
				if (TextUtils.isEmpty(userId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT).show();
				} else {

					String orderDate = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date());

					OrderInfo orderInfo = new OrderInfo("雪之花手机专卖", "htc野火手机", "1",
							"1", amount, orderDate, defaultOrderId, "",
							"", "");
					AppState.appSettings = orderInfo;

					PaymentCallback payCallback = new PaymentCallback(
							TestDemoActivity.this, TestDemoActivity.class,payButton,
							"com.bill99mpp.demo",
							"com.bill99mpp.demo.MainActivity", partnerId,
							secureKey, userId, null, null, null, null, uri,orderInfo);

					// bankCallback's onArrayResult opens the bank chooser once either name array
					// arrives.
					PaymentLauncher.showCardResult(payCallback, bankCallback);
				}
			}
		});
	}

	/**
	 * DataCallback定义了获取绑定信息后所要处理的业务
	 */
	DataCallback bankCallback = new DataCallback() {

		@Override
		public void onMapResult(HashMap<String, String> creditBankMap,
				HashMap<String, String> debitBankMap) {
			if (creditBankMap != null) {
				for (Map.Entry<String, String> pairs : creditBankMap.entrySet()) {
				}
				return;
			}

		}

		@Override
		public void onArrayResult(String[] creditBankNames,
				String[] debitBankNames) {
			// Opens the chooser with request code 0 if at least one array is non-null; its answer
			// comes back in onActivityResult.
			if (creditBankNames != null || debitBankNames != null) {
				Intent intent = new Intent(TestDemoActivity.this,
						MemChooseBankActivity.class);
				startActivityForResult(intent, 0);
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0 with extras is used; requestCode isn't checked, and the bankId stored
		// here feeds the next pay tap.
		if(resultCode==0 && data != null && data.getExtras() != null){
			String bankName = data.getExtras().getString("bankName");
			bankId = data.getExtras().getString("bankId");
			bankNameInput.setText(bankName);			
		}
		super.onActivityResult(requestCode, resultCode, data);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.color.downLoadBackFocus:
			cardType = "1";			
			break;
		case R.color.downLoadBackPressed:
			cardType = "2";
			break;
		case R.color.dialog_tiltle_blue:
			cardType = "";
			break;
		case R.color.downLoadTextPressed:// 清空银行
			bankId = "";
			bankNameInput.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_login);
		// Every PaymentCallback built later takes this as its server address, and BankListLoader
		// reads its port from it.
		uri = getString(R.string.payment_server_url);

		initViews();

		// Runs before bindListeners, so the signer has a key before any button can start a
		// payment.
		initKeys();
		bindListeners();
	}

	/**
	 * 拦截回调
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		String orderId = intent.getStringExtra("orderId");
		String payResult = intent.getStringExtra("payResult");
		String message = "";
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
			// A payResult that isn't an integer makes parseInt throw; unknown codes leave message
			// empty. E.g. orderId "12346" with payResult "2" shows "订单号：12346，支付结果：失败".
			switch (Integer.parseInt(payResult)) {
			case 1:
				message = "成功";
				break;
			case 2:
				message = "失败";
				break;
			case 0:
				message = "交易取消";
				break;
			default:
				break;
			}
			Toast.makeText(TestDemoActivity.this,
					"订单号：" + orderId + "，支付结果：" + message, Toast.LENGTH_SHORT)
					.show();
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Each of the four lifecycle callbacks closes shared dialogs before calling super.
		AppUtils.dismissDialogs();
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppUtils.dismissDialogs();
		super.onResume();
	}

	@Override
	protected void onStart() {
		AppUtils.dismissDialogs();
		super.onStart();
	}

	@Override
	protected void onStop() {
		AppUtils.dismissDialogs();
		super.onStop();
	}
}
