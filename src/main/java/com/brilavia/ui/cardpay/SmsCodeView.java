/*
 * Builds the SMS-code entry screen in code and returns its root. A title bar sits on top, with a
 * scroll view beneath it. The scroll view holds a prompt line, a row with a 6-character code field
 * beside a request-code button, a pay button and two lines of small footer text. The prompt's side
 * edges are the reference: the code row and the pay button align to them, and the footer lines
 * align to the pay button, so the whole column shares one width.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class SmsCodeView{

	public RelativeLayout createSmsCodeView(Activity context)
	{
		RelativeLayout _view = new RelativeLayout(context);
		_view.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));
		
		//titlebar
	 	RelativeLayout titlebar = new TitleBarLayout().build(context);
	 	titlebar.setId(160001);
    	LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	_view.addView(titlebar,titleLp);
    	
    	//ScrollView
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(160002);
		LayoutParams scrollViewLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		scrollViewLp.addRule(RelativeLayout.BELOW, 160001);
		_view.addView(scrollView, scrollViewLp);
		
		RelativeLayout scrollContainer = new RelativeLayout(context);
		scrollView.addView(scrollContainer,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		//中间的"已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证"
		TextView promptView = new TextView(context);
		promptView.setId(160003);
		promptView.setGravity(Gravity.CENTER_VERTICAL);
		// The %1$s placeholder is passed to setText unformatted, so it shows literally unless a
		// caller formats the string and sets it again.
		promptView.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
		promptView.setTextColor(0xFF404040);
		promptView.setTextSize(18);
		LayoutParams promptLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		promptLayoutLp.leftMargin = 22;
		promptLayoutLp.topMargin = 10;
		promptLayoutLp.rightMargin = 22;
		scrollContainer.addView(promptView,promptLayoutLp);

		//输入验证码和获取验证码
	 	RelativeLayout inputAndGetSmsCodeLayout = new RelativeLayout(context);
	 	inputAndGetSmsCodeLayout.setId(160004);
	 	// The row is 82 px high, and both children use MATCH_PARENT height, so the field and the
	 	// button are each 82 px tall.
	 	LayoutParams inputLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT,82);
	 	inputLayoutLp.addRule(RelativeLayout.ALIGN_LEFT, 160003);
	 	inputLayoutLp.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
	 	inputLayoutLp.topMargin = 30;
	 	inputLayoutLp.addRule(RelativeLayout.BELOW, 160003);
	 	scrollContainer.addView(inputAndGetSmsCodeLayout,inputLayoutLp);

		// LengthFilter(6) caps the code at 6 characters, and TYPE_CLASS_NUMBER asks the input
		// method for a numeric keyboard. The IDs, hint and background name are handed to
		// AppUtils.createInputLayout.
		RelativeLayout pinEdit = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(6)}, 160005, 160008, InputType.TYPE_CLASS_NUMBER,"输入验证码",null,"a00000single_input_bg_img");
		// Both halves are screenWidth / 2 - 26 wide. On a 720 px screen that is 360 - 26 = 334
		// each. If the row spans the screen less the prompt's 22 + 22 margins, 676 px, the two
		// halves leave an 8 px gap between them.
		LayoutParams pinEditLp = new LayoutParams(AppState.screenWidth/2-26,LayoutParams.MATCH_PARENT);
		inputAndGetSmsCodeLayout.addView(pinEdit, pinEditLp);
		
		Button pinButton = new Button(context);
		pinButton.setId(160006);
		pinButton.setText("获取短信验证码");
		pinButton.setTextSize(18);
		pinButton.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom")
				, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press")
				, null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey"));
		pinButton.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey"));
		LayoutParams pinBtnLp = new LayoutParams(AppState.screenWidth/2-26,LayoutParams.MATCH_PARENT);
		// ALIGN_PARENT_RIGHT puts the button at the row's right edge. The field needs no rule,
		// because RelativeLayout places a child without rules at the top-left.
		pinBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		inputAndGetSmsCodeLayout.addView(pinButton,pinBtnLp);
		
		Button pay = new Button(context);
		pay.setId(160007);
		pay.setText("确定支付");
		pay.setTextSize(22);
		pay.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		pay.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom")
				, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press")
				, null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey")));
		LayoutParams payLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		payLp.addRule(RelativeLayout.ALIGN_LEFT, 160003);
		payLp.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
		// The pay button goes BELOW the row (160004) with a 32 px gap and spans the prompt's
		// edges.
		payLp.addRule(RelativeLayout.BELOW, 160004);
		payLp.topMargin = 32;
		scrollContainer.addView(pay,payLp);
		
		//底部提示语
		TextView bottomPromptView = new TextView(context);
		bottomPromptView.setId(160009);
		bottomPromptView.setGravity(Gravity.CENTER_VERTICAL);
		bottomPromptView.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		bottomPromptView.setTextColor(0xFF404040);
		bottomPromptView.setTextSize(12);
		LayoutParams bottomPromptViewLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		promptLayoutLp.leftMargin = 16;
		promptLayoutLp.topMargin = 10;
		promptLayoutLp.rightMargin = 16;
		bottomPromptViewLp.addRule(RelativeLayout.BELOW,160007);
		bottomPromptViewLp.addRule(RelativeLayout.ALIGN_LEFT, 160007);
		// The footer line hangs BELOW the pay button (160007) and takes its left and right edges.
		bottomPromptViewLp.addRule(RelativeLayout.ALIGN_RIGHT, 160007);
		scrollContainer.addView(bottomPromptView,bottomPromptViewLp);
		
		//点此开通
		TextView openIt = new TextView(context);
		openIt.setId(1600010);
		openIt.setGravity(Gravity.CENTER_VERTICAL);
		openIt.setText("点此开通");
		openIt.setTextColor(0xFF6699CC);
		openIt.setTextSize(12);
		LayoutParams openItLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The link-coloured line goes BELOW the footer text (160009) and takes its edges, forming
		// the last row of the column.
		openItLayoutLp.addRule(RelativeLayout.BELOW,160009);
		openItLayoutLp.addRule(RelativeLayout.ALIGN_LEFT, 160009);
		openItLayoutLp.addRule(RelativeLayout.ALIGN_RIGHT, 160009);
		scrollContainer.addView(openIt,openItLayoutLp);

		return _view;
	}
}
