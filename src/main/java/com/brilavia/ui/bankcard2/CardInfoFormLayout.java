/*
 * Builds the card-details entry screen as a view tree and returns its root. A title bar sits at
 * the top, and a scroll view below it holds the form. A keyboard from KeyboardLayout is pinned to
 * the bottom of the root, over the scroll view. The form is one RelativeLayout whose children
 * stack by BELOW rules that name each other's fixed ids: a card header; input rows for name, ID
 * number, expiry, CVV2 and phone; an agreement row; two notice lines; the next button; and
 * spacers. Any id change must be made in every rule that names it.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.graphics.Color;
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
import com.brilavia.ui.ImageLoader;

public class CardInfoFormLayout {

	public RelativeLayout buildLayout(Activity context) {
		RelativeLayout parent = new RelativeLayout(context);
		parent.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000bg"));

		RelativeLayout title = new TitleBarLayout().buildView(context);
		title.setId(120001);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// RelativeLayout.TRUE as the anchor turns this parent-alignment rule on.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		parent.addView(title, params);
		
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(120002);
		params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, 120001);
		parent.addView(scrollView, params);
		
		RelativeLayout content = new RelativeLayout(context);
		// A ScrollView holds only one child, so every form row is placed inside this single
		// RelativeLayout.
		scrollView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout card = new RelativeLayout(context);
		card.setId(120003);
		// The header is fixed at 82 pixels high, and its 16-pixel side margins become the side
		// edges of every row that aligns left and right to id 120003.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 82);
		params.leftMargin=16;
		params.topMargin=10;
		params.rightMargin=16;
		params.bottomMargin=5;
		content.addView(card,params);
		
		ImageView mark = new ImageView(context);
		mark.setId(120004);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 12;
		// Hidden from the start, yet the name text is still placed by a RIGHT_OF rule on this
		// view's id.
		mark.setVisibility(View.GONE);
		card.addView(mark,params);
		
		TextView cardname = new TextView(context);
		cardname.setId(120005);
		cardname.setText("中国农业银行信用卡");
		cardname.setTextColor(0xff404040);
		cardname.setTextSize(20);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin=14;
		params.addRule(RelativeLayout.RIGHT_OF, 120004);
		card.addView(cardname, params);
		
		TextView cardNumber = new TextView(context);
		cardNumber.setId(120006);
		cardNumber.setText("6228480000000000");
		cardNumber.setTextColor(0xff404040);
		cardNumber.setTextSize(18);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Places the number under the name, sharing its left edge.
		params.addRule(RelativeLayout.ALIGN_LEFT, 120005);
		params.addRule(RelativeLayout.BELOW, 120005);
		card.addView(cardNumber,params);
		
		RelativeLayout user = new RelativeLayout(context);
		user.setId(120007);
		user.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000single_input_bg_img"));
		// Input rows are 72 pixels high; this first one has no top margin, so it sits right under
		// the header's 5-pixel bottom margin, while the later rows leave 12 pixels.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120003);
		content.addView(user, params);
		// The length filter caps the name at 16 characters, and -1 is passed where the numeric
		// rows pass InputType.TYPE_CLASS_NUMBER.
		RelativeLayout sublayout = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(16) }, 120008, 120026, -1,
				"姓名", null, null);
		user.addView(sublayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout identify = new RelativeLayout(context);
		identify.setId(120009);
		identify.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000single_input_bg_img"));
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.topMargin=12;
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120007);
		content.addView(identify, params);
		// The ID-number field accepts up to 18 characters and, like the name row, passes -1
		// instead of an InputType.
		sublayout = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(18) }, 120010, 120027, -1,
					"身份证号码", null, null);
		identify.addView(sublayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout validate = new RelativeLayout(context);
		validate.setId(120011);
		validate.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000single_input_bg_img"));
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.topMargin=12;
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120009);
		content.addView(validate, params);
		// Expiry is entered as four digits, month then year, as the hint's example shows: 05/15 is
		// typed as 0515.
		sublayout = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(4) }, 120012, 120028, InputType.TYPE_CLASS_NUMBER,
					"卡正面有效期，如05/15就输入0515", null, null);
		validate.addView(sublayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout cvv = new RelativeLayout(context);
		cvv.setId(120013);
		// This row has no background of its own; its three children run left to right: the field
		// at 120 pixels wide, the tips image in the middle, and the tips text at 126 pixels
		// against the right edge.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.topMargin=12;
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120011);
		content.addView(cvv, params);
		// The password variation masks the value, and the DigitsKeyListener permits only unsigned
		// whole digits.
		sublayout = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(4) }, 120014, 120029, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
					"CVV2", new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// The tips image's RIGHT_OF rule names 120031, so this id and that rule must stay in step.
		sublayout.setId(120031);
		cvv.addView(sublayout, new LayoutParams(120, LayoutParams.MATCH_PARENT));
		TextView cvvTips = new TextView(context);
		cvvTips.setId(120016);
		cvvTips.setText("卡背面签名栏\n后三位数字");
		params = new LayoutParams(126, LayoutParams.MATCH_PARENT);
		cvvTips.setTextColor(0xff7f7f7f);
		cvvTips.setTextSize(14);
		cvvTips.setGravity(Gravity.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvv.addView(cvvTips, params);
		
		ImageView cvv2_tips = new ImageView(context);
		cvv2_tips.setId(120015);
		cvv2_tips.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir + "a00000cvv2_tips_img"));
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// With both RIGHT_OF and LEFT_OF set, RelativeLayout stretches the image between the CVV2
		// field and the tips text, in place of the MATCH_PARENT width.
		params.addRule(RelativeLayout.RIGHT_OF, 120031);
		params.addRule(RelativeLayout.LEFT_OF, 120016);
		params.leftMargin=16;
		cvv.addView(cvv2_tips, params);
		
		RelativeLayout mobile = new RelativeLayout(context);
		mobile.setId(120017);
		mobile.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000single_input_bg_img"));
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.topMargin=12;
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120013);
		content.addView(mobile, params);
		// The phone field takes up to 11 characters with the number input type.
		sublayout = AppUtils.createInputLayout(context, new InputFilter[]{new InputFilter.LengthFilter(11) }, 120018, 120030, InputType.TYPE_CLASS_NUMBER,
					"银行预留手机号", null, null);
		mobile.addView(sublayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout subscribe = new RelativeLayout(context);
		subscribe.setId(120019);
		// Unlike the input rows above it, the agreement row has no top margin and no background.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 72);
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		params.addRule(RelativeLayout.BELOW, 120017);
		content.addView(subscribe,params);
		
		TextView tx = new TextView(context);
		tx.setId(120020);
		tx.setText("同意");
		tx.setTextSize(18);
		tx.setTextColor(0xff404040);
		tx.setGravity(Gravity.CENTER_VERTICAL);
		subscribe.addView(tx, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		
		tx = new TextView(context);
		tx.setId(120021);
		tx.setText("《示例快捷支付协议》");
		tx.setTextSize(18);
		tx.setTextColor(0xff106ab2);
		tx.setGravity(Gravity.CENTER_VERTICAL);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, 120020);
		params.leftMargin=10;
		subscribe.addView(tx, params);
		
		CheckBox box = new CheckBox(context);
		box.setId(120022);
		// The agreement box starts checked and sits after the agreement name through RIGHT_OF
		// 120021.
		box.setChecked(true);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin=18;
		params.addRule(RelativeLayout.RIGHT_OF, 120021);
		subscribe.addView(box, params);
		
		TextView qtips = new TextView(context);
		qtips.setId(120032);
		qtips.setGravity(Gravity.CENTER_VERTICAL);
		qtips.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		qtips.setTextColor(0xff404040);
		qtips.setTextSize(12);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both notice lines take their side edges from the agreement row, which in turn aligns to
		// the card header.
		params.addRule(RelativeLayout.BELOW, 120019);
		params.addRule(RelativeLayout.ALIGN_LEFT, 120019);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120019);
		content.addView(qtips, params);
		
		tx = new TextView(context);
		tx.setId(120033);
		tx.setGravity(Gravity.CENTER_VERTICAL);
		tx.setText("点此开通");
		tx.setTextColor(0xff6699cc);
		tx.setTextSize(12);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 120032);
		params.addRule(RelativeLayout.ALIGN_LEFT, 120032);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120032);
		content.addView(tx, params);
		
		Button next = new Button(context);
		next.setId(120023);
		next.setText("下一步");
		next.setTextSize(22);
		// The text stays white in the first three positions and turns grey in the fourth, matching
		// the grey image passed fourth to createStateDrawable; the third drawable passed is null.
		next.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		Drawable bottom = ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom");
		Drawable bottom_press = ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom_press");
		Drawable bottom_grey = ImageLoader.getDrawable(context,AppState.imageDir+"a00000bottom_grey");
		next.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, bottom, bottom_press, null, bottom_grey ));
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		// The button hangs under the second notice line, so a row inserted between them needs this
		// BELOW rule retargeted.
		params.addRule(RelativeLayout.BELOW, 120033);
		params.topMargin=12;
		content.addView(next, params);
		
		RelativeLayout space = new RelativeLayout(context);
		space.setId(120024);
		// Adds a 20-pixel gap under the button at the end of the scrolled content.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 20);
		params.addRule(RelativeLayout.BELOW, 120023);
		content.addView(space,params);
		
		// Added to the root rather than the scroll content, and after the scroll view, so it is
		// drawn over the bottom of the scroll area instead of scrolling with the form.
		LinearLayout keyboard= new KeyboardLayout().buildKeyboard(context);
		keyboard.setBackgroundColor(Color.BLACK);
		params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		parent.addView(keyboard,params);
		
		// hidden spacer sized to two fifths of the screen height, below the next button
		RelativeLayout ly2 = new RelativeLayout(context);
		ly2.setId(120025);
		// The division runs before the multiply and drops the remainder: a 1280-pixel screen gives
		// 1280/5 = 256, times 2 = 512, and 1283 gives the same 512.
		params = new LayoutParams(LayoutParams.MATCH_PARENT,(AppState.screenHeight/5*2));
		params.addRule(RelativeLayout.BELOW, 120023);
		content.addView(ly2,params);
		// It shares its BELOW rule with the 20-pixel gap, so the two overlap; while GONE it adds
		// nothing to the scroll height.
		ly2.setVisibility(View.GONE);
		return parent;
	}
}
