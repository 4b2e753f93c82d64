/*
 * Builds the card-payment input screen. A top bar sits above a scroll view whose content stacks an
 * order summary, a card selection row with a hidden add-card row under it, a CVV2 row, a next
 * button and spacing. A keyboard view is pinned to the bottom of the whole screen, over the scroll
 * view. Rows are placed with BELOW and ALIGN rules that name 1400xx ids, so each id must stay as
 * those rules expect. The add-card row and the tall bottom stub start GONE.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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

/**
 * 用户填写信息的界面
 * 
 */
public class CardInputLayout {

	public RelativeLayout buildCardInputLayout(Activity activity) {

		RelativeLayout wrapper = new RelativeLayout(activity);
		wrapper.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));

		RelativeLayout topbar = new TopBarLayout().createView(activity);
		topbar.setId(140001);
		// No placement rule is given, so the top bar takes RelativeLayout's default top-left spot.
		// The scroll view then hangs below it through id 140001.
		wrapper.addView(topbar,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));

		ScrollView control = new ScrollView(activity);
		control.setId(140002);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		scrollParams.addRule(RelativeLayout.BELOW, 140001);
		wrapper.addView(control, scrollParams);

		RelativeLayout layout = new RelativeLayout(activity);
		control.addView(layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		// the order summary layout.
		View order = new OrderSummaryView().buildOrderSummary(activity);
		order.setId(140003);
		order.setBackgroundColor(0xFFFEF6E6);
		RelativeLayout.LayoutParams orderParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// The 20 px bottom padding adds tinted space beneath the summary's content before the body
		// begins.
		order.setPadding(0, 0, 0, 20);
		layout.addView(order, orderParams);

		RelativeLayout bodyLayout = new RelativeLayout(activity);
		bodyLayout.setId(140004);
		RelativeLayout.LayoutParams bodyparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		bodyparams.addRule(RelativeLayout.BELOW, 140003);
		layout.addView(bodyLayout, bodyparams);

		// 正文部分 bodyContainer
		RelativeLayout bodyContainer = new RelativeLayout(activity);
		bodyContainer.setId(140019);
		RelativeLayout.LayoutParams bcParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The container wraps its content, with 8 px side margins and a 12 px top margin. The CVV
		// row and the next button copy its left and right edges through ALIGN_LEFT/ALIGN_RIGHT
		// 140019, so they take its width.
		bcParams.leftMargin = 8;
		bcParams.rightMargin = 8;
		bcParams.topMargin = 12;
		bodyLayout.addView(bodyContainer, bcParams);

		// the select layout.
		RelativeLayout selectLayout = new RelativeLayout(activity);
		selectLayout.setId(140005);
		selectLayout.setBackgroundColor(0xFFFFFFFF);
		bodyContainer.addView(selectLayout,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, 50));
		// No image is set on the icon here. It only reserves a 26 by 26 px slot, 6 px from the
		// left and vertically centred.
		ImageView bank = new ImageView(activity);
		bank.setId(140006);

		RelativeLayout.LayoutParams bankParams = new RelativeLayout.LayoutParams(
				26, 26);
		bankParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankParams.leftMargin = 6;
		selectLayout.addView(bank, bankParams);

		TextView bankName = new TextView(activity);
		bankName.setId(140007);
		bankName.setText("中国农业银行信用卡(尾号6666)");
		bankName.setTextColor(0xFF404040);
		bankName.setTextSize(14);
		bankName.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// MATCH_PARENT height stretches the label over the 50 px row, so CENTER_VERTICAL centres
		// its text beside the icon, which lies 3 px to its left.
		nameParams.leftMargin = 3;
		nameParams.addRule(RelativeLayout.RIGHT_OF, 140006);
		selectLayout.addView(bankName, nameParams);

		ImageView arrow = new ImageView(activity);
		arrow.setId(140015);
		arrow.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000arrow_down"));

		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);

		selectLayout.addView(arrow, arrowParams);

		TextView t = new TextView(activity);
		t.setId(140018);
		t.setBackgroundColor(0xFFCFCFCF);
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// A 1 px grey line along the bottom edge of the 50 px select row.
		tParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		selectLayout.addView(t, tParams);

		// the add card layout.
		RelativeLayout addCardLayout = new AddCardLayout()
				.buildAddCardLayout(activity);
		addCardLayout.setId(140013);
		RelativeLayout.LayoutParams addCardParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Matches the select row's left and right edges and sits directly under it. Once made
		// visible it appears as a second row of the same width.
		addCardParams.addRule(RelativeLayout.ALIGN_LEFT, 140005);
		addCardParams.addRule(RelativeLayout.ALIGN_RIGHT, 140005);
		addCardParams.addRule(RelativeLayout.BELOW, 140005);
		bodyContainer.addView(addCardLayout, addCardParams);
		addCardLayout.setVisibility(View.GONE);

		// the divider line.
		TextView cvvLineText = new TextView(activity);
		cvvLineText.setId(140017);
		cvvLineText.setBackgroundColor(0xFFCFCFCF);
		// These are LinearLayout params with no RelativeLayout rules. The line therefore lands at
		// the container's top-left as a 1 px top border.
		bodyContainer.addView(cvvLineText,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 1));

		// the divider line at the bottom.
		TextView cvvLineText2 = new TextView(activity);
		cvvLineText2.setId(140020);
		cvvLineText2.setBackgroundColor(0xFFCFCFCF);
		RelativeLayout.LayoutParams cvvLineParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// A 1 px bottom border for the container, under the select row, or under the add-card row
		// when that row is shown.
		cvvLineParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bodyContainer.addView(cvvLineText2, cvvLineParams2);

		// the cvv2 layout.
		RelativeLayout cvvLayout = new RelativeLayout(activity);
		cvvLayout.setId(140008);
		RelativeLayout.LayoutParams cvvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 40);

		cvvParams.topMargin = 12;
		// A 40 px row placed 12 px below the container, matching its width through the two ALIGN
		// rules.
		cvvParams.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		cvvParams.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		cvvParams.addRule(RelativeLayout.BELOW, 140019);
		bodyLayout.addView(cvvLayout, cvvParams);

		// The arguments give the input a 4-character length filter, a password input type, the
		// text "CVV2" and a digits-only key listener (DigitsKeyListener(false, false) allows no
		// sign and no decimal point).
		RelativeLayout cvv2EditLayout = AppUtils.createInputLayout(activity,
				new InputFilter[] { new InputFilter.LengthFilter(4) }, 140009,
				140021, InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2",
				new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// The card image's RIGHT_OF rule refers to this id.
		cvv2EditLayout.setId(140022);
		cvvLayout.addView(cvv2EditLayout, new RelativeLayout.LayoutParams(70,
				45));
		TextView infoView = new TextView(activity);
		infoView.setId(140011);
		infoView.setText("卡背面签名栏\n后三位数字");
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				60, RelativeLayout.LayoutParams.MATCH_PARENT);
		infoView.setTextColor(0xFF7F7F7F);
		infoView.setTextSize(14);
		infoView.setGravity(Gravity.CENTER_VERTICAL);
		// A fixed width of 60 px at full row height keeps the two-line hint at the right edge of
		// the row.
		textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvvLayout.addView(infoView, textParams);

		ImageView cardwithcvvimg = new ImageView(activity);
		cardwithcvvimg.setId(140010);
		cardwithcvvimg.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000cvv2_tips_img"));

		RelativeLayout.LayoutParams cardwithcvvimgParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Bounded by RIGHT_OF the input and LEFT_OF the hint, the FILL_PARENT width becomes the
		// space between the two, minus the 8 px left margin.
		cardwithcvvimgParams.addRule(RelativeLayout.RIGHT_OF, 140022);
		cardwithcvvimgParams.addRule(RelativeLayout.LEFT_OF, 140011);
		cardwithcvvimgParams.leftMargin = 8;
		cvvLayout.addView(cardwithcvvimg, cardwithcvvimgParams);

		Button nextButton = new Button(activity);
		nextButton.setId(140012);
		nextButton.setText("下一步");
		nextButton.setTextSize(14);
		ColorStateList list = ButtonStateFactory.createColorStateList(
				0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFA6A6A6);

		nextButton.setTextColor(list);
		// Built the same way as the buttons on the bank card list screen, from the same three
		// images and the same colour list.
		StateListDrawable buttonBg = ButtonStateFactory.createStateDrawable(activity, ImageLoader.getDrawable(
				activity, AppState.imageDir + "a00000bottom"), ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bottom_press"), null, ImageLoader
				.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey"));

		nextButton.setBackgroundDrawable(buttonBg);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 40);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		// Placed 10 px under the CVV row, with the container's full width.
		layoutParams.addRule(RelativeLayout.BELOW, 140008);
		layoutParams.topMargin = 10;

		bodyLayout.addView(nextButton, layoutParams);

		RelativeLayout bottomSpacer = new RelativeLayout(activity);
		bottomSpacer.setId(140014);
		RelativeLayout.LayoutParams bottomSpacerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 20);
		// A 20 px gap under the next button; the stub below attaches to it through id 140014.
		bottomSpacerParams.addRule(RelativeLayout.BELOW, 140012);

		bodyLayout.addView(bottomSpacer, bottomSpacerParams);

		LinearLayout keyboard = new KeyboardLayout().buildKeyboard(activity);
		keyboard.setBackgroundColor(0xFF000000);
		RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pinned to the wrapper's bottom rather than placed inside the scroll view. It is added
		// after the scroll view, so it is drawn over the scroll view's lower part. It has no id,
		// so no rule refers to it.
		keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		wrapper.addView(keyboard, keyboardParams);

		RelativeLayout stubLayout = new RelativeLayout(activity);
		stubLayout.setId(140016);
		RelativeLayout.LayoutParams stubParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		
		stubParams.addRule(RelativeLayout.BELOW, 140014);

		bodyLayout.addView(stubLayout, stubParams);

		// Starts GONE and adds no height. When made visible it lengthens the scrollable content by
		// that amount below the spacer.
		stubLayout.setVisibility(View.GONE);
		return wrapper;
	}
}
