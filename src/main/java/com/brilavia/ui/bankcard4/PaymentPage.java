/*
 * Assembles a payment screen as a RelativeLayout: an action bar at the top, a ScrollView below it
 * holding the ProductInfoView header and a form panel, and the KeyboardLayout keypad pinned over
 * the bottom edge. The form panel stacks its parts with BELOW rules on fixed ids: a box holding a
 * bank chooser row and a card-number input, then a tip line, a disabled continue button and a
 * hidden bank list container. Every rule names the id of a sibling in the same parent, so ids in
 * the 700000 range must stay unique, and a view moved to another parent loses its anchor. The
 * method only builds views; it sets no listeners and changes no state after construction.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class PaymentPage {

	public View createPaymentPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));

		// ActionBarLayout builds the top bar; id 700004 lets the scroll view anchor BELOW it.
		RelativeLayout actionbar = new ActionBarLayout().buildActionBar(activity);
		actionbar.setId(700004);
		layout.addView(actionbar, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(700002);
		// FILL_PARENT height combined with BELOW 700004 makes the scroll view take the rest of the
		// screen under the bar.
		RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewLayoutParams.addRule(RelativeLayout.BELOW, 700004);
		layout.addView(scrollView, scrollViewLayoutParams);

		RelativeLayout contentLayout = new RelativeLayout(activity);
		// A ScrollView accepts only one direct child, so everything scrollable goes into this one
		// layout.
		scrollView.addView(contentLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// product info
		View productInfo = new ProductInfoView().createProductInfo(activity);
		productInfo.setId(700001);
		// This is the same colour ProductInfoView already gives its root. The 20 px bottom padding
		// separates the header from the form.
		productInfo.setBackgroundColor(0xFFFEF6E6);
		RelativeLayout.LayoutParams productInfoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		productInfo.setPadding(0, 0, 0, 20);
		contentLayout.addView(productInfo, productInfoLayoutParams);

		// content
		RelativeLayout contentPanel = new RelativeLayout(activity);
		contentPanel.setId(700003);
		RelativeLayout.LayoutParams contentPanelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// BELOW 700001 puts the form panel under the header; the rule works because both are
		// children of contentLayout.
		contentPanelLayoutParams.addRule(RelativeLayout.BELOW, 700001);
		contentLayout.addView(contentPanel, contentPanelLayoutParams);

		TextView separatorLine = new TextView(activity);
		separatorLine.setBackgroundColor(0xFFCFCFCF);
		// A 1 px tall, full-width view acts as a divider. With no rules it sits at the panel's top
		// left, inside the 26 px gap above the bank box.
		contentPanel.addView(separatorLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				1));
		
		RelativeLayout bank_view = new RelativeLayout(activity);
		bank_view.setId(700005);
		bank_view.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir
				+ "a00000two_inputs_bg_img"));
		RelativeLayout.LayoutParams bankViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 160);
		bankViewLayoutParams.leftMargin = 22;
		bankViewLayoutParams.rightMargin = 22;
		bankViewLayoutParams.topMargin = 26;
		contentPanel.addView(bank_view, bankViewLayoutParams);

		RelativeLayout select_bank_view = new RelativeLayout(activity);
		select_bank_view.setId(700006);
		select_bank_view.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir
				+ "a00000choose_bank_btn_img"));
		// The chooser row fills the top 82 px of the box at full box width.
		bank_view.addView(select_bank_view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 82));

		// bank icon
		ImageView iconView = new ImageView(activity);
		iconView.setId(700011);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(54, 54);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.leftMargin = 10;
		select_bank_view.addView(iconView, lp);
		// The icon starts GONE, so until it is shown it takes no space in the chooser row.
		iconView.setVisibility(View.GONE);

		TextView selectBankTip = new TextView(activity);
		selectBankTip.setId(700009);
		selectBankTip.setText("请选择银行");
		selectBankTip.setTextColor(0xFF404040);
		selectBankTip.setTextSize(20);
		selectBankTip.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams selectBankTipLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 82);
		selectBankTipLayoutParams.leftMargin = 16;
		selectBankTipLayoutParams.rightMargin = 16;
		// RelativeLayout skips a GONE anchor, and the icon has no rule of its own, so while the
		// icon is hidden this rule is dropped and the prompt starts 16 px from the row's left
		// edge.
		selectBankTipLayoutParams.addRule(RelativeLayout.RIGHT_OF, 700011);
		select_bank_view.addView(selectBankTip, selectBankTipLayoutParams);

		// card number input
		RelativeLayout cardNumInput = AppUtils.createInputLayout(activity, new InputFilter[] { new InputFilter.LengthFilter(
				23) }, 700007, 700013, 0,
				"输入银行卡号", null, null);
		// The input from AppUtils.createInputLayout has its length capped at 23 characters by the
		// LengthFilter. Its 78 px row sits BELOW the chooser row 700006 inside the same box.
		RelativeLayout.LayoutParams cardNumInputLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 78);
		cardNumInputLayoutParams.rightMargin = 16;
		cardNumInputLayoutParams.leftMargin = 6;
		cardNumInputLayoutParams.addRule(RelativeLayout.BELOW, 700006);
		bank_view.addView(cardNumInput, cardNumInputLayoutParams);

		TextView tipView = new TextView(activity);
		tipView.setId(700008);
		tipView.setText("请按提示完成支付操作");
		tipView.setTextColor(0xFF7F7F7F);
		tipView.setTextSize(16);
		RelativeLayout.LayoutParams tipViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tipViewLayoutParams.topMargin = 16;
		// ALIGN_LEFT and ALIGN_RIGHT on 700005 give the tip the same horizontal span as the bank
		// box, including its 22 px side margins.
		tipViewLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		tipViewLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		tipViewLayoutParams.addRule(RelativeLayout.BELOW, 700005);
		contentPanel.addView(tipView, tipViewLayoutParams);

		Button contBtn = new Button(activity);
		contBtn.setId(700010);
		contBtn.setText("下一步");
		contBtn.setTextSize(24);
		// The first three colour arguments are white and the fourth is grey; the background
		// likewise takes a grey image as its last drawable.
		contBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		contBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null, ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")));
		RelativeLayout.LayoutParams continueBtnParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		continueBtnParams.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		continueBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		continueBtnParams.addRule(RelativeLayout.BELOW, 700008);
		continueBtnParams.topMargin = 26;
		// The button is created disabled, so it cannot be pressed until something calls
		// setEnabled(true).
		contBtn.setEnabled(false);

		contentPanel.addView(contBtn, continueBtnParams);

		// keyboard
		LinearLayout keyboard = new KeyboardLayout().createKeyboard(activity);
		keyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams keyboard_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The keypad is added to the root layout so it stays over the scroll view rather than
		// scrolling with it.
		keyboard_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Besides the pinning, it is added after the scroll view, and RelativeLayout draws
		// children in add order, so the keypad is drawn above the scrolled content.
		layout.addView(keyboard, keyboard_params);

		RelativeLayout bankListContainer = new RelativeLayout(activity);
		bankListContainer.setId(700012);

		RelativeLayout.LayoutParams bankListContainer_params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		bankListContainer_params.addRule(RelativeLayout.BELOW, 700010);
		contentPanel.addView(bankListContainer, bankListContainer_params);
		// While it is GONE, the container takes no space below the continue button.
		bankListContainer.setVisibility(View.GONE);

		// Only the root is returned; the inner views are reached through their fixed ids.
		return layout;
	}

}
