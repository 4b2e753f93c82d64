/*
 * Builds the card-entry payment screen in code and returns its root. The root holds a title bar, a
 * scroll view beneath it and a keyboard pinned to the bottom. Inside the scroll view, an
 * order-info block sits above the input area. The input area stacks a bank-choice row over a
 * card-number field, then a hint, a next button and a hidden bank-list panel. Views are placed by
 * RelativeLayout rules that name fixed 7000xx IDs, so renumbering an ID means updating every rule
 * that names it.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.cardbind.OrderInfoView;

public class CardInputView {

	/**
	 * Creates a fresh view tree on every call and keeps nothing in fields, so two calls never
	 * share views.
	 */
	public View createCardInputView(Activity context) 
    {
		RelativeLayout _view = new RelativeLayout(context);
		
		_view.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));
		
		//titlebar
     	RelativeLayout titlebar = new TitleBarLayout().build(context);
     	titlebar.setId(700004);
     	_view.addView(titlebar, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

		//ScrollView
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(700002);
		LayoutParams scrollViewLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		scrollViewLp.addRule(RelativeLayout.BELOW, 700004);
		// The scroll view fills the height under the title bar. The keyboard is added to the same
		// root later and aligned to its bottom, so it draws over the lower part of the scroll view
		// rather than shrinking it.
		_view.addView(scrollView, scrollViewLp);
		
		RelativeLayout scrollContainer = new RelativeLayout(context);
		scrollView.addView(scrollContainer,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		//OrderInfo
		View orderInfo_v = new OrderInfoView().buildOrderInfoPage(context);
		// This block comes from the OrderInfoView in the cardbind package (see the import), not
		// the class of that name beside this one. Its ID 700001 is what the input area's BELOW
		// rule anchors to.
		orderInfo_v.setId(700001);
		orderInfo_v.setBackgroundColor(0xFFFEF6E6);
		RelativeLayout.LayoutParams tempP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		orderInfo_v.setPadding(0, 0, 0, 20);
		scrollContainer.addView(orderInfo_v, tempP);
		
		//input Panel
		RelativeLayout inputPanelContainer = new RelativeLayout(context);
		inputPanelContainer.setId(700003);
		RelativeLayout.LayoutParams inputPLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		inputPLP.addRule(RelativeLayout.BELOW,700001);
		scrollContainer.addView(inputPanelContainer, inputPLP);
		
		TextView topLine = new TextView(context);
		topLine.setBackgroundColor(0xFFCFCFCF);
		// A TextView only 1 px tall with a grey background serves as a full-width divider across
		// the top of the input area.
		inputPanelContainer.addView(topLine, new LayoutParams(LayoutParams.MATCH_PARENT,1));

		RelativeLayout inputPanel = new RelativeLayout(context);
		inputPanel.setId(700005);
		inputPanel.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000two_inputs_bg_img"));
		// The fixed 160 px height fits exactly the 82 px bank row over the 78 px card-number row
		// (82 + 78 = 160), so changing either row height means changing this one too.
		RelativeLayout.LayoutParams inputPanelParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,160);
		inputPanelParam.leftMargin = 22;
		inputPanelParam.rightMargin = 22;
		inputPanelParam.topMargin = 26;
		inputPanelContainer.addView(inputPanel, inputPanelParam);
		
		RelativeLayout chooseBankLayout = new RelativeLayout(context);
		chooseBankLayout.setId(700006);
		chooseBankLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000choose_bank_btn_img"));
		inputPanel.addView(chooseBankLayout, new LayoutParams(LayoutParams.MATCH_PARENT,82));
		
		ImageView choosedPic = new ImageView(context);
		choosedPic.setId(700011);
		LayoutParams tempP1 = new LayoutParams(54,54);
		tempP1.addRule(RelativeLayout.CENTER_VERTICAL);
		tempP1.leftMargin = 10;
		chooseBankLayout.addView(choosedPic, tempP1);
		choosedPic.setVisibility(View.GONE);
		
		TextView chooseBankText = new TextView(context);
		chooseBankText.setId(700009);
		chooseBankText.setText("请选择银行");
		chooseBankText.setTextColor(0xFF404040);
		chooseBankText.setTextSize(20);
		chooseBankText.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams bankTextParam = new LayoutParams(LayoutParams.MATCH_PARENT,82);
		bankTextParam.leftMargin = 16;
		bankTextParam.rightMargin = 16;
		// While the icon is GONE, RelativeLayout skips it as the RIGHT_OF anchor, and the text
		// starts 16 px from the row's left edge. Once the icon is shown, the text starts 10 + 54 +
		// 16 = 80 px from that edge.
		bankTextParam.addRule(RelativeLayout.RIGHT_OF,700011);
		chooseBankLayout.addView(chooseBankText, bankTextParam);
		
		RelativeLayout.LayoutParams cardNoLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,78);
		// LengthFilter(23) rejects any edit that would leave more than 23 characters in the
		// card-number field.
		RelativeLayout cardNoContainer = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(23)}, 700007, 700013, 0, "输入银行卡号",null,null);
		cardNoLP.rightMargin = 16;
		cardNoLP.leftMargin = 6;
		cardNoLP.addRule(RelativeLayout.BELOW, 700006);
		inputPanel.addView(cardNoContainer, cardNoLP);
		
		TextView hintBar = new TextView(context);
		hintBar.setId(700008);
		hintBar.setText("请按提示完成支付操作");
		hintBar.setTextColor(0xFF7F7F7F);
		hintBar.setTextSize(16);
		
		RelativeLayout.LayoutParams hintBarParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintBarParam.topMargin = 16;
		hintBarParam.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		hintBarParam.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		// Aligning both sides to the input panel (700005) gives the hint the panel's 22 px insets.
		// The next button below repeats these rules, so both match the panel's width.
		hintBarParam.addRule(RelativeLayout.BELOW, 700005);
		inputPanelContainer.addView(hintBar, hintBarParam);

		//下一步Button
		Button nextButton = new Button(context);
		nextButton.setId(700010);
		nextButton.setText("下一步");
		nextButton.setTextSize(24);
		nextButton.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		nextButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom")
				, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press")
				, null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey")));
		RelativeLayout.LayoutParams nextBtnParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		nextBtnParam.addRule(RelativeLayout.ALIGN_LEFT,700005);
		nextBtnParam.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		nextBtnParam.addRule(RelativeLayout.BELOW, 700008);
		nextBtnParam.topMargin = 26;
		// The button starts disabled; nothing in this method enables it.
		nextButton.setEnabled(false);
		inputPanelContainer.addView(nextButton,nextBtnParam);
		
		//键盘
		LinearLayout keyboard = new KeyboardLayout().buildKeyboard(context);
		keyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams keyboardLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyboardLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		_view.addView(keyboard, keyboardLP);
		
		//选择银行卡页面
		RelativeLayout bankListPanel = new RelativeLayout(context);
		bankListPanel.setId(700012);
		// Integer division runs first. For a 1284 px screen, 1284 / 5 = 256 and 256 * 2 = 512, one
		// pixel less than 1284 * 2 / 5 = 513.
		RelativeLayout.LayoutParams bPanLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,AppState.screenHeight/5*2);
		bPanLP.addRule(RelativeLayout.BELOW,700010);
		inputPanelContainer.addView(bankListPanel, bPanLP);
		// GONE keeps the panel from taking any room under the next button until it is shown.
		bankListPanel.setVisibility(View.GONE);
		return _view;
	}
}
