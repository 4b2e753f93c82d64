/*
 * Builds the SMS verification screen in code: a background, the shared title bar on top, and a
 * scrolling column. The column holds a prompt, a row with a numeric code input beside a
 * request-code button, a pay button, a note and a link-coloured text. Each element after the
 * prompt is chained to a sibling by id through BELOW, ALIGN_LEFT and ALIGN_RIGHT. Because of that
 * chain, the prompt's 22-pixel side margins set the width of the whole column. Ids are set before
 * the rules that reference them, and no click listeners are attached in this method.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class SmsVerifyPage {
	public RelativeLayout buildSmsVerifyLayout(Activity activity) {
		RelativeLayout rootLayout = new RelativeLayout(activity);
		Drawable rootBg = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg");
		rootLayout.setBackgroundDrawable(rootBg);
		
		RelativeLayout titleBarLayout = new TitleBarView().buildTitleBarLayout(activity);
		titleBarLayout.setId(160001);
		LayoutParams titleBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		rootLayout.addView(titleBarLayout,titleBarParams);
		
		ScrollView contentScrollView = new ScrollView(activity);
		contentScrollView.setId(160002);
		LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.BELOW,160001);
		rootLayout.addView(contentScrollView, contentParams);
	
		RelativeLayout contentLayout = new RelativeLayout(activity);
		LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// A ScrollView accepts only one direct child, so every content view is added to this
		// RelativeLayout instead.
		contentScrollView.addView(contentLayout,containerParams); 
		
		TextView tipsTV = new TextView(activity);
		tipsTV.setId(160003);
		tipsTV.setGravity(Gravity.CENTER_VERTICAL);
		tipsTV.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
		tipsTV.setTextColor(0xff404040);
		tipsTV.setTextSize(18);
		LayoutParams tipsParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		tipsParams.leftMargin = 22;
		tipsParams.topMargin = 10;
		tipsParams.rightMargin = 22;
		contentLayout.addView(tipsTV,tipsParams);
		
		
	  	RelativeLayout editLayout = new RelativeLayout(activity);
		editLayout.setId(160004);
		// This row has a fixed height of 82 pixels. Aligning both edges to the prompt gives it the
		// prompt's width, and BELOW with a 30-pixel margin places it under the prompt.
		LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT,82);
		editParams.addRule(RelativeLayout.ALIGN_LEFT,160003);
		editParams.addRule(RelativeLayout.ALIGN_RIGHT,160003);
		editParams.topMargin = 30;
		editParams.addRule(RelativeLayout.BELOW,160003);
		contentLayout.addView(editLayout,editParams);
		
		
		// LengthFilter(6) rejects input beyond six characters, and TYPE_CLASS_NUMBER passed below
		// makes the keyboard offer digits.
		InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(6)};
		View inputLayout = AppUtils.createInputLayout(activity, filters, 
				160005, 160008, InputType.TYPE_CLASS_NUMBER, "输入验证码", null,"a00000single_input_bg_img");
		// Each half of the row is screenWidth/2 - 26 pixels wide. On a 720-pixel screen that is
		// 360 - 26 = 334 per half. The row is 720 - 44 = 676 wide, so the two halves fill 668 and
		// leave an 8-pixel gap, with the input at the left edge and the button pinned right.
		LayoutParams inputParams = new LayoutParams(AppState.screenWidth/2-26,LayoutParams.MATCH_PARENT);
		editLayout.addView(inputLayout, inputParams); 
		
		Button getVerifyBtn = new Button(activity);
		getVerifyBtn.setId(160006);
		getVerifyBtn.setText("获取短信验证码");
		getVerifyBtn.setTextSize(18);
		getVerifyBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));	
		Drawable normalDrawable  = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom");
		Drawable pressDrawable = ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom_press");
		Drawable unEnableDrawable = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey");
		ButtonStateFactory.createStateDrawable(activity,
							normalDrawable,pressDrawable, null,unEnableDrawable);
		// The button gets the grey drawable on its own rather than a state list, so its background
		// looks the same in every state.
		Drawable bgUnDrawable = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey");
		getVerifyBtn.setBackgroundDrawable(bgUnDrawable);
		
		LayoutParams getVerifyParams = new LayoutParams(AppState.screenWidth/2-26,LayoutParams.MATCH_PARENT);
		getVerifyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		editLayout.addView(getVerifyBtn,getVerifyParams);
		
		
		Button doPayBtn = new Button(activity);
		doPayBtn.setId(160007);
		doPayBtn.setText("确定支付");
		doPayBtn.setTextSize(22);
		doPayBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));	
		Drawable buttomBg = ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"),null,
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey"));
		doPayBtn.setBackgroundDrawable(buttomBg);
		LayoutParams doPayParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		doPayParams.addRule(RelativeLayout.ALIGN_LEFT,160003);
		doPayParams.addRule(RelativeLayout.ALIGN_RIGHT,160003);
		// The pay button sits below the input row but takes its edges from the prompt, so it spans
		// the same column width.
		doPayParams.addRule(RelativeLayout.BELOW,160004);
		doPayParams.topMargin = 32;
		contentLayout.addView(doPayBtn,doPayParams );
		
		
		TextView wardTV = new TextView(activity);
		wardTV.setId(160009);
		wardTV.setGravity(Gravity.CENTER_VERTICAL);
		wardTV.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		wardTV.setTextColor(0xff404040);
		wardTV.setTextSize(12);
		LayoutParams wardParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// These 16-pixel margins apply inside the edges borrowed from the pay button, so the note
		// ends up 32 pixels narrower than that button.
		wardParams.leftMargin = 16;
		wardParams.topMargin = 10;
		wardParams.rightMargin = 16;
		wardParams.addRule(RelativeLayout.BELOW,160007);
		wardParams.addRule(RelativeLayout.ALIGN_LEFT,160007);
		wardParams.addRule(RelativeLayout.ALIGN_RIGHT,160007);
		contentLayout.addView(wardTV,wardParams);
		
		
		TextView openServerTV = new TextView(activity);
		openServerTV.setId(1600010);
		openServerTV.setGravity(Gravity.CENTER_VERTICAL);
		openServerTV.setText("点此开通");
		openServerTV.setTextColor(0xff6699cc);
		openServerTV.setTextSize(12);
		LayoutParams openServerParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Placed directly under the note and given the note's edges, so it starts at the same
		// inset.
		openServerParams.addRule(RelativeLayout.BELOW,160009);
		openServerParams.addRule(RelativeLayout.ALIGN_LEFT,160009);
		openServerParams.addRule(RelativeLayout.ALIGN_RIGHT,160009);
		contentLayout.addView(openServerTV,openServerParams);
		
		return rootLayout;
	}
}
