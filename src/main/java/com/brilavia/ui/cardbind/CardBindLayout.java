/*
 * Builds the card-binding screen entirely in code and returns its root RelativeLayout. The root
 * holds an action-bar header at the top, a ScrollView below it that fills the rest, and the hidden
 * keyboard from KeyboardLayout pinned to the bottom. Inside the scroll view, one RelativeLayout
 * chains each block BELOW the previous one by fixed numeric ID. Every block aligns its left and
 * right edges to the card-info block, so that block's 16px side margins carry down the whole
 * column. The vertical order therefore comes from these IDs, not from the order of addView calls,
 * and renumbering or removing an ID breaks every rule that names it.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.bankcard4.ActionBarLayout;
import com.brilavia.ui.ImageLoader;

/**
 * 绑卡Activity的布局 <br>
 * 
 * <pre>
 * 一、最外层是一个RelativeLayout，从上往下依次包含：<br>
 * 1、头部布局<br>
 * 2、ScrollView<br>
 * 3、键盘布局（对齐底部）<br>
 * 
 * 二、ScrollView中的RelativeLayout包含：<br>
 * 1、卡基本信息<br>
 * 2、用户信息，分成姓名、身份证号、有效期、CVV2、预留手机号、同意协议6个区块<br>
 * 3、提示文字、下一步按钮和默认隐藏的占位区域<br>
 * 
 * 三、布局围绕着id展开，删除一个ID，则相关布局会有变化<br>
 * </pre>
 * 
 */
