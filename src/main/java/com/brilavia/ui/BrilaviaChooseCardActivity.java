/*
 * Shows the banks from AppState.bankListA and AppState.bankListB as credit and debit tabs, and
 * returns the bank the user picks to the activity that started it. onCreate runs setupLayout, then
 * bindViews, then bindListeners. That order matters: setupLayout builds the content view and
 * registers this activity as the builders' listener, and bindViews can only find its views once
 * that view exists. Tab clicks go to chooseCard, which swaps the tab backgrounds and the two list
 * boxes. A bank pick, the back button and the back key all end in finishWithResult, which attaches
 * the pick if there is one.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.model.AuthInfo;
import com.brilavia.ui.card.CardListBuilder;
import com.brilavia.ui.card.CardSelectListener;
import com.brilavia.ui.bankcard.BankListPage;
import com.brilavia.ui.bankcard.OnBankSelectListener;
import com.brilavia.ui.bankcard2.BankCardClickListener;
import com.brilavia.ui.bankcard2.BankCardListLayout;

/**
 * 
 * 选择银行的
 * 
 * 
 */
public class BrilaviaChooseCardActivity extends BaseActivity implements View.OnClickListener, CardSelectListener,
		OnBankSelectListener, BankCardClickListener {

	/**
	 * These values are view ids: bindViews finds the tab labels by them and onClick matches clicks
	 * against them.
	 */
	private final int BUTTON_DEBITCARD = 130003, BUTTON_CREDITCARD = 130002;
	/**
	 * Tab codes used by chooseCard and stored in mCurrentSelectCard; they are separate from the
	 * view ids above.
	 */
	private final int CHOOSE_CARD_DEBIT = 1, CHOOSE_CARD_CREDIT = 0;
	/**
	 * Starts at the debit code so that the chooseCard(CHOOSE_CARD_CREDIT) call at the end of
	 * bindViews differs from it and passes the guard in chooseCard, which applies the first tab
	 * state.
	 */
	private int mCurrentSelectCard = CHOOSE_CARD_DEBIT; // 记录当前选中
	/**
	 * Loaded once in bindViews and set behind whichever tab label is not selected.
	 */
	private Drawable mCurrentDrawable; // 标签背景
	/** 信用卡选项 */
	private TextView mCreditcard_select;
	/** 借记卡选项 */
	private TextView mDebitcard_select;
	/** 返回按钮 */
	private TextView mBack_btn;
	private TextView mCancel_btn;
	private TextView mRight_btn;
	/** 信用卡显示内容 */
	private LinearLayout mCredit_showbox;
	/** 借记卡显示内容 */
	private LinearLayout mDebit_showbox;
	// 选择结果
	private AuthInfo selectedBankInfo;

	// 按屏幕分辨率选择布局
	private void setupLayout() {
		// Paired with finishActivity in finishWithResult. Every exit path must go through that
		// method.
		activityStack.pushActivity(this);
		// The first matching bucket wins, so order matters. For example, 600x960 fails the 540x960
		// test but passes 640x960, so it gets that branch rather than the 600x1024 one. Every builder
		// receives both bank lists and this activity as its listener.
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320) {
			// Only the two smallest buckets use their own builders; every larger size, including
			// the final else, builds BankCardListLayout.
			CardListBuilder cardListBuilder = new CardListBuilder();
			View mainView = cardListBuilder.createView(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 320 && AppState.screenHeight <= 480) {
			BankListPage bankListPage = new BankListPage();
			View mainView = bankListPage.createView(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 800) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View view = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(view);
		} else if (AppState.screenWidth <= 480 && AppState.screenHeight <= 854) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 540 && AppState.screenHeight <= 960) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View view = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			this.setContentView(view);
		} else if (AppState.screenWidth <= 640 && AppState.screenHeight <= 960) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 600 && AppState.screenHeight <= 1024) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 720 && AppState.screenHeight <= 1280) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else if (AppState.screenWidth <= 800 && AppState.screenHeight <= 1280) {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		} else {
			BankCardListLayout bankCardListLayout = new BankCardListLayout();
			View mainView = bankCardListLayout.buildLayout(this, AppState.bankListA, AppState.bankListB, this);
			setContentView(mainView);
		}
	}

	/**
	 * Must run after setupLayout, because findViewById searches the content view set there. Of the
	 * three buttons found by id 150000 to 150002, only the back button stays visible.
	 */
	private void bindViews() {

		mBack_btn = (TextView) findViewById(150000);
		mCancel_btn = (TextView) findViewById(150001);
		mRight_btn = (TextView) findViewById(150002);
		mDebitcard_select = (TextView) findViewById(BUTTON_DEBITCARD);
		mCreditcard_select = (TextView) findViewById(BUTTON_CREDITCARD);
		// 取消选择银行的功能
		mCancel_btn.setVisibility(View.GONE);
		mRight_btn.setVisibility(View.GONE);
		mBack_btn.setVisibility(View.VISIBLE);
		// The two boxes that chooseCard shows and hides; per the field docs, 130006 holds the
		// debit list and 130005 the credit list.
		mDebit_showbox = (LinearLayout) findViewById(130006);
		mCredit_showbox = (LinearLayout) findViewById(130005);
		mCurrentDrawable = ImageLoader.getDrawable(this, AppState.imageDir + "a00000_tab_btn");
		// Opens on the credit tab: the credit box is visible, the debit box is gone, and the tab
		// drawable sits behind the debit label.
		chooseCard(CHOOSE_CARD_CREDIT);
	}

	/**
	 * Only the back button and the two tabs get click listeners here; bank picks arrive through
	 * onCardSelected from the view built in setupLayout.
	 */
	private void bindListeners() {
		mBack_btn.setOnClickListener(this);
		mCreditcard_select.setOnClickListener(this);
		mDebitcard_select.setOnClickListener(this);
	}

	/**
	 * Reuses the launching intent as the result data. The "bankInfo" extra is added only when
	 * onCardSelected stored a pick, so leaving by the back button returns the intent without it.
	 * The result code is 0 either way, and the activity is removed from activityStack before
	 * finishing.
	 */
	private void finishWithResult() {
		Intent returnIntent = getIntent();
		if (selectedBankInfo != null) {
			Bundle extras = new Bundle();
			extras.putSerializable("bankInfo", selectedBankInfo);
			returnIntent.putExtras(extras);
		}
		setResult(0, returnIntent);
		activityStack.finishActivity(this);
		System.gc();
		this.finish();
	}

	@Override
	public void onCardSelected(LinearLayout bankCardItem, AuthInfo bankInfo) {
		// The pick is stored first so that finishWithResult can attach it as the "bankInfo" extra.
		selectedBankInfo = bankInfo;
		finishWithResult();
	}

	@Override
	public void executeRequest(Object data, int requestKind) {

	}

	@Override
	public void handleResult(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 150000 is the back button id that bindViews looks up.
		case 150000:
			finishWithResult();
			break;
		case BUTTON_CREDITCARD:
			chooseCard(CHOOSE_CARD_CREDIT);
			break;
		case BUTTON_DEBITCARD:
			chooseCard(CHOOSE_CARD_DEBIT);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		bindViews();
		bindListeners();
	}

	// 点击手机返回键的事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, finishWithResult runs first and the event is then passed on to the
		// superclass.
		if (keyCode == event.KEYCODE_BACK) {
			this.finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择 信用卡 借记卡
	 */
	private void chooseCard(int tab) {
		// Choosing the tab that is already selected does nothing, so repeated clicks do not reset
		// the backgrounds or the visibility.
		if (mCurrentSelectCard != tab) {
			switch (tab) {
			case CHOOSE_CARD_CREDIT:
				// 改变文字背景层
				mCurrentSelectCard = CHOOSE_CARD_CREDIT;
				// The selected label gets no background and the other label gets mCurrentDrawable.
				// For example, choosing credit puts the drawable behind the debit label and clears
				// it from the credit label.
				mDebitcard_select.setBackgroundDrawable(mCurrentDrawable);
				mCreditcard_select.setBackgroundDrawable(null);
				mCredit_showbox.setVisibility(View.VISIBLE);
				mDebit_showbox.setVisibility(View.GONE);
				break;
			case CHOOSE_CARD_DEBIT:
				mCurrentSelectCard = CHOOSE_CARD_DEBIT;
				mCreditcard_select.setBackgroundDrawable(mCurrentDrawable);
				mDebitcard_select.setBackgroundDrawable(null);
				mCredit_showbox.setVisibility(View.GONE);
				mDebit_showbox.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

}
