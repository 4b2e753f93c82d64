/*
 * Lists the user's bound cards from AppState.cardList, with a checkbox per row, and unbinds the
 * checked ones. onCreate builds a size-specific layout, records the starting card count and either
 * fills the list or shows the empty state. Delete passes '#'-joined short PANs and bank ids as
 * request id 1000, which executeRequest sends to requestDeleteCards. That method posts message 0,
 * 1 or 4; handleResult shows a dialog, removes unbound cards from AppState.cardList and posts 2 to
 * redraw. Leaving by back returns a flag saying whether the card count changed.
 */
package com.brilavia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.bankquery.BankQueryRequest;
import com.brilavia.bankquery.BankQueryResponse;
import com.brilavia.bankquery.BankQueryTransaction;
import com.brilavia.model.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑卡信息列表界面
 */
public class BrilaviaBindCardsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * One checkbox per card, indexed like AppState.cardList. collectCheckedCards relies on that
	 * index match, so buildCardList remakes the array whenever the list changes.
	 */
	private CheckBox[] cardCheckBoxes = null;
	private ScrollView cardScrollView = null;
	private LinearLayout cardListContainer;
	private Button deleteButton;
	private Button submitButton;
	private TextView emptyHintText;
	private TextView backButton;
	private TextView cancelButton;
	private TextView settingsButton;
	/**
	 * Cards checked at the last collectCheckedCards call. buildFailedCardTails drops failed cards
	 * from it, so handleResult removes only the unbound ones from AppState.cardList.
	 */
	private List<CardItem> selectedCards = new ArrayList<CardItem>();
    /**
     * Card count at creation, compared in returnToPayActivity to tell the caller whether to
     * refresh its list.
     */
    private int originalCardCount;
    private CardItem cardInfo;
    
    /**
     * 删除绑卡
     */
	private void requestDeleteCards(String shortPanStr, String bankIdStr) {
		BankQueryTransaction transaction = new BankQueryTransaction();
		BankQueryRequest request = new BankQueryRequest();
		// A '#' means more than one card was checked, so the plural setters are used; otherwise
		// the single-card ones.
		if(shortPanStr.contains("#")){
			AppUtils.fillPayRequest(this, "M008", request);
			request.setShortPans(shortPanStr);
			request.setBankIds(bankIdStr);
		}else{
			AppUtils.fillPayRequest(this, "M008", request);
			request.setShortPan(shortPanStr);
			request.setBankId(bankIdStr);
		}
		BankQueryResponse response = transaction
				.request(request,AppState.deviceToken);
		Message m = new Message();
		// On key "00" with non-empty unbind results it posts 4 with the response for per-card
		// checks, and with no results it posts 0. Any other key posts 1 with the response value as
		// the text to show.
		if ("00".equals(response.getKey())) {
			String[] resultArray = null;
			String unbindResult = response.getUnbindResults();
			if (!TextUtils.isEmpty(unbindResult))
				resultArray = unbindResult.split("#");
			if (resultArray != null && resultArray.length != 0) {
				m.obj = response;
				m.what = 4;
				this.sendUiMessage(m);
			} else {
				m.what = 0;
				this.sendUiMessage(m);
			}
		} else {
			m.obj = response.getValue();
			m.what = 1;
			this.sendUiMessage(m);
		}
	}

	private void initLayout() {
		activityStack.pushActivity(this);
		// Unlike the agreement screen, the smallest layout here needs both dimensions within
		// 240x320. A 240x400 screen therefore falls to the 320x480 branch.
		if (AppState.screenWidth <= 240 && AppState.screenHeight <= 320){
			setContentView(new com.brilavia.ui.card.BankCardListLayout().buildBankCardLayout(this));
		}else if(AppState.screenWidth <= 320 && AppState.screenHeight <= 480){
			setContentView(new com.brilavia.ui.bankcard.BoundCardPage().createView(this));
		}else if(AppState.screenWidth <= 480 && AppState.screenHeight <= 800){
			setContentView(new com.brilavia.ui.bankcard2.BankCardListPage().buildLayout(this));
		}else if(AppState.screenWidth <= 480 && AppState.screenHeight <= 854){
			setContentView(new com.brilavia.ui.bankcard2.BankCardListPage().buildLayout(this));
		}else if(AppState.screenWidth <= 540 && AppState.screenHeight <= 960){
			setContentView(new com.brilavia.ui.page.BankCardListPage().build(this));
		}else if(AppState.screenWidth <= 640 && AppState.screenHeight <= 960){
			setContentView(new com.brilavia.ui.page.BankCardListPage().build(this));
		}else if(AppState.screenWidth <= 600 && AppState.screenHeight <= 1024){
			setContentView(new com.brilavia.ui.page.BankCardListPage().build(this));
		}else if(AppState.screenWidth <= 720 && AppState.screenHeight <= 1280){
			setContentView(new com.brilavia.ui.bankcard4.BankCardListPage().createBankCardListPage(this));
		}else if(AppState.screenWidth <= 800 && AppState.screenHeight <= 1280){
			setContentView(new com.brilavia.ui.cardbind.BankCardLayout().buildBankCardLayout(this));
		}else{
			setContentView(new com.brilavia.ui.cardbind.BankCardLayout().buildBankCardLayout(this));
		}
    	Bundle bundle = this.getIntent().getExtras();
    	if(bundle!=null){
    		cardInfo = (CardItem)bundle.getSerializable("cardInfo");
    	}
    	// The count is taken once at creation, so returnToPayActivity can compare it with the size
    	// after deletions.
    	this.originalCardCount = AppState.cardList.size();
    }

	private void bindViews() {
		backButton = (TextView) findViewById(150000);
        cancelButton = (TextView) findViewById(150001);
        settingsButton = (TextView) findViewById(150002);
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
		deleteButton = (Button) findViewById(100003);
		// Delete starts disabled until updateDeleteButton sees a checked card.
		deleteButton.setEnabled(false);
		submitButton = (Button) findViewById(100004);
		cardListContainer = (LinearLayout) findViewById(100002);
		cardScrollView = (ScrollView) findViewById(100001);
		emptyHintText = (TextView) findViewById(100006);
    	// An empty list gets the hint and submit button instead of rows.
    	if (AppState.cardList.isEmpty()) {
    		this.showEmptyState();
        } else {
        	this.buildCardList();
        }
    }

    private void bindListeners() {
    	backButton.setOnClickListener(this);
    	submitButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
    }
    
    /**
     * Rebuilds every row from AppState.cardList. Sizes come from the screen class: a 320x480
     * screen gets 60-pixel rows, 32x32 logos and title size 14. Each card gets a row holding its
     * checkbox, the bank logo and the card description.
     */
    private void buildCardList(){
    	int titleFontSize = 18;
    	cardCheckBoxes = new CheckBox[AppState.cardList.size()];
    	RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 90);
    	LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
    	LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams bankLogoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bankLogoParams.leftMargin = 10;
        LinearLayout.LayoutParams cardTitleParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        cardTitleParams.leftMargin = 14;
		if (AppState.screenWidth <= 240
				&& AppState.screenHeight <= 320) {
			rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
	        bankLogoParams.leftMargin = 6;
	        cardTitleParams.leftMargin = 8;
			titleFontSize = 14;
		} else  if (AppState.screenWidth <= 320
				&& AppState.screenHeight <= 480) {
			rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 60);
			bankLogoParams = new LinearLayout.LayoutParams(32, 32);
	        bankLogoParams.leftMargin = 6;
	        cardTitleParams.leftMargin = 8;
			titleFontSize = 14;
		} else if (AppState.screenWidth <= 480
				&& AppState.screenHeight <= 800) {
			rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 90);
	        bankLogoParams.leftMargin = 10;
	        cardTitleParams.leftMargin = 14;
	        titleFontSize = 16;
		} else if (AppState.screenWidth <= 800
				&& AppState.screenHeight <= 1280) {
			bankLogoParams = new LinearLayout.LayoutParams(54,54);
			rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 100);
	        bankLogoParams.leftMargin = 14;
	        cardTitleParams.leftMargin = 18;
		} else {
			bankLogoParams = new LinearLayout.LayoutParams(54,54);
			rowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 100);
	        bankLogoParams.leftMargin = 14;
	        cardTitleParams.leftMargin = 18;
		}
        for (int i=0; i<AppState.cardList.size(); i++) {
        	cardCheckBoxes[i] = new CheckBox(this);
        }
        // Clearing first lets handleResult call this again after a deletion without duplicating
        // rows.
        cardListContainer.removeAllViews();
		for (int i = 0; i < cardCheckBoxes.length; i++) {
			CardItem card = AppState.cardList.get(i);
			CheckBox c = cardCheckBoxes[i];
			// Each check change recomputes the selection, so the delete button follows it.
			c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					updateDeleteButton();
				}
			});
			LinearLayout itemLayout = new LinearLayout(this);
			itemLayout.setBackgroundColor(Color.WHITE);
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			itemLayout.setPadding(10, 0, 12, 0);
			itemLayout.setGravity(Gravity.CENTER_VERTICAL);
			itemLayout.addView(c,checkboxParams);
            ImageView bankLogoView = new ImageView(this);
            // The logo path is AppState.imageDir plus "bank_" plus the lower-cased bank id, but
            // the view is set GONE, so it takes no room in the row.
            bankLogoView.setImageBitmap(ImageLoader.loadBitmap(this,
							new StringBuilder()
									.append(AppState.imageDir)
									.append("bank_")
									.append(card.getCardBankId()
											.toLowerCase()).toString()));
            bankLogoView.setVisibility(View.GONE);
			itemLayout.addView(bankLogoView, bankLogoParams);
			TextView cardName = new TextView(this);
			cardName.setText(AppUtils.describeCard(card));
			cardName.setTextSize(titleFontSize);
			cardName.setTextColor(0xFF404040);
			cardName.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.addView(cardName, cardTitleParams);
            // A divider goes before rows 1 to n-1 only, so n cards get n-1 one-pixel grey lines.
            if (i > 0 && i < cardCheckBoxes.length ){
            	TextView dividerLine = new TextView(this);
            	dividerLine.setBackgroundColor(0xFFCFCFCF);
            	cardListContainer.addView(dividerLine, dividerParams);
            }
            cardListContainer.addView(itemLayout, rowParams);
		}
    }

	final void updateDeleteButton(){
		String[] panInfo = this.collectCheckedCards();
    	// Enabled only when both joined strings are non-empty, that is when at least one card is
    	// checked.
    	if(!(TextUtils.isEmpty(panInfo[0])||TextUtils.isEmpty(panInfo[1]))){
    		deleteButton.setEnabled(true);
    	}else{
    		deleteButton.setEnabled(false);
    	}
	}

    private void showEmptyState() {
        emptyHintText.setVisibility(View.VISIBLE);
        cardScrollView.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.GONE);
        // Back is hidden here, and onKeyDown swallows the back key on an empty list, so submit is
        // the way on.
        backButton.setVisibility(View.GONE);
    }
    
	private void returnToPayActivity() {
		Intent intent = new Intent(this, BrilaviaBindPayActivity.class);
		// True when deletions changed the count: 3 cards at start and 1 now gives true. Result
		// code is 0 either way.
		boolean isNeedRefreshBindCardsList = originalCardCount != AppState.cardList.size();
        Bundle bundle= new Bundle();
		bundle.putBoolean("isNeedRefreshBindCardsList", isNeedRefreshBindCardsList);
		intent.putExtras(bundle);
        this.setResult(0, intent);
    	activityStack.finishActivity(this);
    	System.gc();
        finish();
    }
    
    /**
     * Walks checkboxes and cards by the same index, resets selectedCards and joins values with '#'
     * from the second match on. Checking cards 0 and 2 of three yields {"pan0#pan2",
     * "bank0#bank2"}. An empty card list yields two empty strings.
     */
    private String[] collectCheckedCards() {
    	StringBuffer shortPans = new StringBuffer();
		StringBuffer bankIds = new StringBuffer();
		if (!AppState.cardList.isEmpty()) {
			selectedCards.clear();
			int i = 0;
			int j = 0;
			do {
				if (i >= cardCheckBoxes.length)
					break;
				CardItem card = AppState.cardList.get(i);
				if (cardCheckBoxes[i].isChecked()) {
					selectedCards.add(card);
					if (j == 0) {
						bankIds.append(card.getCardBankId());
						shortPans.append(card.getCardShortPan());
					} else {
						bankIds.append("#").append(card.getCardBankId());
						shortPans.append("#").append(card.getCardShortPan());
					}
					j++;
				}
				i++;
			} while (true);
		}
		return new String[] {shortPans.toString(), bankIds.toString() };
    }
    
    /**
     * Pairs the i-th unbind result with the i-th bank id and short PAN in the response. A result
     * other than "1" is a failure: that card is dropped from selectedCards so it stays in
     * AppState.cardList, and the last four characters of its PAN are appended with '#'. Results
     * "1#0" with PANs "1111222233#9876543210" return "3210#".
     */
    private String buildFailedCardTails(BankQueryResponse response){
    	String unbindResult = response.getUnbindResults();
    	String bankIds = response.getBankIds();
    	String shortPans = response.getShortPans();
    	
    	String[] unbindResultArray = null;
    	String[] bankIdArray = null;
    	String[] shortPanArray = null;
    	
    	if (!TextUtils.isEmpty(unbindResult))
    		unbindResultArray = unbindResult.split("#");
    	if (!TextUtils.isEmpty(bankIds))
    		bankIdArray = bankIds.split("#");
    	if (!TextUtils.isEmpty(shortPans))
			shortPanArray = shortPans.split("#");
    	
		StringBuffer tailBuffer = new StringBuffer();
		for(int i=0; i<unbindResultArray.length; i++){
			String result = unbindResultArray[i];
			String shortPan = shortPanArray[i];
			String bankId = bankIdArray[i];
			
			if(!"1".equals(result)){
				CardItem failedCard = null;
				for (CardItem item : selectedCards) {
					if (item.getCardBankId().equals(bankId) && item.getCardShortPan().equals(shortPan))
						failedCard = item;
				}
				if (failedCard != null){
					selectedCards.remove(failedCard);
				}
				tailBuffer.append(shortPan.substring(shortPan.length() - 4)).append("#");
			}
		}
		return tailBuffer.toString();
    }
    
	private void goToOrderForm(){
		// Finishes the other screens in ActivityStack before opening the order form with the current
		// settings.
		activityStack.finishAllExcept(BrilaviaBindCardsActivity.class);
        Intent intent = new Intent(this, BrilaviaOrderFormActivity.class);
        Bundle bundle= new Bundle();
        // The order form receives AppState.appSettings under the key "orderInfo".
        bundle.putSerializable("orderInfo",AppState.appSettings);
        intent.putExtras(bundle);
		this.startActivity(intent);
    	System.gc();
        // This screen finishes too, so only the order form remains of the screens handled above.
        finish();
	}

	/**
	 * 获取点击按钮
	 */
	@Override
	public void onClick(View v) {

		// 100003 is delete, 100004 submit and 150000 back, matching the ids bound in bindViews.
		switch (v.getId()) {
		case 100003: {
			String[] panInfo = this.collectCheckedCards();
        	// The selection is gathered again on click; with nothing checked, an alert asks the
        	// user to pick a card.
        	if(!(TextUtils.isEmpty(panInfo[0])||TextUtils.isEmpty(panInfo[1]))){
        		this.showProgress("删除中，请稍候...");
        		// The two joined strings are the request data, and id 1000 is matched in
        		// executeRequest.
        		this.startRequest(panInfo,"删除中，请稍候...",1000);
        	}else{
        		Dialog dialog = AppUtils.createAlertDialog(this, "", "请选择您要删除的银行卡",null);
        		dialog.show();
        	}
			break;
		}
		case 100004: {
			this.goToOrderForm();
			break;
		}
		case 150000:
			this.returnToPayActivity();
		}
	}

	@Override
	public void executeRequest(Object data, int id) {
		switch (id) {
			case 1000:
				// The data is the array from onClick: short PANs first, bank ids second.
				String[] args = (String[])data;
				this.requestDeleteCards(args[0], args[1]);
			default:
				break;
		}
	}

	@Override
	public void handleResult(Message message) {
		Dialog dialog;
		// Cases 0 and 4 both remove deleted cards and then post 2, which redraws the list or shows
		// the empty state. Case 1 shows the server's text, and 1110 shows a network error.
		switch (message.what) {
			case 0:
				this.dismissProgress();
				dialog = AppUtils.createAlertDialog(this, "", "删除成功",
						null);
				dialog.show();
				AppState.cardList.removeAll(this.selectedCards);
				this.sendEmptyUiMessage(2);
				break;
			case 1:
				this.dismissProgress();
				dialog = AppUtils.createAlertDialog(this, "", message.obj.toString(),
						null);
				dialog.show();
				break;
			case 1110:
				this.dismissProgress();
				dialog = AppUtils.createAlertDialog(this, "", "网络连接错误，请稍候重新尝试",
						null);
				dialog.show();
				break;
			case 2:
				if (!AppState.cardList.isEmpty()) {
					this.buildCardList();
				} else {
					this.showEmptyState();
				}
				break;
			case 4:
				this.dismissProgress();
				// Tails "3210#5678#" give one message naming 3210 、 5678 as failed. An empty
				// result reports success instead.
				String tails = this.buildFailedCardTails((BankQueryResponse)message.obj);
				if (!TextUtils.isEmpty(tails)) {
					String[] tailArray = tails.split("#");
					if (tailArray != null && tailArray.length > 0) {
						StringBuilder builder = new StringBuilder();
						builder.append("您尾号为");
						for (int i = 0; i < tailArray.length; i++) {
							if (i < tailArray.length) {
								builder.append(tailArray[i]);
								if (i != tailArray.length - 1) {
									builder.append(" 、 ");
								}
							}
						}
						dialog = AppUtils.createAlertDialog(this, "", builder
								.append("的卡解除绑定失败，请稍后再试").toString(), null);
						dialog.show();
					}
				} else {
					dialog = AppUtils.createAlertDialog(this, "", "删除成功", null);
					dialog.show();
				}
				// Only cards still in selectedCards, the ones that were unbound, leave the list.
				AppState.cardList.removeAll(this.selectedCards);
				this.sendEmptyUiMessage(2);
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout();
        this.bindViews();
        this.bindListeners();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the pay screen while cards remain. On an empty list the key is consumed
		// and ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(AppState.cardList.size()>0)
				this.returnToPayActivity();
			else
				return true;
	    }
        return super.onKeyDown(keyCode, event);  
    }

}
