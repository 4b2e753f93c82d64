/*
 * Builds the view tree for a bank card entry screen and returns its root; no listeners are
 * attached here. A top bar sits at the top, and a scroll view fills the space below it. The scroll
 * view holds the order block from OrderInfoPage, then a content block with a bank picker row, a
 * card number field, a notice, a disabled next button and a hidden panel. A keyboard from
 * KeyboardLayout is pinned to the bottom of the root. Views get numeric ids in the 7000xx range,
 * which the RelativeLayout rules such as BELOW and ALIGN_LEFT use to place siblings against each
 * other.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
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

public class BankCardPage {
	/**
	 * Creates new view objects on every call and reads only AppState's image directory and screen
	 * height. The activity is the context for every view and for loading each drawable.
	 */
	public View buildBankCardPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		TopBarLayout topBarLayout = new TopBarLayout();
		RelativeLayout topbar = topBarLayout.buildLayout(activity);
		// The id is set before the scroll view's BELOW 700004 rule refers to it, so the scrolling
		// area starts just under the bar.
		topbar.setId(700004);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(topbar, params);
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(700002);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 700004);
		layout.addView(scrollView, params);
		
		RelativeLayout container = new RelativeLayout(activity);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// A ScrollView takes a single direct child, so every scrolling view goes into this
		// container and not into the scroll view itself.
		scrollView.addView(container, params);
		
		OrderInfoPage orderInfoPage = new OrderInfoPage();
		View orderInfoLayout = orderInfoPage.buildOrderInfoPage(activity);
		orderInfoLayout.setId(700001);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Bottom padding of 10 px leaves a gap between the order block and the content block
		// placed BELOW it.
		orderInfoLayout.setPadding(0, 0, 0, 10);
		container.addView(orderInfoLayout, params);
		
		RelativeLayout contentLayout = new RelativeLayout(activity);
		contentLayout.setId(700003);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 700001);
		container.addView(contentLayout, params);
		
		TextView tv = new TextView(activity);
		tv.setBackgroundColor(0xFFCFCFCF);
		// A height of 1 is in pixels, so this coloured TextView works as a one-pixel divider. It
		// has no position rule, so it sits at the top edge of contentLayout.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		contentLayout.addView(tv, params);
		
		RelativeLayout inputsLayout = new RelativeLayout(activity);
		inputsLayout.setId(700005);
		inputsLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000two_inputs_bg_img"));
		// The fixed 110 px height holds the two 55 px rows added inside it, since 55 + 55 = 110.
		// With no BELOW rule the block starts 6 px from the top, just under the divider.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 110);
		params.leftMargin = 6;
		params.rightMargin = 6;
		params.topMargin = 6;
		contentLayout.addView(inputsLayout, params);
		
		RelativeLayout chooseBankLayout = new RelativeLayout(activity);
		chooseBankLayout.setId(700006);
		chooseBankLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000choose_bank_btn_img"));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 55);
		inputsLayout.addView(chooseBankLayout, params);
		
		ImageView bankIcon = new ImageView(activity);
		bankIcon.setId(700011);
		params = new RelativeLayout.LayoutParams(32, 32);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = 10;
		chooseBankLayout.addView(bankIcon, params);
		// The icon is hidden at build time. While it is GONE, the text laid out RIGHT_OF it starts
		// at the row's left edge plus its own 6 px margin.
		bankIcon.setVisibility(View.GONE);
		
		TextView chooseBankTextView = new TextView(activity);
		chooseBankTextView.setGravity(Gravity.CENTER_VERTICAL);
		chooseBankTextView.setId(700009);
		chooseBankTextView.setText("\u8bf7\u9009\u62e9\u94f6\u884c");
		chooseBankTextView.setTextColor(0xFF404040);
		chooseBankTextView.setTextSize(14);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 6;
		params.rightMargin = 6;
		params.addRule(RelativeLayout.RIGHT_OF, 700011);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		chooseBankLayout.addView(chooseBankTextView, params);
		
		// The length filter cuts card number input off at 23 characters, whether typed or pasted.
		InputFilter[] filters = {new InputFilter.LengthFilter(23)};
		RelativeLayout cardNumInputLayout = AppUtils.createInputLayout(activity, filters, 700007, 700013,
				0, "\u8f93\u5165\u94f6\u884c\u5361\u53f7", 
				null, null);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 55);
		params.rightMargin = 6;
		params.leftMargin = 4;
		// Placed BELOW the 55 px bank row, this fills the lower half of the 110 px block. The 4 px
		// and 6 px side margins inset it inside the block's background image.
		params.addRule(RelativeLayout.BELOW, 700006);
		inputsLayout.addView(cardNumInputLayout, params);
		
		TextView notice = new TextView(activity);
		notice.setId(700008);
		notice.setText("\u8bf7\u6309\u63d0\u793a\u5b8c\u6210\u652f\u4ed8\u64cd\u4f5c");
		notice.setTextColor(0xFF7F7F7F);
		notice.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 4;
		// ALIGN_LEFT and ALIGN_RIGHT on 700005 give the notice the same horizontal edges as the
		// input block, so its width comes from those rules and not from WRAP_CONTENT.
		params.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		params.addRule(RelativeLayout.BELOW, 700005);
		contentLayout.addView(notice, params);
		
		Button nextBtn = new Button(activity);
		nextBtn.setId(700010);
		nextBtn.setText("\u4e0b\u4e00\u6b65");
		nextBtn.setTextSize(14);
		nextBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		Drawable enabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom");
		Drawable pressedDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press");
		Drawable focusedDrawable = null;
		Drawable unenabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey");
		nextBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, enabledDrawable, pressedDrawable, focusedDrawable, unenabledDrawable));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		params.addRule(RelativeLayout.BELOW, 700008);
		params.topMargin = 8;
		params.bottomMargin = 10;
		// The button starts disabled, and nothing in this method enables it.
		nextBtn.setEnabled(false);
		contentLayout.addView(nextBtn, params);
		
		KeyboardLayout keyboardLayout = new KeyboardLayout();
		LinearLayout keyboard = keyboardLayout.createKeyboard(activity);
		keyboard.setBackgroundColor(Color.BLACK);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The keyboard is added to the root rather than to the scroll content, so it stays fixed
		// at the bottom. Because it is added after the scroll view, it is drawn over the lower
		// part of that view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(keyboard, params);
		
		RelativeLayout cvn2;
		cvn2 = new RelativeLayout(activity);
		cvn2.setId(700012);
		// The height is two fifths of AppState.screenHeight in integer arithmetic, dividing first.
		// For example, 800 gives 800 / 5 * 2 = 320, and 801 also gives 320 because the remainder
		// is dropped before multiplying.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		params.addRule(RelativeLayout.BELOW, 700010);
		contentLayout.addView(cvn2, params);
		// The panel starts GONE, so it takes no space under the next button until it is made
		// visible.
		cvn2.setVisibility(View.GONE);
		
		return layout;
	}
}
