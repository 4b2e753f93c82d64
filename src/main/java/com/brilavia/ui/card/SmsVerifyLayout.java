/*
 * Builds in code the SMS code entry screen and returns its root RelativeLayout. As on the
 * payment-result screen, the TopBarLayout bar sits at the top with a ScrollView below it. The
 * scroll content stacks a prompt, a row with the code input and a request-code button, a confirm
 * button, a note and a link-styled text, each placed by RelativeLayout rules that name the id of
 * the view above. The input row comes from AppUtils.createInputLayout. Its width and the request
 * button's width are read from AppState.screenWidth when the view is built. No click handling is
 * attached here.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.graphics.Color;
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
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class SmsVerifyLayout {
	public RelativeLayout createView(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		
		RelativeLayout topBar = new TopBarLayout().createView(activity);
		// The id is set here so that the scroll view's BELOW rule, which reads it with getId,
		// anchors under the bar.
		topBar.setId(160001);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This pins the bar to the parent's top.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(topBar, params);
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(160002);
		LayoutParams svparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		svparams.addRule(RelativeLayout.BELOW, topBar.getId());
		layout.addView(scrollView, svparams);
		
		RelativeLayout contentParent = new RelativeLayout(activity);
		scrollView.addView(contentParent, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		TextView guild = new TextView(activity);
		guild.setId(160003);
		guild.setGravity(Gravity.CENTER_VERTICAL);
		guild.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
		guild.setTextColor(0xff404040);
		guild.setTextSize(14.0f);
		RelativeLayout.LayoutParams guildParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		guildParams.leftMargin = 10;
		guildParams.topMargin = 10;
		guildParams.rightMargin = 10;
		guildParams.bottomMargin = 10;
		// The prompt has no vertical rule, so it sits at the top of the scroll content. Its
		// 10-pixel side margins set the left and right edges that the input row and confirm button
		// copy through ALIGN_LEFT and ALIGN_RIGHT.
		contentParent.addView(guild, guildParams);
		
		RelativeLayout verCodeContent = new RelativeLayout(activity);
		verCodeContent.setId(160004);
		RelativeLayout.LayoutParams verCodeContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		verCodeContentParams.addRule(RelativeLayout.ALIGN_LEFT, guild.getId());
		verCodeContentParams.addRule(RelativeLayout.ALIGN_RIGHT, guild.getId());
		verCodeContentParams.topMargin = 6;
		// RelativeLayout adds the anchor's bottom margin to this view's top margin, so the gap
		// under the prompt is 16 pixels: the prompt's 10 plus this 6.
		verCodeContentParams.addRule(RelativeLayout.BELOW, guild.getId());
		contentParent.addView(verCodeContent, verCodeContentParams);
		
		InputFilter[] filters = new InputFilter[1];
		// The filter caps the code at six characters, cutting off longer typed or pasted input.
		// TYPE_CLASS_NUMBER below asks for a numeric keyboard.
		filters[0] = new InputFilter.LengthFilter(6);

		// The two numeric arguments are ids handed to the helper. Keep them distinct from the
		// other 160xxx ids set on this screen so that a lookup by id finds a single view.
		View verCodeView = AppUtils.createInputLayout(
				activity,
				filters,
				160005,
				160008,
				InputType.TYPE_CLASS_NUMBER,
				"输入验证码",
				null,
				"a00000single_input_bg_img");
		
		// The input is half the screen width less 16 pixels, and the request button is half less
		// 20. On a 480-pixel screen that gives 224 and 220 inside a 460-pixel row (480 minus the
		// prompt's two 10-pixel margins). The input has no rule and stays left while the button is
		// pinned right, which leaves a 16-pixel gap between them. Integer division drops the odd
		// pixel, so a 481-pixel screen gives the same widths.
		verCodeContent.addView(verCodeView, new 
				LayoutParams(AppState.screenWidth/2-16, 
						40));
		
		Button getVerCode = new Button(activity);
		getVerCode.setId(160006);
		getVerCode.setText("获取短信验证码");
		getVerCode.setTextSize(12.0f);
		getVerCode.setTextColor(ButtonStateFactory.createColorStateList(
				Color.WHITE,Color.WHITE,Color.WHITE,0xffa6a6a6));
		ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey"));
		
		getVerCode.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey"));
		RelativeLayout.LayoutParams getVerCodeParams = new RelativeLayout.LayoutParams(AppState.screenWidth/2 - 20, 40);
		getVerCodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		verCodeContent.addView(getVerCode, getVerCodeParams);
		
		Button ensureBtn = new Button(activity);
		ensureBtn.setId(160007);
		ensureBtn.setText("确定支付");
		ensureBtn.setTextSize(14.0f);
		ensureBtn.setTextColor(ButtonStateFactory.createColorStateList(
				Color.WHITE,Color.WHITE,Color.WHITE,0xffa6a6a6));
		ensureBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")
				));
		RelativeLayout.LayoutParams ensureBtnParams = new  RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 40);
		ensureBtnParams.addRule(RelativeLayout.ALIGN_LEFT, guild.getId());
		ensureBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, guild.getId());
		// The confirm button takes the prompt's edges, the same span as the input row, and sits 22
		// pixels below that row.
		ensureBtnParams.addRule(RelativeLayout.BELOW, verCodeContent.getId());
		ensureBtnParams.topMargin = 22;
		contentParent.addView(ensureBtn, ensureBtnParams);
		
		TextView tip = new TextView(activity);
		tip.setId(160009);
		tip.setGravity(Gravity.CENTER_VERTICAL);
		tip.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		tip.setTextColor(0xff404040);
		tip.setTextSize(12.0f);
		RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		guildParams.leftMargin = 8;
		guildParams.topMargin = 6;
		guildParams.rightMargin = 8;
		// The note follows the confirm button's edges directly beneath it. The text below in turn
		// copies the note's edges, so every view under the prompt lines up on the prompt's left
		// and right edges.
		tipParams.addRule(RelativeLayout.BELOW, ensureBtn.getId());
		tipParams.addRule(RelativeLayout.ALIGN_LEFT, ensureBtn.getId());
		tipParams.addRule(RelativeLayout.ALIGN_RIGHT, ensureBtn.getId());
		contentParent.addView(tip, tipParams);
		
		TextView openLink = new TextView(activity);
		openLink.setId(1600010);
		openLink.setGravity(Gravity.CENTER_VERTICAL);
		openLink.setText("点此开通");
		// Only its blue color styles this text as a link; it gets no click listener here.
		openLink.setTextColor(0xff6699cc);
		openLink.setTextSize(12.0f);
		RelativeLayout.LayoutParams openLinkParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		openLinkParams.addRule(RelativeLayout.ALIGN_LEFT, tip.getId());
		openLinkParams.addRule(RelativeLayout.ALIGN_RIGHT, tip.getId());
		openLinkParams.addRule(RelativeLayout.BELOW, tip.getId());
		contentParent.addView(openLink, openLinkParams);
		
		return layout;
	}
}
