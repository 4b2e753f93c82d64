/*
 * Collects a card number for an order and sends it for verification before moving on to card
 * payment. It picks a layout by screen size, reads the order, a prefilled card and the source-page
 * flag from the intent, and fills in the order details, a header that expands and collapses, and
 * the card field. Digits come from a custom numeric keyboard, and a text watcher groups them in
 * fours and keeps an encrypted copy. Submitting goes through startRequest to executeRequest and
 * verifyCardNumber, and the reply message reaches handleResult. From there openCardPayPage matches
 * the returned bank against the lists built in loadBankLists and starts
 * BrilaviaCreditCardPayActivity. A bank picked in BrilaviaChooseCardActivity comes back through
 * onActivityResult.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.CardNumberCipher;
import com.brilavia.model.AuthInfo;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;
import com.brilavia.request.cardverify.CardRequest;
import com.brilavia.request.cardverify.CardResponse;
import com.brilavia.request.cardverify.CardVerifier;
import com.brilavia.ui.bankcard3.ChooseBankView;
import com.brilavia.ui.bankcard4.PaymentPage;
import com.brilavia.ui.bankcard.BankCardPage;
import com.brilavia.ui.cardpay.CardInputView;
import com.brilavia.ui.page.PaymentPageView;
import com.brilavia.ui.cardbind.BankCardView;

import java.util.ArrayList;

public class BrilaviaOrderFormActivity extends BaseActivity implements View.OnClickListener {

	private OrderInfo orderInfo;// 订单信息
	/**
	 * Read from the "isFromSecondPayPage" extra; when true, initViews hides the existing-card
	 * button and shows the back button.
	 */
	private boolean fromSecondPayPage;// 是否来源于第二付款页面
	// 控件
	private RelativeLayout expandedLayout,// 展开的上面显示的布局
			collapsedLayout;// 合起时候显示的布局
	private ImageButton expandButton;
	// 标题栏控件
	private TextView backButton,// 返回按钮
			existingCardButton,// 已有卡付款
			manageCardsButton;// 绑卡处隐藏的菜单

	private TextView productText, orderTotalText, merchantText, dateText, orderIdText, summaryProductText, summaryAmountText;
	/**
	 * Scroll distance used by toggleExpand: smoothScrollTo(scrollOffset, 0) when expanding and
	 * smoothScrollTo(0, scrollOffset) when collapsing. It is static, so every instance shares one
	 * value.
	 */
	public static int scrollOffset = 220;
	private ScrollView scrollView;
	private RelativeLayout cardSelectLayout;// 正常选择银行卡行
	private TextView bankNameText;
	private ImageView bankIcon;// 银行图标
	EditText cardNumberEdit;// 卡号
	RelativeLayout noticeLayout; // 键盘弹出时显示的布局
	Button submitButton; // 提交按钮
	/**
	 * Set from the digits, with spaces removed, in initViews and on every text change;
	 * verifyCardNumber decrypts it with the same AppState.defaultPin.
	 */
	String encryptedCardNo; // 加密后的卡号
	// 切换编辑模式
	private NumericKeyboard keyboardHelper = new NumericKeyboard();
	/**
	 * Guards against re-entry during grouping: setText inside afterTextChanged fires the watcher
	 * again, and the flag alternates so that the nested call skips regrouping and only sets the
	 * flag back to true.
	 */
	boolean formatting = true;
	/**
	 * Replaced in bindViews by the "mCardInfo" extra whenever extras exist. It becomes null if
	 * that extra is missing, and initViews then skips the card block.
	 */
	private CardItem cardInfo = new CardItem();// 传递的数据
	/**
	 * The last bank returned by BrilaviaChooseCardActivity; openCardPayPage compares it with the
	 * verified bank to decide whether to rewrite the bank label.
	 */
	private AuthInfo selectedBank;// 存储选择的卡

	/**
	 * Pushes onto activityStack, which finishWithResult pops. The size buckets are checked in the
	 * same order as in BrilaviaChooseCardActivity and the first match wins, but here the buckets
	 * use different page classes and only the last two share BankCardView. The extras are read
	 * here because initViews depends on orderInfo, cardInfo and fromSecondPayPage.
	 */
	private void bindViews() {
		activityStack.pushActivity(this);
		// 按屏幕分辨率选择布局
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			com.brilavia.ui.card.BankCardPage page = new com.brilavia.ui.card.BankCardPage();
			View view = page.buildBankCardPage(this);
			setContentView(view);
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			BankCardPage card = new BankCardPage();
			View view = card.buildBankCardPage(this);
			this.setContentView(view);
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			com.brilavia.ui.bankcard2.BankCardPage card = new com.brilavia.ui.bankcard2.BankCardPage();
			View view = card.createView(this);
			this.setContentView(view);
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			ChooseBankView chooseBankView = new ChooseBankView();
			View mainView = chooseBankView.buildLayout(this);
			this.setContentView(mainView);
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			CardInputView view = new CardInputView();
			View mainView = view.createCardInputView(this);
			this.setContentView(mainView);
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			com.brilavia.ui.cardentry.BankCardPage bankCardPage = new com.brilavia.ui.cardentry.BankCardPage();
			View mainView = bankCardPage.buildBankCardPage(this);
			this.setContentView(mainView);
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			PaymentPageView view = new PaymentPageView();
			View mainView = view.buildPaymentPage(this);
			this.setContentView(mainView);
		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
			PaymentPage view = new PaymentPage();
			View mainView = view.createPaymentPage(this);
			this.setContentView(mainView);
		} else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
			BankCardView bankCardView = new BankCardView();
			View view = bankCardView.buildBankCardPage(this);
			this.setContentView(view);
		} else {
			BankCardView bankCardView = new BankCardView();
			View view = bankCardView.buildBankCardPage(this);
			this.setContentView(view);
		}
		Bundle mExtras = getIntent().getExtras();
		if (mExtras != null) {
			orderInfo = (OrderInfo) mExtras.getSerializable("orderInfo");
			cardInfo = (CardItem) mExtras.getSerializable("mCardInfo");
			fromSecondPayPage = mExtras.getBoolean("isFromSecondPayPage");
		}
	}

	/**
	 * Runs after bindViews, which set the content view these ids are looked up in and the fields
	 * used below.
	 */
	private void initViews() {
		this.expandButton = (ImageButton) findViewById(600006);
		this.expandedLayout = (RelativeLayout) findViewById(600000);
		this.collapsedLayout = (RelativeLayout) findViewById(600004);
		// 选择银行卡的地方
		cardSelectLayout = (RelativeLayout) findViewById(700006);
		scrollView = (ScrollView) findViewById(700002);
		// 卡号
		cardNumberEdit = (EditText) findViewById(700007);
		// Input type 0 is InputType.TYPE_NULL, which stops the system soft keyboard from opening;
		// digits come from keyboardHelper instead, shown when the field is clicked.
		cardNumberEdit.setInputType(0);
		backButton = (TextView) findViewById(150000);
		existingCardButton = (TextView) findViewById(150001);
		manageCardsButton = (TextView) findViewById(150002);
		manageCardsButton.setVisibility(View.GONE);

		if (this.fromSecondPayPage) {
			// 从第二页过来
			existingCardButton.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);

		}

		submitButton = (Button) findViewById(700010);
		noticeLayout = (RelativeLayout) findViewById(700012);
		bankNameText = (TextView) findViewById(700009);
		bankIcon = (ImageView) findViewById(700011);
		productText = (TextView) findViewById(600014);
		orderTotalText = (TextView) findViewById(600013);
		merchantText = (TextView) findViewById(600015);
		dateText = (TextView) findViewById(600016);
		orderIdText = (TextView) findViewById(600017);
		summaryProductText = (TextView) findViewById(600001);
		summaryAmountText = (TextView) findViewById(600002);
		// The product name and the formatted amount appear both in the expanded details and in the
		// collapsed summary.
		if (this.orderInfo != null) {
			this.productText.setText(orderInfo.getProductName());
			this.orderTotalText.setText(AppUtils.formatAmountYuan(orderInfo.getAmount()));
			this.merchantText.setText(orderInfo.getMerchantName());
			this.dateText.setText(AppUtils.formatDate(orderInfo.getOrderDate()));
			this.orderIdText.setText(orderInfo.getOrderId());
			this.summaryProductText.setText(orderInfo.getProductName());
			this.summaryAmountText.setText(AppUtils.formatAmountYuan((orderInfo.getAmount())));
		}
		if (cardInfo != null) {
			// 设置银行卡
			if (!cardInfo.getCardIndex().equals("")) {
				String cardNo = cardInfo.getCardIndex();
				// 增加显示的空格
				if (formatting) {
					String afterStr = cardNo.toString().replace(" ", "").trim();
					StringBuffer str1 = new StringBuffer(afterStr);
					int index = 0;
					for (int i = 0; i < afterStr.length(); i++) {
						if (i > 0 && i % 4 == 0) {
							str1.insert(index + i, " ");
							index++;
						}
					}
					String after = str1.toString().trim();
					// The watcher is attached later in bindListeners, so this setText does not
					// reach it and the flag stays false; the watcher's first call then only sets
					// it back to true.
					formatting = false;
					// 设置显示卡号
					cardNumberEdit.setText(after);
				} else {
					formatting = true;
				}

				// 加密卡号并赋值给全局
				encryptedCardNo = CardNumberCipher.encrypt(cardNo.toString().replace(" ", "").trim(),
						AppState.defaultPin);
				// 设置确认按钮(大于13位则启用)
				if (!TextUtils.isEmpty(cardNo) && 13 < cardNo.toString().trim().length()) {
					submitButton.setEnabled(true);

				} else {
					submitButton.setEnabled(false);
				}
			}
			// The label suffix follows the card type: "1" gives the credit card label and any
			// other value gives the debit label.
			if (!AppState.apiClient.getValue().equals("")) {
				if (cardInfo.getCardType().equals("1")) {
					bankNameText.setText(AppState.apiClient.getValue() + "信用卡");
				} else {

					bankNameText.setText(AppState.apiClient.getValue() + "借记卡");
				}
			}
		}
	}

	private void bindListeners() {
		this.expandButton.setOnClickListener(this);
		// 已有卡
		this.existingCardButton.setOnClickListener(this);
		// 返回
		this.backButton.setOnClickListener(this);
		// 管理项目
		this.manageCardsButton.setOnClickListener(this);
		// 点击进入银行列表
		this.cardSelectLayout.setOnClickListener(this);
		// 提交按钮事件
		this.submitButton.setOnClickListener(this);
		// 监听键盘编辑
		this.cardNumberEdit.setOnClickListener(this);
		// 设置TextView监听器
		cardNumberEdit.addTextChangedListener(new TextWatcher() {
			// Strips the spaces, regroups the digits in fours (see initViews) and sets the text
			// back. That re-enters this method once with formatting false; the nested call only
			// resets the flag, but it still runs the encryption and button update below.
			public void afterTextChanged(Editable editable) {
				if (formatting) {
					String afterStr = editable.toString().replace(" ", "").trim();
					StringBuffer str1 = new StringBuffer(afterStr);
					int index = 0;
					for (int i = 0; i < afterStr.length(); i++) {
						if (i > 0 && i % 4 == 0) {
							str1.insert(index + i, " ");
							index++;
						}
					}
					String after = str1.toString().trim();
					formatting = false;
					cardNumberEdit.setText(after);
				} else {
					formatting = true;
				}

				// Only the bare digits are encrypted, so decrypting in verifyCardNumber gives
				// digits without spaces.
				encryptedCardNo = CardNumberCipher.encrypt(editable.toString().replace(" ", "").trim(),
						AppState.defaultPin);
				// 设置确认按钮(大于13位则启用)
				if (!TextUtils.isEmpty(editable) && 13 < editable.toString().trim().length()) {
					submitButton.setEnabled(true);

				} else {
					submitButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

	}

	/**
	 * Rebuilds the shared lists that BrilaviaChooseCardActivity shows and openCardPayPage
	 * searches. Each entry takes the bank code as signKey, the name looked up from the matching
	 * map as token, and a nonce of "1" for credit or "2" for debit; onActivityResult and
	 * openCardPayPage read that nonce as the card type. The lists are cleared first so that
	 * entries are not duplicated, and a null code array leaves its list empty.
	 */
	private void loadBankLists() {
		AppState.bankListA.clear();
		AppState.bankListB.clear();
		// 信用卡银行列表
		if (AppState.creditBankCodes != null) {
			for (String bankcode : AppState.creditBankCodes) {
				AuthInfo e = new AuthInfo();
				e.setSignKey(bankcode);
				e.setToken(AppState.creditBankNames.get(bankcode));
				e.setNonce("1");
				AppState.bankListA.add(e);
			}
		}
		// 借记卡银行列表
		if (AppState.debitBankCodes != null) {
			for (String bankcode : AppState.debitBankCodes) {
				AuthInfo e = new AuthInfo();
				e.setSignKey(bankcode);
				e.setToken(AppState.debitBankNames.get(bankcode));
				e.setNonce("2");
				AppState.bankListB.add(e);
			}
		}
	}

	// 显示键盘
	private void showSecureKeyboard() {
		// Attaches only when the keyboard is not already showing; the listener shows noticeLayout
		// while the keyboard is up.
		if (!keyboardHelper.isShown()) {
			keyboardHelper.attach(this, this.cardNumberEdit, new KeyboardListener() {
				@Override
				public void onShow() {
					// 键盘弹出
					noticeLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onHide() {
					// 键盘收回
					noticeLayout.setVisibility(View.GONE);
				}
			}, false);
		}
	}

	/**
	 * Sets no result for the caller. It hides the soft keyboard and pops the entry that bindViews
	 * pushed onto activityStack.
	 */
	private void finishWithResult() {
		hideSoftKeyboard();
		activityStack.finishActivity(this);
		System.gc();
		this.finish();
	}

	// 绑卡管理
	private void openBindCards() {
		Intent intent = new Intent(this, BrilaviaBindCardsActivity.class);
		this.startActivity(intent);
	}

	// 展开与合并的
	private void toggleExpand() {
		// The visibility of collapsedLayout holds the state: visible means the header is collapsed
		// now, so this branch expands it.
		if (collapsedLayout.getVisibility() == View.VISIBLE) {
			// 合起的布局可见,则展开
			LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Pins the button to the bottom right of the layout about to be shown, 600000 when
			// expanded and 600004 when collapsed.
			layout.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
			layout.rightMargin = 10;
			expandButton.setLayoutParams(layout);
			scrollView.smoothScrollTo(scrollOffset, 0);
			// 标准层
			collapsedLayout.setVisibility(View.GONE);
			// 扩展层
			expandedLayout.setVisibility(View.VISIBLE);

			// Turns the button from 180 to 0 degrees over 500 ms. setFillAfter keeps the final
			// angle, so the collapse branch turns it back from 0 to 180.
			RotateAnimation ra = new RotateAnimation(180, 0, // fromDegrees, toDegrees
					Animation.RELATIVE_TO_SELF, 0.5f, // pivotX
					Animation.RELATIVE_TO_SELF, 0.5f);// pivotY
			ra.setDuration(500);
			ra.setFillAfter(true);
			expandButton.startAnimation(ra);
		} else {
			// 折叠
			LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addRule(RelativeLayout.ALIGN_BOTTOM, 600004);
			layout.rightMargin = 10;
			expandButton.setLayoutParams(layout);
			// 标准层
			collapsedLayout.setVisibility(View.VISIBLE);
			// 扩展层
			expandedLayout.setVisibility(View.GONE);
			scrollView.smoothScrollTo(0, scrollOffset);
			RotateAnimation ra = new RotateAnimation(0, 180, // fromDegrees, toDegrees
					Animation.RELATIVE_TO_SELF, 0.5f, // pivotX
					Animation.RELATIVE_TO_SELF, 0.5f);// pivotY
			ra.setDuration(500);
			ra.setFillAfter(true);
			expandButton.startAnimation(ra);
		}
	}

	@Override
	public void executeRequest(Object data, int requestKind) {
		// Kind 0 is the one the submit click passes to startRequest; any other kind is ignored.
		switch (requestKind) {
		case 0:
			verifyCardNumber();
			break;
		}
	}

	@Override
	public void handleResult(Message msg) {
		// Codes 0 and 1 come from verifyCardNumber, and every case dismisses the progress shown on
		// submit; 1110 shows a network error dialog.
		switch (msg.what) {
		case 0:
			dismissProgress();
			String bankId = (String) msg.getData().get("bankId");
			String cardType = msg.getData().getString("cardType");
			// Saved before openCardPayPage, which reads it for the ICBC debit notice.
			this.noticeFlag = msg.getData().getString("noticeFlag");
			// 页面处理
			openCardPayPage(cardType, bankId);
			break;
		case 1:
			// 银行卡验证失败
			dismissProgress();
			String responseMsg = msg.getData().getString("responseMsg");
			Log.d(">>>>>QmoneyOrderFormActivity<<<<<", "银行卡验证信息 " + responseMsg);
			AppUtils.createAlertDialog(this, "", responseMsg, null).show();
			break;
		case 1110:
			dismissProgress();
			AppUtils.createAlertDialog(this, "", "网络连接错误，请稍候重新尝试", null).show();
			break;
		}
	}

	/**
	 * Uses the decrypted copy first and falls back to the digits in the field when decryption
	 * gives null or empty. The request is filled as "M057" and sent with AppState.deviceToken. A
	 * response key of "00" becomes message 0 with bankId, cardType and noticeFlag; any other key
	 * becomes message 1, whose response value handleResult shows in a dialog.
	 */
	public void verifyCardNumber() {
		CardVerifier verifier = new CardVerifier();
		CardRequest request = new CardRequest();
		String cardNo = CardNumberCipher.decrypt(encryptedCardNo, AppState.defaultPin);
		boolean isNull = "".equals(cardNo) || cardNo == null;
		if (isNull) {
			// 解密结果为空，则取控件中的卡号
			cardNo = cardNumberEdit.getText().toString().replace(" ", "");
		}
		request.setCardNumber(cardNo);
		AppUtils.fillPayRequest(this, "M057", request);
		CardResponse response = verifier.request(request, AppState.deviceToken);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if ("00".equals(response.getKey())) {
			// 验证卡号成功
			bundle.putString("bankId", response.getBankId());
			bundle.putString("cardType", response.getCardType());
			bundle.putString("noticeFlag", response.getNoticeFlag());
			msg.setData(bundle);
			msg.what = 0;
		} else {
			// 验证卡号码失败
			bundle.putString("responseMsg", response.getValue());
			msg.setData(bundle);
			msg.what = 1;
		}
		this.sendUiMessage(msg);
	}

	// 网络返回消息
	private String noticeFlag = "1";

	/**
	 * The card type picks the list and the value of AppState.enabled: "1" uses bankListA and true,
	 * "2" uses bankListB and false, and anything else shows the error and returns. The search then
	 * takes the first entry whose signKey equals bankId.
	 */
	private void openCardPayPage(String cardType, String bankId) {
		Intent intent = new Intent(BrilaviaOrderFormActivity.this, BrilaviaCreditCardPayActivity.class);
		ArrayList<AuthInfo> bankList = null;
		AuthInfo matched = null;
		String cardTypeName = null;
		if ("1".equals(cardType)) {
			// 信用卡
			bankList = AppState.bankListA;
			AppState.enabled = true;
			cardTypeName = "信用卡";
		} else if ("2".equals(cardType)) {
			bankList = AppState.bankListB;
			AppState.enabled = false;
			cardTypeName = "借记卡";
		} else {
			// 不是信用卡也不是借记卡
			String msg = "您填写的银行卡不在受理范围内";
			showErrorDialog(msg);
			return;
		}// 遍历以找到对应的银行卡
		for (int j = 0; j < bankList.size(); j++) {
			AuthInfo bank = bankList.get(j);
			if (bankId.equals(bank.getSignKey())) {
				// 找到了对应的信息
				matched = bank;
				// 设置选择银行信息
				if (this.selectedBank != null) {
					// The label is rewritten only when selectedBank differs in name or card type.
					// For example, if the user picked a bank with nonce "1" and verification
					// returns the same bank with cardType "1", the label stays as it is.
					if (!(!TextUtils.isEmpty(selectedBank.getToken())
							&& this.selectedBank.getToken().equals(matched.getToken())
							&& !TextUtils.isEmpty(selectedBank.getNonce()) && selectedBank.getNonce().equals(cardType))) {
						this.bankIcon.setImageBitmap(ImageLoader.loadBitmap(this, AppState.imageDir + "bank_"
								+ bank.getSignKey().toLowerCase()));
						this.bankIcon.setVisibility(View.GONE);
						this.bankNameText.setText(bank.getToken() + cardTypeName);
					}
				} else {
					this.bankIcon.setImageBitmap(ImageLoader.loadBitmap(this, AppState.imageDir + "bank_"
							+ bank.getSignKey().toLowerCase()));
					this.bankIcon.setVisibility(View.GONE);
					this.bankNameText.setText(bank.getToken() + cardTypeName);
				}
				// Carries the bare digits from the field, plus the bank id, name, type and the
				// list entry's timestamp, on to the payment page.
				CardItem currentCard = new CardItem();
				currentCard.setCardBankId(bankId);
				currentCard.setCardName(bank.getToken());
				currentCard.setCardType(cardType);
				currentCard.setCardLastUsedTime(bank.getTimestamp());
				String cardIndex = this.cardNumberEdit.getText().toString().replace(" ", "").trim();
				currentCard.setCardIndex(cardIndex);

				Bundle mExtras = new Bundle();
				// The "gongshangFaq" extra is set only for bankId "ICBC" with cardType "2", and
				// only when noticeFlag is "0" or null.
				if (bankId.equals("ICBC") && cardType.equals("2")) {
					// 工行借记卡提示
					if ("0".equals(this.noticeFlag) || this.noticeFlag == null) {
						mExtras.putBoolean("gongshangFaq", true);
					}
				}

				mExtras.putSerializable("cardInfo", currentCard);
				mExtras.putSerializable("orderInfo", this.orderInfo);
				intent.putExtras(mExtras);
				this.startActivity(intent);
				// Stops at the first match, so at most one payment page is started.
				break;
			}
		}
		// Also reached when the chosen list is empty.
		if (matched == null) {
			// 未找到相匹配的银行卡信息
			String msg = "您填写的银行卡不在受理范围内";
			showErrorDialog(msg);
		}
	}

	// 错误信息提示
	private MessageDialog errorDialogHelper;
	private AlertDialog errorDialog;

	private void showErrorDialog(String msg) {
		// The dialog is built once and reused. The message is replaced on each call and the dialog
		// is shown only if it is not already showing, so repeated errors update it instead of
		// stacking.
		if (this.errorDialog == null || errorDialogHelper == null) {
			errorDialogHelper = new MessageDialog(BrilaviaOrderFormActivity.this);
			errorDialog = errorDialogHelper.buildDialog();
		}
		errorDialogHelper.setMessage(msg);
		if (!this.errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 is what BrilaviaChooseCardActivity always returns. The "bankInfo" extra is absent
		// when the user backed out, so item is null in that case.
		switch (resultCode) {
		case 0:
			// 返回结果有数据
			AuthInfo item = (AuthInfo) data.getSerializableExtra("bankInfo");
			// The label changes only when both the name and the nonce are present; nonce "1" means
			// credit and any other non-empty nonce means debit. selectedBank is stored even when
			// the label is left unchanged.
			if (item != null) {
				String typeMsg = null;
				if (!TextUtils.isEmpty(item.getNonce())) {
					if ("1".equals(item.getNonce())) {
						typeMsg = "信用卡";
					} else {
						typeMsg = "借记卡";
					}
				}
				if (!TextUtils.isEmpty(item.getToken()) && !TextUtils.isEmpty(typeMsg)) {
					this.bankIcon.setImageBitmap(ImageLoader.loadBitmap(this, AppState.imageDir + "bank_"
							+ item.getSignKey().toLowerCase()));
					this.bankIcon.setVisibility(View.GONE);
					this.bankNameText.setText(item.getToken() + typeMsg);
				}

				this.selectedBank = item;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 600006:
			// 扩展标题栏
			toggleExpand();
			break;
		case 150002:
			// 点击管理已绑银行卡
			keyboardHelper.hideKeyboard();
			openBindCards();
			break;
		case 150000:
			// 返回
			if (keyboardHelper.isShown()) {
				keyboardHelper.hideKeyboard();
			} else {
				finishWithResult();
			}
			break;
		case 150001:
			// 已有卡直接进行付款!
			if (keyboardHelper.isShown()) {
				keyboardHelper.hideKeyboard();
			} else {
				finishWithResult();
			}
			break;
		case 700006:
			// 银行选择
			Intent intent = new Intent(this, BrilaviaChooseCardActivity.class);
			this.startActivityForResult(intent, 0);
			break;
		case 700007:
			showSecureKeyboard();
			break;
		// 提交卡号验证
		case 700010:
			// startRequest with kind 0 leads to executeRequest and then verifyCardNumber, whose
			// message reaches handleResult.
			keyboardHelper.hideKeyboard();
			showProgress("验证卡号，请稍候...");
			this.startRequest(null, "验证卡号，请稍候...", 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: bindViews sets the content view and reads the extras, initViews finds and
		// fills the views, bindListeners needs those views, and loadBankLists fills the lists used
		// by the bank chooser and by matching.
		bindViews();
		initViews();
		bindListeners();
		this.loadBankLists();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the keyboard is showing, the key only closes it and returns true, consuming the
		// event; otherwise the activity finishes and the event goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboardHelper.isShown()) {
				keyboardHelper.hideKeyboard();
				return true;
			} else {
				finishWithResult();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
