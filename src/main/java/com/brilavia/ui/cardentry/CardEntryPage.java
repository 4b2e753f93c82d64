package com.brilavia.ui.cardentry;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class CardEntryPage
{
	public RelativeLayout buildLayout(Activity activity)
	{
		RelativeLayout baseLayout = new RelativeLayout(activity);
		// Widths, heights and margins throughout this method are raw pixel values, not
		// density-scaled, so the layout looks different across screen densities.
		baseLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));// 背景图片

		// The title bar gets a fixed id because the scroll view below is positioned with a BELOW
		// rule that refers to it. Keep both numbers in sync if either changes.
		RelativeLayout titleBar = new TitleBarLayout().createTitleBar(activity);
		titleBar.setId(0x1D4C1);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		baseLayout.addView(titleBar, titleLayoutParams);

		// The scroll view is added before the keyboard panel. Later children of a RelativeLayout
		// draw on top, so the bottom-aligned keyboard overlays the form instead of being covered
		// by it.
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(0x1D4C2);
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewParams.addRule(RelativeLayout.BELOW, 0x1D4C1);
		baseLayout.addView(scrollView, scrollViewParams);

		// This single child holds the whole form, since a ScrollView accepts only one direct
		// child. Every field row is chained into it through BELOW rules.
		RelativeLayout contentLayout = new RelativeLayout(activity);
		scrollView.addView(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// This row is the alignment anchor for the form. Every later row uses ALIGN_LEFT and
		// ALIGN_RIGHT on 0x1D4C3, so its 16 px side margins set the width of the entire form.
		RelativeLayout userInfoLayout = new RelativeLayout(activity);
		userInfoLayout.setId(0x1D4C3);
		userInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 16;
		layoutParams.topMargin = 10;
		layoutParams.rightMargin = 16;
		layoutParams.bottomMargin = 5;
		contentLayout.addView(userInfoLayout, layoutParams);

		ImageView bankIcon = new ImageView(activity);
		bankIcon.setId(0x1D4C4);
		// The icon is 54×54 px and gets no image here. The bank name is positioned RIGHT_OF this
		// id, so the icon keeps its space even when empty.
		RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(54, 54);
		userInfoLayout.addView(bankIcon, iconParam);

		TextView bankNameView = new TextView(activity);
		bankNameView.setId(0x1D4C5);
		bankNameView.setText("中国农业银行信用卡");
		bankNameView.setTextColor(Color.rgb(64, 64, 64));
		bankNameView.setTextSize(18);
		RelativeLayout.LayoutParams paramBankNames = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBankNames.leftMargin = 14;
		paramBankNames.addRule(RelativeLayout.RIGHT_OF, 0x1D4C4);
		userInfoLayout.addView(bankNameView, paramBankNames);

		TextView cardNoView = new TextView(activity);
		cardNoView.setId(0x1D4C6);
		cardNoView.setText("6228480000000000");
		cardNoView.setTextColor(Color.rgb(64, 64, 64));
		cardNoView.setTextSize(16);
		RelativeLayout.LayoutParams paramCardNo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramCardNo.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C5);
		paramCardNo.addRule(RelativeLayout.BELOW, 0x1D4C5);
		userInfoLayout.addView(cardNoView, paramCardNo);

		// Each input row is chained BELOW the previous row's id: 0x1D4C3 → 0x1D4C7 → 0x1D4C9 →
		// 0x1D4CB → 0x1D4CD → 0x1D4D1 → 0x1D4D3. Inserting a row means updating the BELOW rule of
		// the row after it.
		RelativeLayout inputContent = new RelativeLayout(activity);
		inputContent.setId(0x1D4C7);
		inputContent.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000single_input_bg_img"));
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4C3);
		contentLayout.addView(inputContent, layoutParams);

		// The length filter caps the name field at 16 characters. It has no input-type
		// restriction, since -1 is passed as the type.
		InputFilter[] filters = { new InputFilter.LengthFilter(16) };
		// The two ids passed here are handed to AppUtils.createInputLayout. They must not collide
		// with any id used in this layout, or RelativeLayout rules would resolve to the wrong
		// view.
		View name = AppUtils.createInputLayout(activity, filters, 0x1D4C8, 0x1D4DA, -1, "姓名", null, null);

		inputContent.addView(name, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		RelativeLayout certInputLayout = new RelativeLayout(activity);
		certInputLayout.setId(0x1D4C9);
		certInputLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000single_input_bg_img"));
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.topMargin = 12;
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4C7);
		contentLayout.addView(certInputLayout, layoutParams);

		// The 18-character cap matches the length of the ID number this field asks for.
		InputFilter[] certFilters = { new InputFilter.LengthFilter(18) };
		View certInputView = AppUtils.createInputLayout(activity, certFilters, 0x1D4CA, 0x1D4DB, -1, "身份证号码", null, null);

		certInputLayout.addView(certInputView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		RelativeLayout validPeriodInputLayout = new RelativeLayout(activity);
		validPeriodInputLayout.setId(0x1D4CB);
		validPeriodInputLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+ "a00000single_input_bg_img"));
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.topMargin = 12;
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4C9);
		contentLayout.addView(validPeriodInputLayout, layoutParams);
		
		// Validity is entered as four digits in month-then-year order; for example, 05/15 is typed
		// as 0515. The filter stops at 4 characters and the input type is numeric.
		InputFilter[] validFilters = { new InputFilter.LengthFilter(4) };
		View validPeriodInputView = AppUtils.createInputLayout(activity, validFilters, 0x1D4CC, 0x1D4DC, InputType.TYPE_CLASS_NUMBER,"卡正面有效期，如05/15就输入0515", null, null);
		validPeriodInputLayout.addView(validPeriodInputView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// Unlike the other rows, this row has no background of its own. The background is passed
		// into the input view instead, so the hint text and image beside it sit on the plain page.
		RelativeLayout cvv2InputLayout = new RelativeLayout(activity);
		cvv2InputLayout.setId(0x1D4CD);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.topMargin = 12;
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4CB);
		contentLayout.addView(cvv2InputLayout, layoutParams);

		InputFilter[] cvvFilters = { new InputFilter.LengthFilter(4) };

		// The password variation masks the typed value. DigitsKeyListener(false, false) still
		// restricts entry to unsigned, non-decimal digits, and the length filter allows up to 4.
		View cvv2Input = AppUtils.createInputLayout(activity, cvvFilters, 0x1D4CE, 0x1D4DD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2", new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// This id is assigned after creation because the tip image below uses RIGHT_OF 0x1D4DF.
		// Without it, the image would have no left anchor.
		cvv2Input.setId(0x1D4DF);
		// The input is fixed at 160 px wide and the tip text at 200 px, aligned right. The image
		// fills whatever width remains between them, minus its 16 px left margin.
		cvv2InputLayout.addView(cvv2Input,	new RelativeLayout.LayoutParams(160, RelativeLayout.LayoutParams.FILL_PARENT));

		TextView cvv2Tip = new TextView(activity);
		cvv2Tip.setId(0x1D4D0);
		cvv2Tip.setText("卡背面签名栏\n后三位数字");

		RelativeLayout.LayoutParams cvv2TipParam = new RelativeLayout.LayoutParams(200,	RelativeLayout.LayoutParams.FILL_PARENT);
		cvv2Tip.setTextColor(Color.rgb(127, 127, 127));
		cvv2Tip.setTextSize(16);
		cvv2Tip.setGravity(Gravity.CENTER_VERTICAL);
		cvv2TipParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvv2InputLayout.addView(cvv2Tip, cvv2TipParam);
		
		ImageView cvv2TipPic = new ImageView(activity);
		cvv2TipPic.setId(0x1D4CF);
		cvv2TipPic.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000cvv2_tips_img"));

		RelativeLayout.LayoutParams tipPIcParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		tipPIcParam.addRule(RelativeLayout.RIGHT_OF, 0x1D4DF);
		tipPIcParam.addRule(RelativeLayout.LEFT_OF, 0x1D4D0);
		tipPIcParam.leftMargin = 16;
		cvv2InputLayout.addView(cvv2TipPic, tipPIcParam);
   
		RelativeLayout phoneInputLayout = new RelativeLayout(activity);
		phoneInputLayout.setId(0x1D4D1);
		phoneInputLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir	+ "a00000single_input_bg_img"));
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.topMargin = 12;
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4CD);
		contentLayout.addView(phoneInputLayout, layoutParams);

		// The 11-digit cap combined with the numeric input type limits this field to an 11-digit
		// phone number.
		InputFilter[] phoneFilters = { new InputFilter.LengthFilter(11) };
		View phoneInput = AppUtils.createInputLayout(activity, phoneFilters, 0x1D4D2, 0x1D4DE, InputType.TYPE_CLASS_NUMBER, "银行预留手机号", null, null);

		phoneInputLayout.addView(phoneInput, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		RelativeLayout protocolLayout = new RelativeLayout(activity);
		protocolLayout.setId(0x1D4D3);
		// This row has no top margin, unlike the input rows, so it sits directly under the phone
		// field.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 82);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		layoutParams.addRule(RelativeLayout.BELOW, 0x1D4D1);
		contentLayout.addView(protocolLayout, layoutParams);

		TextView agreeText = new TextView(activity);
		agreeText.setId(0x1D4D4);
		agreeText.setText("同意");
		agreeText.setTextSize(20);
		agreeText.setTextColor(Color.rgb(64, 64, 64));
		agreeText.setGravity(Gravity.CENTER_VERTICAL);
		protocolLayout.addView(agreeText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,	RelativeLayout.LayoutParams.FILL_PARENT));
	
		TextView protocolText = new TextView(activity);
		protocolText.setId(0x1D4D5);
		protocolText.setText("《橙果快捷支付协议》");
		protocolText.setTextSize(20);
		protocolText.setTextColor(Color.rgb(16, 106, 178));
		protocolText.setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams protocolParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		protocolParam.addRule(RelativeLayout.RIGHT_OF, 0x1D4D4);
		protocolParam.leftMargin = 10;
		protocolLayout.addView(protocolText, protocolParam);

		CheckBox agreeCheckBox = new CheckBox(activity);
		agreeCheckBox.setId(0x1D4D6);
		// The agreement box starts checked, so the user has to actively untick it to decline.
		agreeCheckBox.setChecked(true);
		RelativeLayout.LayoutParams checkBoxParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkBoxParam.leftMargin = 18;
		checkBoxParam.addRule(RelativeLayout.RIGHT_OF, 0x1D4D5);
		
		protocolLayout.addView(agreeCheckBox, checkBoxParam);
		
		// The note and the link text below are two separate views stacked vertically. The second
		// is aligned to the first's id, so moving the note also moves the link.
		TextView tipView = new TextView(activity);
		tipView.setId(0x1D4E0);
		tipView.setGravity(Gravity.CENTER_VERTICAL);
		tipView.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		tipView.setTextColor(Color.rgb(64, 64, 64));
		tipView.setTextSize(12);
		RelativeLayout.LayoutParams tipParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tipParam.addRule(RelativeLayout.BELOW, 0x1D4D3);
		tipParam.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4D3);
		tipParam.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4D3);
		contentLayout.addView(tipView, tipParam);

		TextView startServiceView = new TextView(activity);
		startServiceView.setId(0x1D4E1);
		startServiceView.setGravity(Gravity.CENTER_VERTICAL);
		startServiceView.setText("点此开通");
		startServiceView.setTextColor(Color.rgb(102, 153, 204));
		startServiceView.setTextSize(12);
		RelativeLayout.LayoutParams startServiceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		startServiceParams.addRule(RelativeLayout.BELOW, 0x1D4E0);
		startServiceParams.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4E0);
		startServiceParams.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4E0);
		contentLayout.addView(startServiceView, startServiceParams);
		
		
		Button nextButton = new Button(activity);
		nextButton.setId(0x1D4D7);
		nextButton.setText("下一步");
		nextButton.setTextSize(22);
		// The color states come in the same order as the drawables below. The last state, grey
		// text on the grey background, is the disabled look.
		nextButton.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.rgb(166, 166, 166)));
		
		nextButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
					ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom")
					, ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press")
					, null 
					, ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey"))); 
		RelativeLayout.LayoutParams layoutButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutButton.addRule(RelativeLayout.ALIGN_LEFT, 0x1D4C3);
		layoutButton.addRule(RelativeLayout.ALIGN_RIGHT, 0x1D4C3);
		// The button is anchored below the link text 0x1D4E1, not below the protocol row. Removing
		// that link would leave the button without a vertical anchor.
		layoutButton.addRule(RelativeLayout.BELOW, 0x1D4E1);
		layoutButton.topMargin = 22;
		contentLayout.addView(nextButton, layoutButton);
		
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setId(0x1D4D8);
		// This fixed 20 px strip below the button provides bottom padding inside the scroll
		// content.
		RelativeLayout.LayoutParams relaLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 20);
		relaLayoutParam.addRule(RelativeLayout.BELOW, 0x1D4D7);
		contentLayout.addView(relativeLayout, relaLayoutParam);

		// The keyboard is attached to the outer layout, not to the scroll content, so it stays
		// pinned to the bottom while the form scrolls. Its panel starts hidden.
		LinearLayout keyboardLayout = new KeyboardPanel().buildKeyboard(activity);
		keyboardLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams keyboardParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,	RelativeLayout.LayoutParams.WRAP_CONTENT);
		keyboardParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		baseLayout.addView(keyboardLayout, keyboardParam);

		RelativeLayout relativeLayout2 = new RelativeLayout(activity);
		relativeLayout2.setId(0x1D4D9);
		// Integer division runs first. For a screen height of 1280, this gives 1280/5 = 256, then
		// 256*2 = 512 px; 1284 also gives 512. It starts GONE, so it adds scroll space only once
		// it is made visible.
		RelativeLayout.LayoutParams relativeLayout2Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		relativeLayout2Param.addRule(RelativeLayout.BELOW, 0x1D4D7);
		contentLayout.addView(relativeLayout2, relativeLayout2Param);
		relativeLayout2.setVisibility(View.GONE);

		return baseLayout;
	}
}