public class CardBindLayout {
	/**
	 * 创建此布局.
	 * 
	 * @param context 所在的Activity
	 * @return 最外层布局
	 */
	public RelativeLayout createLayout(Activity context) {
		RelativeLayout rootLayout = new RelativeLayout(context);
		Drawable dbg = ImageLoader.getDrawable(context, AppState.imageDir
				+ "a00000bg");
		rootLayout.setBackgroundDrawable(dbg);

		RelativeLayout headerLayout = new ActionBarLayout().buildActionBar(context);
		// The ScrollView is placed BELOW this ID. If the ID changes, that rule must change too, or
		// the scroll area starts at the top and sits under the header.
		headerLayout.setId(120001);
		// FILL_PARENT width with WRAP_CONTENT height, pinned to the top, so the header takes only
		// its own height and the scroll view's BELOW rule starts right under it.
		LayoutParams layoutparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rootLayout.addView(headerLayout, layoutparams);

		ScrollView scrollview = new ScrollView(context);
		scrollview.setId(120002);

		// FILL_PARENT height lets the scroll view run to the bottom of the root. The keyboard is
		// added to the same root later, so it draws on top of the lower part of this area.
		layoutparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutparams.addRule(RelativeLayout.BELOW, 120001);
		rootLayout.addView(scrollview, layoutparams);

		// The ScrollView's single child; every form block below is added to this layout, and any
		// content taller than the screen scrolls.
		RelativeLayout completeLayout = new RelativeLayout(context);

		scrollview.addView(completeLayout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// ----------------------下面设置了卡的基本信息--------------------

		RelativeLayout cardtypeLayout = new RelativeLayout(context);
		// 120003 is the anchor for the whole form: later blocks copy its left and right edges with
		// ALIGN_LEFT and ALIGN_RIGHT instead of setting side margins of their own.
		cardtypeLayout.setId(120003);
		cardtypeLayout.setGravity(Gravity.CENTER_VERTICAL);

		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutparams.leftMargin = 16;
		layoutparams.topMargin = 10;
		layoutparams.rightMargin = 16;
		layoutparams.bottomMargin = 5;
		completeLayout.addView(cardtypeLayout, layoutparams);

		ImageView cardImageView = new ImageView(context);
		cardImageView.setId(120004); 
		// 银行图标
		cardtypeLayout.addView(cardImageView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView banktypeTextView = new TextView(context);
		banktypeTextView.setId(120005);
		banktypeTextView.setText("中国农业银行信用卡"); // 银行类型
		banktypeTextView.setTextColor(0xff404040);
		banktypeTextView.setTextSize(18);
		
		layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The bank name sits RIGHT_OF the icon with a 20px gap, so its position follows the icon's
		// loaded width.
		layoutparams.leftMargin = 20;
		layoutparams.addRule(RelativeLayout.RIGHT_OF, 120004);
		cardtypeLayout.addView(banktypeTextView, layoutparams);


		TextView cardnumberTextView = new TextView(context);
		cardnumberTextView.setId(120006);
		cardnumberTextView.setText("6228480000000000"); // 卡号
		cardnumberTextView.setTextColor(0xff404040);
		cardnumberTextView.setTextSize(18);
		
		layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The number goes under the bank name and shares its left edge, so both texts start 20px
		// right of the icon whatever the icon's width.
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120005);
		layoutparams.addRule(RelativeLayout.BELOW, 120005);
		cardtypeLayout.addView(cardnumberTextView, layoutparams);

		// 下面设置了用户的基本信息，姓名、身份证号、有效期、校验码、预留手机卡号、同意协议
		RelativeLayout userinputLayout = new RelativeLayout(context);
		// Each input row is a fixed 120px high and carries the input background on its wrapper.
		// This first row has no topMargin, so it starts right after the card block's 5px bottom
		// margin.
		userinputLayout.setId(120007);
		Drawable inputbg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img");
		userinputLayout.setBackgroundDrawable(inputbg);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120003);
		completeLayout.addView(userinputLayout, layoutparams);

		// 姓名
		InputFilter inputfilter[] = new InputFilter[1];
		// LengthFilter caps typed or pasted text at 16 characters. This row and the ID-number row
		// pass -1 where the other rows pass an InputType.
		inputfilter[0] = new InputFilter.LengthFilter(16);
		View userName = AppUtils.createInputLayout(context, inputfilter,
												   120008, 120026, -1, "姓名",
												   null, null);
		userinputLayout.addView(userName, new LayoutParams(LayoutParams.FILL_PARENT,
													LayoutParams.FILL_PARENT));

		// 身份证
		inputbg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img");
		RelativeLayout userIdLayout = new RelativeLayout(context);
		userIdLayout.setId(120009);
		userIdLayout.setBackgroundDrawable(inputbg);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		// Gaps between rows differ: 18px here and before the CVV2 and phone rows, 12px before the
		// validity row, and none before the agreement row.
		layoutparams.topMargin = 18;
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120007);
		completeLayout.addView(userIdLayout, layoutparams);

		inputfilter = new InputFilter[1];
		// 18 characters matches the length of a mainland resident ID number.
		inputfilter[0] = new InputFilter.LengthFilter(18);
		View usernumView = AppUtils.createInputLayout(context, inputfilter,
													  120010, 120027, -1,
													  "身份证号码", null, null);
		userIdLayout.addView(usernumView, new LayoutParams(LayoutParams.FILL_PARENT,
													 LayoutParams.FILL_PARENT));

