/*
 * Builds the bank-card payment screen entirely in code. The screen has a top bar, a scrolling area
 * with the order summary above the card form, and a digit keypad pinned to the bottom of the
 * screen. Children are placed by RelativeLayout rules that point at sibling ids in the 7000xx
 * range, so each anchor id must be set on a view added to the same parent as the views that refer
 * to it. The order header and keypad come from OrderSummaryView and KeyboardLayout in this
 * package. The method keeps no state and returns the finished root view for the caller to attach.
 */
package com.brilavia.ui.card;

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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 银行卡支付页面
 */
public class BankCardPage {
	/**
	 * 生成银行卡支付页面
	 */
	public View buildBankCardPage(Activity context) {
		// Sizes and margins below are raw pixels, because RelativeLayout.LayoutParams takes pixel
		// values. setTextSize(float) takes scaled pixels, so text follows the user's font setting
		// but the boxes around it do not.
		RelativeLayout.LayoutParams params;

		RelativeLayout relativeLayout = new RelativeLayout(context);

		relativeLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));

		// top bar layout
		{
			RelativeLayout topBar = new TopBarLayout().createView(context);
			// 700004 is the id the scroll view's BELOW rule refers to; if one changes without the
			// other, the scroll view lays out from the top, under the bar.
			topBar.setId(700004);
			relativeLayout.addView(topBar, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}

		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(700002);
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The scroll view fills the space under the top bar. It is added to the root before the
		// keypad, so the keypad, added later to the same parent, draws over it.
		params.addRule(RelativeLayout.BELOW, 700004);
		relativeLayout.addView(scrollView, params);

		RelativeLayout scrollViewLayout = new RelativeLayout(context);
		scrollView.addView(scrollViewLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// head view
		{
			View headBar = new OrderSummaryView().buildOrderSummary(context);
			headBar.setId(700001);
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			headBar.setPadding(0, 0, 0, 10);
			scrollViewLayout.addView(headBar, params);
		}

		RelativeLayout mainLayout = new RelativeLayout(context);
		mainLayout.setId(700003);
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// mainLayout is placed BELOW the order header 700001, and both sit in scrollViewLayout, so
		// they scroll as one.
		params.addRule(RelativeLayout.BELOW, 700001);
		scrollViewLayout.addView(mainLayout, params);

		TextView spline = new TextView(context);
		spline.setBackgroundColor(0xffCFCFCF);
		// A one-pixel-high TextView with a grey background acts as a divider. Having no rules, it
		// sits at the top-left of mainLayout, above the input box, which starts 6 pixels lower.
		mainLayout.addView(spline, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));

		// inputs bg layout
		RelativeLayout inputsBgLayout = new RelativeLayout(context);
		inputsBgLayout.setId(700005);
		inputsBgLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000two_inputs_bg_img"));
		// Fixed 80 pixels tall, with 6-pixel margins on top and sides. It holds the bank chooser
		// row and, below it, the card-number row.
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 80);
		params.leftMargin = 6;
		params.rightMargin = 6;
		params.topMargin = 6;
		mainLayout.addView(inputsBgLayout, params);

		{
			// choose bank card type layout
			RelativeLayout chooseBankCardTypeLayout = new RelativeLayout(context);
			chooseBankCardTypeLayout.setId(700006);
			chooseBankCardTypeLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000choose_bank_btn_img"));

			inputsBgLayout.addView(chooseBankCardTypeLayout, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 42));
			// icon
			{
				ImageView icon = new ImageView(context);
				icon.setId(700011);
				params = new RelativeLayout.LayoutParams(28, 28);
				params.addRule(RelativeLayout.CENTER_VERTICAL);// 设置icon居中垂直显示
				params.leftMargin = 6;
				chooseBankCardTypeLayout.addView(icon, params);
				
				// The icon starts GONE. The prompt text is laid out RIGHT_OF it, so showing the
				// icon shifts the text right.
				icon.setVisibility(View.GONE);
			}
			{
				// text "please choose bank card type"
				TextView promptText = new TextView(context);
				promptText.setGravity(Gravity.CENTER_VERTICAL);
				promptText.setId(700009);
				promptText.setText("请选择银行");
				promptText.setTextColor(0xff404040);
				promptText.setTextSize(14.0f);

				params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 42);
				params.leftMargin = 3;
				params.rightMargin = 3;
				params.addRule(RelativeLayout.RIGHT_OF, 700011);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				chooseBankCardTypeLayout.addView(promptText, params);
			}
			params = null;
		}

		{
			// bank card no. input
			RelativeLayout bankCardNoView = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(23) }, 700007, 700013,
					0, "输入银行卡号", null, null);
			// The LengthFilter caps the typed text at 23 characters. The row is placed BELOW
			// 700006, the chooser, which lives in the same input box.
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 42);
			params.rightMargin = 6;
			params.leftMargin = 4;
			params.addRule(RelativeLayout.BELOW, 700006);
			inputsBgLayout.addView(bankCardNoView, params);

			params = null;
		}

		// prompt text
		{
			TextView promptText = new TextView(context);
			promptText.setId(700008);
			promptText.setText("请按提示完成支付操作");
			promptText.setTextColor(0xff7F7F7F);
			promptText.setTextSize(12.0f);
			params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = 4;
			// Aligning both the left and right edges to the input box 700005 stretches this
			// WRAP_CONTENT text to the box's width, inside its 6-pixel side margins.
			params.addRule(RelativeLayout.ALIGN_LEFT, 700005);
			params.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
			params.addRule(RelativeLayout.BELOW, 700005);
			mainLayout.addView(promptText, params);
			params = null;
		}

		Button nextStepButton = new Button(context);
		nextStepButton.setId(700010);
		nextStepButton.setText("下一步");
		nextStepButton.setTextSize(14.0f);
		// Text colour and background come from state lists built by ButtonStateFactory: three
		// images and four colours, with null passed in the third drawable slot.
		nextStepButton.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		Drawable bgimg1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom");
		Drawable bgimg2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press");
		Drawable bgimg3 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey");
		nextStepButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, bgimg1, bgimg2, null, bgimg3));
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 40);
		// Same edge alignment as the prompt, so the button matches the input box's width; it
		// stacks BELOW the prompt 700008.
		params.addRule(RelativeLayout.ALIGN_LEFT, 700005);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
		params.addRule(RelativeLayout.BELOW, 700008);
		params.topMargin = 8;
		params.bottomMargin = 10;

		// set 下一步 disabled
		nextStepButton.setEnabled(false);

		// The button is added disabled, and this method never enables it.
		mainLayout.addView(nextStepButton, params);

		// soft keyboard
		{
			LinearLayout keyboardLayout = new KeyboardLayout().buildKeyboard(context);
			keyboardLayout.setBackgroundColor(Color.BLACK);
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// ALIGN_PARENT_BOTTOM on the root keeps the keypad at the screen's bottom, outside the
			// scroll view, so it does not move while the form scrolls. It arrives GONE from
			// KeyboardLayout.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			relativeLayout.addView(keyboardLayout, params);
			params = null;
		}

		// choose bank card list
		{
			RelativeLayout listBgLayout = new RelativeLayout(context);
			listBgLayout.setId(700012);
			// Height is two fifths of AppState.screenHeight using integer division first. For 854
			// this gives 854 / 5 = 170, then 170 * 2 = 340, not the 341 that multiplying first
			// would give.
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
			params.addRule(RelativeLayout.BELOW, 700010);

			mainLayout.addView(listBgLayout, params);
			// The list box is hidden at first and sits BELOW the Next button 700010 inside
			// mainLayout.
			listBgLayout.setVisibility(View.GONE);
		}

		return relativeLayout;
	}
}
