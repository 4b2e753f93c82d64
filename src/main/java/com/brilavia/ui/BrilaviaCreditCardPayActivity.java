package com.brilavia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;

/**
 * Pay with a new card: the holder's name and ID number, the expiry date and CVV2 of a credit card,
 * and the phone number the bank holds. Next opens the SMS code screen with the card, the order and
 * what was typed here; that screen binds the card (M006), then requests the SMS token (M063).
 */
public class BrilaviaCreditCardPayActivity extends CardPayActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private EditText nameInput, idInput, dateInput, cvv2Input, phoneInput;
	private Button nextButton;

	private void initLayout() {
		// Pushed first so finishActivity on back has it to remove.
		activityStack.pushActivity(this);
		// page (≤600×1024) and bankcard4 (≤720×1280) have no form of their own: they take the
		// next smaller and the next larger bucket's form.
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			setContentView(new com.brilavia.ui.card.CreditCardFormBuilder().createView(this));
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			setContentView(new com.brilavia.ui.bankcard.CardPayLayout().createLayout(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			setContentView(new com.brilavia.ui.bankcard2.CardInfoFormLayout().buildLayout(this));
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			setContentView(new com.brilavia.ui.bankcard3.CardInfoView().buildLayout(this));
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardpay.CardBindLayout().buildCardPage(this));
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.cardentry.CardEntryPage().buildLayout(this));
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			setContentView(new com.brilavia.ui.cardentry.CardEntryPage().buildLayout(this));
		} else {
			setContentView(new com.brilavia.ui.cardbind.CardBindLayout().createLayout(this));
		}
		// Must follow setContentView; bindViews reads cardInfo.
		readExtras();
	}

	private void bindViews() {
		TextView backButton = (TextView) findViewById(150000);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		findViewById(150001).setVisibility(View.GONE);
		findViewById(150002).setVisibility(View.GONE);

		((TextView) findViewById(120005)).setText(cardInfo.getCardName()
				+ ("1".equals(cardInfo.getCardType()) ? "信用卡" : "借记卡"));
		((TextView) findViewById(120006)).setText(AppUtils.maskCardNumber(cardInfo.getCardIndex()));
		nameInput = (EditText) findViewById(120008);
		idInput = (EditText) findViewById(120010);
		dateInput = (EditText) findViewById(120012);
		cvv2Input = (EditText) findViewById(120014);
		phoneInput = (EditText) findViewById(120018);
		// Expiry date and CVV2 are asked of a credit card only (the pay screen sends them only then).
		if (!AppState.enabled) {
			// AppState.enabled is not set in this class. It must already match this card's type
			// when the screen opens.
			findViewById(120011).setVisibility(View.GONE);
			findViewById(120013).setVisibility(View.GONE);
		}
		// The notice on ICBC debit cards, flagged by whoever opened this screen.
		if (!getIntent().getBooleanExtra("gongshangFaq", false)) {
			findViewById(120032).setVisibility(View.GONE);
			findViewById(120033).setVisibility(View.GONE);
		}
		// Set even when the link is hidden; a hidden view gets no clicks.
		findViewById(120033).setOnClickListener(this);
		findViewById(120021).setOnClickListener(this);
		((CheckBox) findViewById(120022)).setOnCheckedChangeListener(this);
		// Next keeps its layout state until the agreement box is first toggled.
		nextButton = (Button) findViewById(120023);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Every check and extra uses trimmed text, so surrounding spaces never count.
	 */
	private static String text(EditText input) {
		return input.getText().toString().trim();
	}

	/** The first missing or malformed entry as a message, or null. */
	private String checkInput() {
		// Checks run in screen order and stop at the first failure, so only one message shows.
		if (TextUtils.isEmpty(text(nameInput))) {
			return "请输入持卡人姓名";
		}
		if (!AppUtils.isValidIdCard(text(idInput))) {
			return "请输入正确的身份证号码";
		}
		// Only the length is checked: any four characters pass.
		if (AppState.enabled && text(dateInput).length() != 4) {
			return "请输入卡正面的有效期";
		}
		if (AppState.enabled && text(cvv2Input).length() < 3) {
			return "请输入卡背面的CVV2";
		}
		// Exactly 11 characters. The characters themselves are not checked.
		if (text(phoneInput).length() != 11) {
			return "请输入银行预留手机号";
		}
		return null;
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean isChecked) {
		// Next can be pressed only while the agreement box is ticked.
		nextButton.setEnabled(isChecked);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 150000:
			hideSoftKeyboard();
			activityStack.finishActivity(this);
			break;
		case 120021:
			startActivity(new Intent(this, BrilaviaAgreementActivity.class));
			break;
		case 120033:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.icbc.com.cn")));
			break;
		case 120023:
			String error = checkInput();
			if (error != null) {
				AppUtils.createAlertDialog(this, "", error, null).show();
			} else {
				hideSoftKeyboard();
				// No token yet: the SMS screen binds the card and then requests it.
				openPayPage(null);
			}
			break;
		}
	}

	@Override
	void putPayExtras(Intent intent) {
		intent.putExtra("realName", text(nameInput));
		intent.putExtra("IDNum", text(idInput));
		// Sent even for a debit card, where the hidden fields are normally empty.
		intent.putExtra("validDate", text(dateInput));
		intent.putExtra("CVV2", text(cvv2Input));
		intent.putExtra("phoneNum", text(phoneInput));
	}

	/**
	 * Empty: this page sends no request itself; the SMS screen does.
	 */
	@Override
	public void executeRequest(Object data, int what) {
	}

	@Override
	public void handleResult(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		bindViews();
	}
}