		// 有效期
		inputbg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img");
		RelativeLayout cardvaildLayout = new RelativeLayout(context);
		cardvaildLayout.setId(120011);
		cardvaildLayout.setBackgroundDrawable(inputbg);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		layoutparams.topMargin = 12;
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120009);
		completeLayout.addView(cardvaildLayout, layoutparams);

		inputfilter = new InputFilter[1];
		// Four characters for month and year: the hint's example 05/15 is typed as 0515, which
		// exactly fills the cap.
		inputfilter[0] = new InputFilter.LengthFilter(4);
		View cardvalidView = AppUtils.createInputLayout(context,
				inputfilter, 120012, 120028, InputType.TYPE_CLASS_NUMBER,
				"卡正面有效期，如05/15就输入0515", null, null);
		cardvaildLayout.addView(cardvalidView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// CVV2
		RelativeLayout cvvLayout = new RelativeLayout(context);
		// Unlike the other rows, this wrapper gets no background. The background name is passed to
		// createInputLayout instead, so only the 200px input part shows it.
		cvvLayout.setId(120013);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		layoutparams.topMargin = 18;
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120011);
		completeLayout.addView(cvvLayout, layoutparams);

		inputfilter = new InputFilter[1];
		inputfilter[0] = new InputFilter.LengthFilter(4);
		// DigitsKeyListener(false, false) accepts only the digits 0-9, with no sign and no decimal
		// point. The password variation passed next masks the input.
		DigitsKeyListener keylistener = new DigitsKeyListener(false, false);
		RelativeLayout cvvralativeLayout = AppUtils.createInputLayout(context,
											inputfilter, 120014, 120029, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
											"CVV2", keylistener,
											"a00000single_input_bg_img");
		// This ID is set on the input so the tip image can be placed RIGHT_OF it. The image
		// is squeezed between the 200px input and the 280px text pinned to the right.
		cvvralativeLayout.setId(120031);
		cvvLayout.addView(cvvralativeLayout, new LayoutParams(200,
				LayoutParams.FILL_PARENT));

		TextView textview = new TextView(context);
		textview.setId(120016);
		// The \n splits the hint over two lines, which are vertically centred in the 120px row.
		textview.setText("卡背面签名栏\n后三位数字");
		layoutparams = new LayoutParams(280, LayoutParams.FILL_PARENT);
		textview.setTextColor(0xff7f7f7f);
		textview.setTextSize(16);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvvLayout.addView(textview, layoutparams);

		ImageView imageviewCvv = new ImageView(context);
		imageviewCvv.setId(120015);
		Drawable drawable = ImageLoader.getDrawable(context, AppState.imageDir + "a00000cvv2_tips_img");
		imageviewCvv.setBackgroundDrawable(drawable);

		// FILL_PARENT is bounded here by the RIGHT_OF and LEFT_OF rules, so the image stretches
		// over whatever width remains. For example, a 688px-wide row gives 688 - 200 - 280 - 16 =
		// 192px.
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		layoutparams.addRule(RelativeLayout.RIGHT_OF, 120031);
		layoutparams.addRule(RelativeLayout.LEFT_OF, 120016);
		layoutparams.leftMargin = 16;
		cvvLayout.addView(imageviewCvv, layoutparams);
		
		// 预留手机号
		inputbg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img");
		RelativeLayout phoneLayout = new RelativeLayout(context);
		phoneLayout.setId(120017);
		phoneLayout.setBackgroundDrawable(inputbg);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		layoutparams.topMargin = 18;
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120013);
		completeLayout.addView(phoneLayout, layoutparams);

		inputfilter = new InputFilter[1];
		// 11 digits matches the length of a mainland mobile number.
		inputfilter[0] = new InputFilter.LengthFilter(11);
		View phoneView = AppUtils.createInputLayout(context, inputfilter,
												   120018, 120030, InputType.TYPE_CLASS_NUMBER,
												   "银行预留手机号", null, null);
		phoneLayout.addView(phoneView, new LayoutParams(LayoutParams.FILL_PARENT,
												LayoutParams.FILL_PARENT));

		// 是否同意协议
		RelativeLayout cbView = new RelativeLayout(context);
		cbView.setId(120019);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 120);
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120017);
		completeLayout.addView(cbView, layoutparams);


		textview = new TextView(context);
		textview.setId(120020);
		textview.setText("同意");
		textview.setTextSize(20);
		textview.setTextColor(0xff404040);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		cbView.addView(textview, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));

		textview = new TextView(context);
		textview.setId(120021);
		textview.setText("《快钱快捷支付协议》");
		textview.setTextSize(20);
		textview.setTextColor(0xff106ab2);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		layoutparams.addRule(RelativeLayout.RIGHT_OF, 120020);
		layoutparams.leftMargin = 10;
		cbView.addView(textview, layoutparams);

		CheckBox cb = new CheckBox(context);
		cb.setId(120022);
		// The box starts ticked. It has WRAP_CONTENT height and no vertical rule, so it sits at
		// the row's top, while both texts fill the 120px height and centre their text vertically.
		cb.setChecked(true);
		layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutparams.leftMargin = 18;
		layoutparams.addRule(RelativeLayout.RIGHT_OF, 120021);
		cbView.addView(cb, layoutparams);

		// --------------个人信息到此结束-----------------

		textview = new TextView(context);
		textview.setId(120032);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		textview.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		textview.setTextColor(0xff404040);
		textview.setTextSize(12);
		
		layoutparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The two note lines hang under the agreement row and copy its edges, which are the
		// anchor's edges, so they stay in the same column as the inputs.
		layoutparams.addRule(RelativeLayout.BELOW, 120019);
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120019);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120019);
		completeLayout.addView(textview, layoutparams);

		textview = new TextView(context);
		textview.setId(120033);
		textview.setGravity(Gravity.CENTER_VERTICAL);
		textview.setText("点此开通");
		textview.setTextColor(0xff6699cc);
		textview.setTextSize(12);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.BELOW, 120032);
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120032);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120032);
		completeLayout.addView(textview, layoutparams);

		// ----------------------
		Button button = new Button(context);
		button.setId(120023);
		button.setText("下一步");
		button.setTextSize(22);
		// Three white entries and one grey. The grey sits in the fourth slot, the same position
		// where createStateDrawable below receives the grey disabledBg image.
		ColorStateList textColor = ButtonStateFactory.createColorStateList(0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xffa6a6a6);
		button.setTextColor(textColor);
		Drawable normalBg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom");
		Drawable pressedBg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press");
		Drawable disabledBg = ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey");
		// The third state slot is null, so only normal, pressed and disabled images are supplied.
		Drawable btnbg = ButtonStateFactory.createStateDrawable(context, normalBg, pressedBg, null, disabledBg);
		button.setBackgroundDrawable(btnbg);

		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		layoutparams.addRule(RelativeLayout.BELOW, 120033);
		layoutparams.topMargin = 22;
		completeLayout.addView(button, layoutparams);

		// A 20px spacer under the button keeps it off the bottom edge of the scroll content.
		RelativeLayout emptylayout = new RelativeLayout(context);
		emptylayout.setId(120024);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, 20);
		layoutparams.addRule(RelativeLayout.BELOW, 120023);
		completeLayout.addView(emptylayout, layoutparams);

		// The keyboard goes into rootLayout rather than the scroll view, so it stays fixed at the
		// bottom instead of scrolling with the form. Because it is added after the scroll view, it
		// draws above it.
		KeyboardLayout keyboardView = new KeyboardLayout();
		LinearLayout keyboard = keyboardView.createLayout(context);
		// Black fills any gaps between the keyboard's key backgrounds.
		keyboard.setBackgroundColor(0xff000000);
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(keyboard, layoutparams);
		
		// 默认隐藏的占位区域，高度为屏幕高度的五分之二
		RelativeLayout mEmptyView = new RelativeLayout(context);
		mEmptyView.setId(120025);
		// Integer math divides before it multiplies: a screenHeight of 1280 gives 256 * 2 = 512,
		// and 1279 gives 255 * 2 = 510. The keyboard's four rows are each a tenth of the display
		// height, so this is about the keyboard's own height. The 20px spacer is also placed BELOW
		// the button, so the two overlap, and the taller one sets the content height.
		layoutparams = new LayoutParams(LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		layoutparams.addRule(RelativeLayout.BELOW, 120023);
		completeLayout.addView(mEmptyView, layoutparams);
		// Starts GONE, so it takes no space until something makes it visible.
		mEmptyView.setVisibility(View.GONE);
		
		return rootLayout;
	}
}
