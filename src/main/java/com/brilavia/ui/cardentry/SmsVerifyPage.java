/*
 * Builds the SMS verification screen and returns its root RelativeLayout. Under a top title bar, a
 * ScrollView holds these parts in order: a message line, a row split between a numeric code field
 * of up to 6 digits and a code-request button, a pay button, and two small notice lines. Every
 * later block aligns left and right, directly or through the block above it, with the message view
 * SMS_TIPS_ID. Its side margins therefore set the width of the whole column.
 */
package com.brilavia.ui.cardentry;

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

public class SmsVerifyPage {
	/**
	 * Ids are used by the alignment chain: the input row and the pay button anchor to the message,
	 * the first notice to the pay button, and the second notice to the first.
	 */
	private static final int TITLE_BAR_ID = 160001;
	private static final int CONTENT_SCROLL_ID = 160002;
	private static final int SMS_TIPS_ID = 160003;
	private static final int INPUT_LAYOUT_ID = 160004;
	private static final int SMS_INPUT_ID = 160005;
	private static final int PAY_BTN_ID = 160007;
	private static final int SMS_BTN_ID = 160006;
	private static final int SMS_CLEAR_BTN_ID = 160008;
	private static final int SMS_TIP_ID = 160009;
	private static final int SMS_OPEN_ID = 1600010;

	public RelativeLayout buildSmsVerifyPage(Activity activity) {
		RelativeLayout container = new RelativeLayout(activity);
		container.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));

		RelativeLayout titleBar = new TitleBarLayout().createTitleBar(activity);
		titleBar.setId(TITLE_BAR_ID);

		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		container.addView(titleBar, titleBarParams);

		// 可滚动的主体内容
		ScrollView contentScroll = new ScrollView(activity);
		contentScroll.setId(CONTENT_SCROLL_ID);

		LayoutParams contentlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		contentlp.addRule(RelativeLayout.BELOW, TITLE_BAR_ID);
		container.addView(contentScroll, contentlp);

		RelativeLayout contentLayout = new RelativeLayout(activity);
		contentScroll.addView(contentLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView smsTips = new TextView(activity);
		smsTips.setId(SMS_TIPS_ID);
		smsTips.setGravity(Gravity.CENTER_VERTICAL);
		// The message holds a %1$s positional specifier, the form String.format fills with its
		// first argument; setText shows it exactly as given.
		smsTips.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
		smsTips.setTextColor(0xff404040);
		smsTips.setTextSize(18);

		LayoutParams smsTipslp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		smsTipslp.leftMargin = 22;
		smsTipslp.topMargin = 10;
		smsTipslp.rightMargin = 22;
		contentLayout.addView(smsTips, smsTipslp);

		RelativeLayout inputLayout = new RelativeLayout(activity);
		inputLayout.setId(INPUT_LAYOUT_ID);

		LayoutParams inputlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);

		// The row takes its left and right edges from the message view and sits 30 pixels below
		// it; its height is fixed at 82 pixels.
		inputlp.addRule(RelativeLayout.ALIGN_LEFT, SMS_TIPS_ID);
		inputlp.addRule(RelativeLayout.ALIGN_RIGHT, SMS_TIPS_ID);
		inputlp.topMargin = 30;
		inputlp.addRule(RelativeLayout.BELOW, SMS_TIPS_ID);
		contentLayout.addView(inputLayout, inputlp);

		// 验证码输入
		RelativeLayout smsInput = AppUtils.createInputLayout(
				activity,
				new InputFilter[] { new InputFilter.LengthFilter(6) },
				SMS_INPUT_ID,
				SMS_CLEAR_BTN_ID,
				InputType.TYPE_CLASS_NUMBER,
				"输入验证码", null, "a00000single_input_bg_img");

		// Each half is screenWidth / 2 - 26 pixels wide. On a 480-pixel screen that is 214, so the
		// field and button together take 428 pixels, and the rest of the row shows as a gap
		// between them.
		LayoutParams smsInputlp = new RelativeLayout.LayoutParams(
				AppState.screenWidth / 2 - 26, LayoutParams.MATCH_PARENT);

		inputLayout.addView(smsInput, smsInputlp);

		Button smsBtn = new Button(activity);
		smsBtn.setId(SMS_BTN_ID);
		smsBtn.setText("获取短信验证码");
		smsBtn.setTextSize(18);
		smsBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,
				0xffffffff, 0xffffffff, 0xffa6a6a6));

		ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey"));
		// The request button's background is the grey image alone, a single drawable with no
		// pressed or disabled variants.
		smsBtn.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bottom_grey"));

		LayoutParams smsBtnlp = new RelativeLayout.LayoutParams(
				AppState.screenWidth / 2 - 26, LayoutParams.MATCH_PARENT);

		// The button is pinned to the row's right edge. The field has no rule, so it sits at the
		// left edge.
		smsBtnlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		inputLayout.addView(smsBtn, smsBtnlp);

		Button payBtn = new Button(activity);
		payBtn.setId(PAY_BTN_ID);
		payBtn.setText("确定支付");
		payBtn.setTextSize(22);
		payBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,
				0xffffffff, 0xffffffff, 0xffa6a6a6));

		payBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey")));

		LayoutParams payBtnlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		payBtnlp.addRule(RelativeLayout.ALIGN_LEFT, SMS_TIPS_ID);
		payBtnlp.addRule(RelativeLayout.ALIGN_RIGHT, SMS_TIPS_ID);
		payBtnlp.addRule(RelativeLayout.BELOW, INPUT_LAYOUT_ID);
		// The pay button sits 32 pixels under the input row and spans the message view's width
		// through the two alignment rules.
		payBtnlp.topMargin = 32;
		contentLayout.addView(payBtn, payBtnlp);

		// 首次支付提示
		TextView payTip = new TextView(activity);
		payTip.setId(SMS_TIP_ID);
		payTip.setGravity(Gravity.CENTER_VERTICAL);
		payTip.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		payTip.setTextColor(0xff404040);
		payTip.setTextSize(12);

		LayoutParams payTiplp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 调整顶部短信提示文字的边距
		smsTipslp.leftMargin = 16;
		// A view keeps the LayoutParams object handed to addView, so these values on smsTipslp are
		// the ones used at layout: 16 pixels on each side instead of 22.
		smsTipslp.topMargin = 10;
		smsTipslp.rightMargin = 16;


		// The first notice sits directly under the pay button and takes its width, so it inherits
		// the message view's column edges.
		payTiplp.addRule(RelativeLayout.BELOW, PAY_BTN_ID);
		payTiplp.addRule(RelativeLayout.ALIGN_LEFT, PAY_BTN_ID);
		payTiplp.addRule(RelativeLayout.ALIGN_RIGHT, PAY_BTN_ID);
		contentLayout.addView(payTip, payTiplp);

		// 点此开通
		TextView openTip = new TextView(activity);
		openTip.setId(SMS_OPEN_ID);
		openTip.setGravity(Gravity.CENTER_VERTICAL);
		openTip.setText("点此开通");
		// The blue text sits under the first notice; this code attaches no click handler to it.
		openTip.setTextColor(0xff6699cc);
		openTip.setTextSize(12);

		LayoutParams openTiplp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		openTiplp.addRule(RelativeLayout.BELOW, SMS_TIP_ID);
		openTiplp.addRule(RelativeLayout.ALIGN_LEFT, SMS_TIP_ID);
		openTiplp.addRule(RelativeLayout.ALIGN_RIGHT, SMS_TIP_ID);
		contentLayout.addView(openTip, openTiplp);

		// Returns the root without attaching it; where it is shown is up to the caller.
		return container;
	}

}
