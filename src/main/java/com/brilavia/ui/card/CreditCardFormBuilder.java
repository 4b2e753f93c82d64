/*
 * Builds a credit-card entry form in code: a top bar, then a scrolling column holding a bank
 * summary, five input rows, an agreement line, two note lines and a next-step button, plus a
 * keyboard layout pinned over the bottom. Each view inside the scroll area is stacked with a
 * RelativeLayout BELOW rule that names the previous row's numeric ID. This forms the chain 120003,
 * 120007, 120009, 120011, 120013, 120017, 120019, 120032, 120033, 120023. The input rows come from
 * AppUtils.createInputLayout, each with its own length filter. The method builds and returns the
 * view tree and sets no click listeners itself.
 */
package com.brilavia.ui.card;

import android.app.Activity;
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

public class CreditCardFormBuilder {

	/**
	 * The result depends on AppState.imageDir for every image and on AppState.screenHeight for the
	 * keyboard spacer, both read at call time.
	 */
	public RelativeLayout createView(Activity context) {
		RelativeLayout mainView = new RelativeLayout(context);
		mainView.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));
		RelativeLayout topBar = new TopBarLayout().createView(context);
		topBar.setId(120001);
		RelativeLayout.LayoutParams topBar_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_TOP pins the top bar to the parent's top; the scroll area is placed below it
		// using ID 120001.
		topBar_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mainView.addView(topBar, topBar_params);
		// A MATCH_PARENT height below the top bar lets the scroll area take the rest of mainView.
		// The keyboard added later therefore covers its lower part.
		ScrollView scroll = new ScrollView(context);
		scroll.setId(120002);
		RelativeLayout.LayoutParams scroll_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		scroll_params.addRule(RelativeLayout.BELOW, 120001);
		mainView.addView(scroll, scroll_params);
		// This is the ScrollView's only child; every form row is positioned inside it.
		RelativeLayout scroll_rela = new RelativeLayout(context);
		scroll.addView(scroll_rela, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout bankInfo = new RelativeLayout(context);
		bankInfo.setId(120003);
		// The block is fixed at 50px tall. Its 5px bottom margin adds to the gap before the name
		// row, which, unlike the later input rows, has no top margin of its own.
		RelativeLayout.LayoutParams bankInfo_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 50);
		bankInfo_params.leftMargin = 10;
		bankInfo_params.topMargin = 10;
		bankInfo_params.rightMargin = 10;
		bankInfo_params.bottomMargin = 5;
		scroll_rela.addView(bankInfo, bankInfo_params);
		ImageView bankLogo = new ImageView(context);
		bankLogo.setId(120004);
		RelativeLayout.LayoutParams bankimg_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bankimg_params.topMargin = 5;
		// No image is set on the logo here. With WRAP_CONTENT it takes no width until one is set,
		// and the bank name sits 10px to its right.
		bankInfo.addView(bankLogo, bankimg_params);
		TextView bankInfo_name = new TextView(context);
		bankInfo_name.setId(120005);
		bankInfo_name.setText("\u4e2d\u56fd\u519c\u4e1a\u94f6\u884c\u4fe1\u7528\u5361");
		bankInfo_name.setTextColor(0xff404040);
		bankInfo_name.setTextSize(14);
		RelativeLayout.LayoutParams bankName_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bankName_params.leftMargin = 10;
		bankName_params.addRule(RelativeLayout.RIGHT_OF, 120004);
		bankInfo.addView(bankInfo_name, bankName_params);
		TextView bankInfo_cardNo = new TextView(context);
		bankInfo_cardNo.setId(120006);
		bankInfo_cardNo.setText("6228480000000000");
		bankInfo_cardNo.setTextColor(0xff404040);
		bankInfo_cardNo.setTextSize(14);
		RelativeLayout.LayoutParams bankInfo_params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_LEFT and BELOW left-align the card number with the bank name and place it
		// underneath it.
		bankInfo_params2.addRule(RelativeLayout.ALIGN_LEFT, 120005);
		bankInfo_params2.addRule(RelativeLayout.BELOW, 120005);
		bankInfo.addView(bankInfo_cardNo, bankInfo_params2);
		RelativeLayout rela_userName = new RelativeLayout(context);
		rela_userName.setId(120007);
		rela_userName.setGravity(Gravity.CENTER_VERTICAL);
		rela_userName.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img"));
		// This row is 42px tall, as are the ID and phone rows. The date row wraps its content
		// instead, and the CVV row is 40px.
		RelativeLayout.LayoutParams userName_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 42);
		// Every input row copies the left and right edges (ALIGN_LEFT and ALIGN_RIGHT) of the bank
		// info block 120003, so all rows share its 10px side margins.
		userName_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		userName_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		userName_params.addRule(RelativeLayout.BELOW, 120003);
		scroll_rela.addView(rela_userName, userName_params);
		// Each input row gets a LengthFilter that rejects characters beyond its cap: 16 here, 18
		// for the ID row, 4 for the date and CVV rows, and 11 for the phone row.
		RelativeLayout userName_editRela = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(16) }, 120008, 120026,
				-1, "\u59D3\u540D", null, null);
		rela_userName.addView(userName_editRela, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout rela_id = new RelativeLayout(context);
		rela_id.setId(120009);
		rela_id.setGravity(Gravity.CENTER_VERTICAL);
		rela_id.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img"));
		RelativeLayout.LayoutParams id_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 42);
		// Rows after the first get an 8px top margin in addition to the BELOW rule, which leaves
		// 8px gaps between input rows.
		id_params.topMargin = 8;
		id_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		id_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		id_params.addRule(RelativeLayout.BELOW, 120007);
		scroll_rela.addView(rela_id, id_params);
		RelativeLayout id_editRela = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(18) }, 120010, 120027, -1,
				"\u8eab\u4efd\u8bc1\u53f7\u7801", null, null);
		rela_id.addView(id_editRela, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout rela_date = new RelativeLayout(context);
		rela_date.setId(120011);
		rela_date.setGravity(Gravity.CENTER_VERTICAL);
		rela_date.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img"));
		RelativeLayout.LayoutParams date_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		date_params.topMargin = 8;
		date_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		date_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		date_params.addRule(RelativeLayout.BELOW, 120009);
		scroll_rela.addView(rela_date, date_params);
		// TYPE_CLASS_NUMBER requests a numeric soft keyboard, and the filter caps the entry at
		// four characters.
		RelativeLayout date_editRela = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(4) }, 120012, 120028, InputType.TYPE_CLASS_NUMBER,
				"\u5361\u6B63\u9762\u6709\u6548\u671F\uff0c\u598205/15\u5C31\u8F93\u51650515", null, null);
		rela_date.addView(date_editRela, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout rela_cvv = new RelativeLayout(context);
		rela_cvv.setId(120013);
		RelativeLayout.LayoutParams cvv_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 40);
		cvv_params.topMargin = 8;
		cvv_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		cvv_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		cvv_params.addRule(RelativeLayout.BELOW, 120011);
		scroll_rela.addView(rela_cvv, cvv_params);
		// The password variation masks typed characters. DigitsKeyListener(false, false) accepts
		// only the digits 0 to 9, with no sign or decimal point. This is the only row that passes
		// a key listener and its own background image name.
		RelativeLayout cvv_editRela = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(4) }, 120014, 120029, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				"CVV2", new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// The returned layout is given ID 120031 so that the tips image can use RIGHT_OF against
		// it.
		cvv_editRela.setId(120031);
		// The field is a fixed 70x45px box, leaving the rest of the CVV row to the tips image and
		// the hint text.
		RelativeLayout.LayoutParams cvv_editRela_params = new RelativeLayout.LayoutParams(70, 45);
		rela_cvv.addView(cvv_editRela, cvv_editRela_params);

		TextView cvv_tv1 = new TextView(context);
		cvv_tv1.setId(120016);
		cvv_tv1.setText("\u5361\u80CC\u9762\u7B7E\u540D\u680F\n\u540E\u4E09\u4F4D\u6570\u5B57");
		// The hint column is 60px wide and as tall as the row, so its two-line text wraps inside a
		// narrow column.
		RelativeLayout.LayoutParams cvvtv1_params = new RelativeLayout.LayoutParams(60, RelativeLayout.LayoutParams.MATCH_PARENT);
		cvv_tv1.setTextColor(0xff7f7f7f);
		cvv_tv1.setTextSize(12);
		cvv_tv1.setGravity(Gravity.CENTER_VERTICAL);
		// ALIGN_PARENT_RIGHT pins the CVV hint text to the right edge. The tips image fills the gap
		// between the CVV field (RIGHT_OF) and this text (LEFT_OF).
		cvvtv1_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rela_cvv.addView(cvv_tv1, cvvtv1_params);
		ImageView cvv_tips = new ImageView(context);
		cvv_tips.setId(120015);
		cvv_tips.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000cvv2_tips_img"));
		// The MATCH_PARENT width is bounded by the RIGHT_OF and LEFT_OF rules. In a 300px-wide
		// row, for example, the image gets 300-70-60-10 = 160px.
		RelativeLayout.LayoutParams cvvTips_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// These rules name siblings added both before and after this view. RelativeLayout resolves
		// them by ID at layout time, as long as all the views share the same parent.
		cvvTips_params.addRule(RelativeLayout.RIGHT_OF, 120031);
		cvvTips_params.addRule(RelativeLayout.LEFT_OF, 120016);
		cvvTips_params.leftMargin = 10;
		rela_cvv.addView(cvv_tips, cvvTips_params);

		RelativeLayout rela_phone = new RelativeLayout(context);
		rela_phone.setId(120017);
		rela_phone.setGravity(Gravity.CENTER_VERTICAL);
		rela_phone.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000single_input_bg_img"));
		RelativeLayout.LayoutParams phone_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 42);
		phone_params.topMargin = 8;
		phone_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		phone_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		phone_params.addRule(RelativeLayout.BELOW, 120013);
		scroll_rela.addView(rela_phone, phone_params);
		RelativeLayout phone_editRela = AppUtils.createInputLayout(context, new InputFilter[] { new InputFilter.LengthFilter(11) }, 120018, 120030, InputType.TYPE_CLASS_NUMBER,
				"\u94F6\u884C\u9884\u7559\u624B\u673A\u53F7", null, null);
		rela_phone.addView(phone_editRela, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout rela_agree = new RelativeLayout(context);
		rela_agree.setId(120019);
		rela_agree.setGravity(Gravity.CENTER_VERTICAL);
		// The agreement row is 52px tall and has no top margin, unlike the input rows.
		RelativeLayout.LayoutParams agree_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 52);
		agree_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		agree_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		agree_params.addRule(RelativeLayout.BELOW, 120017);
		scroll_rela.addView(rela_agree, agree_params);
		TextView tv_agree = new TextView(context);
		tv_agree.setId(120020);
		tv_agree.setText("\u540C\u610F");
		tv_agree.setTextSize(16);
		tv_agree.setTextColor(0xff404040);
		tv_agree.setGravity(Gravity.CENTER_VERTICAL);
		rela_agree.addView(tv_agree, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		TextView tv_protocol = new TextView(context);
		tv_protocol.setId(120021);
		tv_protocol.setText("\u300A\u5feb\u94b1\u5feb\u6377\u652f\u4ed8\u534f\u8bae\u300B");
		tv_protocol.setTextSize(14);
		tv_protocol.setTextColor(0xff106ab2);
		tv_protocol.setGravity(Gravity.CENTER_VERTICAL);
		// From left to right the row reads: agree text, then the protocol text 10px to its right,
		// then the checkbox 14px to the right of that.
		RelativeLayout.LayoutParams tvProtocol_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		tvProtocol_params.addRule(RelativeLayout.RIGHT_OF, 120020);
		tvProtocol_params.leftMargin = 10;
		rela_agree.addView(tv_protocol, tvProtocol_params);
		CheckBox agreeCheckBox = new CheckBox(context);
		agreeCheckBox.setId(120022);
		agreeCheckBox.setChecked(true);
		RelativeLayout.LayoutParams agreeCheckBox_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		agreeCheckBox_params.leftMargin = 14;
		// RIGHT_OF puts the checkbox to the right of the protocol text, so a long protocol text
		// pushes it further right.
		agreeCheckBox_params.addRule(RelativeLayout.RIGHT_OF, 120021);
		rela_agree.addView(agreeCheckBox, agreeCheckBox_params);
		
		TextView tv_note = new TextView(context);
		tv_note.setId(120032);
		tv_note.setGravity(Gravity.CENTER_VERTICAL);
		tv_note.setText("\u6ce8\uff1a\u9996\u6b21\u652f\u4ed8\u8bf7\u786e\u8ba4\u5df2\u5f00\u901a\u5de5\u94f6E\u652f\u4ed8\uff0c\u5982\u679c\u672a\u5f00\u901a");
		tv_note.setTextColor(0xff404040);
		tv_note.setTextSize(12);
		// The note copies the agreement row's edges and sits below it, and the next text copies
		// the note's edges. Both therefore keep the 10px side margins passed down from 120003
		// through 120019.
		RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		noteParams.addRule(RelativeLayout.BELOW,120019);
		noteParams.addRule(RelativeLayout.ALIGN_LEFT,120019);
		noteParams.addRule(RelativeLayout.ALIGN_RIGHT,120019);
		scroll_rela.addView(tv_note, noteParams);
		
		
		TextView tv_open = new TextView(context);
		tv_open.setId(120033);
		tv_open.setGravity(Gravity.CENTER_VERTICAL);
		tv_open.setText("\u70b9\u6b64\u5f00\u901a");
		tv_open.setTextColor(0xff6699cc);
		tv_open.setTextSize(12);
		RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pParams.addRule(RelativeLayout.BELOW,120032);
		pParams.addRule(RelativeLayout.ALIGN_LEFT,120032);
		pParams.addRule(RelativeLayout.ALIGN_RIGHT,120032);
		scroll_rela.addView(tv_open, pParams);

		Button button_nextStep = new Button(context);
		button_nextStep.setId(120023);
		button_nextStep.setText("\u4E0B\u4E00\u6B65");
		button_nextStep.setTextSize(14);
		// The text is white in the first three states and grey in the fourth. The background
		// factory likewise receives four drawables, the third of them null.
		button_nextStep.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		button_nextStep.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir
				+ "a00000bottom"), ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press"),
				null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey")));
		// The button sits 12px below the second note line and shares the edges of 120003.
		RelativeLayout.LayoutParams nextStep_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 40);
		nextStep_params.addRule(RelativeLayout.ALIGN_LEFT, 120003);
		nextStep_params.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
		nextStep_params.addRule(RelativeLayout.BELOW, 120033);
		nextStep_params.topMargin = 12;
		scroll_rela.addView(button_nextStep, nextStep_params);

		RelativeLayout spaceView = new RelativeLayout(context);
		spaceView.setId(120024);
		// This 20px empty block below the button leaves padding at the end of the scroll content
		// while the keyboard spacer is GONE.
		RelativeLayout.LayoutParams spaceView_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 20);
		spaceView_params.addRule(RelativeLayout.BELOW, 120023);
		scroll_rela.addView(spaceView, spaceView_params);
		// The keyboard is pinned to the bottom of mainView with ALIGN_PARENT_BOTTOM, outside the
		// scroll area, so it overlays the form rather than scrolling with it.
		LinearLayout keyboardLayout = new KeyboardLayout().buildKeyboard(context);
		// The keyboard is added to mainView after the ScrollView, so as a later RelativeLayout
		// child it draws on top of the form. It has no ID, and nothing is positioned against it.
		keyboardLayout.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams keyboard_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		keyboard_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mainView.addView(keyboardLayout, keyboard_params);
		RelativeLayout rela_keyboard = new RelativeLayout(context);
		rela_keyboard.setId(120025);
		// Integer division runs before the multiplication. A screenHeight of 1280 gives 1280/5 =
		// 256, times 2 = 512px, and 1284 also gives 512, since the remainder is dropped.
		RelativeLayout.LayoutParams keyboard_params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppState.screenHeight / 5 * 2);
		// The spacer is also BELOW the button, so it overlaps the 20px block. When it is visible,
		// its larger height sets how far the scroll content extends.
		keyboard_params2.addRule(RelativeLayout.BELOW, 120023);
		scroll_rela.addView(rela_keyboard, keyboard_params2);
		// The placeholder starts GONE. Making it visible gives the form enough scroll length
		// to clear the overlaying keyboard.
		rela_keyboard.setVisibility(View.GONE);
		return mainView;
	}

}
