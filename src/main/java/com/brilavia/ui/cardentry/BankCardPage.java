/*
 * Builds the bank-card entry screen entirely in code and returns its root view without attaching
 * it to the activity. The root RelativeLayout holds three things: a title bar at the top, a
 * ScrollView filling the space below it, and a soft keyboard panel pinned to the bottom edge. The
 * scroll content places the order summary from OrderInfoView above a card section. That section
 * holds a bank chooser row, a card-number input, a hint line, a Next button that starts disabled,
 * and a chooser panel that starts hidden. Placement rests on RelativeLayout rules that find
 * siblings by the integer ids declared below, so each id has to be set on its view before the
 * first layout pass.
 */
package com.brilavia.ui.cardentry;

import android.app.Activity;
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

public class BankCardPage {

	/**
	 * Ids are used both by setId and by the RelativeLayout rules. A rule resolves its anchor only
	 * among the children of the same parent, so each value has to differ from every other id used
	 * in that parent.
	 */
	private static final int ORDER_INFO_ID = 700001;
	private static final int CONTENT_SCROLL_ID = 700002;
	private static final int CARD_ENTRY_LAYOUT_ID = 700003;
	private static final int TITLE_BAR_ID = 700004;
	private static final int BANK_CARD_ID = 700005;
	private static final int CARD_CHOOSE_ID = 700006;
	private static final int CARD_NO_ID = 700007;
	private static final int CARD_TIPS_ID = 700008;
	private static final int CARD_CHOOSE_TXT_ID = 700009;
	private static final int CARD_NEXT_ID = 700010;
	private static final int CARD_ICON_ID = 700011;
	private static final int BANK_CARD_CHOOSER_ID = 700012;
	private static final int CARD_NO_CLEAR_BTN_ID = 700013;

	public View buildBankCardPage(Activity activity) {
		RelativeLayout container = new RelativeLayout(activity);
		container.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));

		// 标题栏
		RelativeLayout titleBar = new TitleBarLayout().createTitleBar(activity);
		titleBar.setId(TITLE_BAR_ID);

		// The title bar gets no vertical rule, so it sits at the top-left of the root by default;
		// the scroll view below it anchors to its id.
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.addView(titleBar, titleBarParams);

		// 可滚动的主体内容
		ScrollView contentScroll = new ScrollView(activity);
		contentScroll.setId(CONTENT_SCROLL_ID);
		LayoutParams sclp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// With MATCH_PARENT height and the BELOW rule, the scroll view takes all the height left
		// under the title bar.
		sclp.addRule(RelativeLayout.BELOW, TITLE_BAR_ID);
		container.addView(contentScroll, sclp);

		RelativeLayout contentLayout = new RelativeLayout(activity);
		// A ScrollView accepts a single direct child, so everything that scrolls is placed inside
		// this contentLayout.
		contentScroll.addView(contentLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 订单信息栏
		OrderInfoView infoView = new OrderInfoView();
		View orderInfoView = infoView.buildOrderInfoPage(activity);
		// The id must be set before layout, because cardInfoLayout is positioned BELOW it.
		orderInfoView.setId(ORDER_INFO_ID);
		orderInfoView.setBackgroundColor(0xfffef6e6);
		LayoutParams orderParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		orderInfoView.setPadding(0, 0, 0, 20);
		contentLayout.addView(orderInfoView, orderParams);

		RelativeLayout cardInfoLayout = new RelativeLayout(activity);
		cardInfoLayout.setId(CARD_ENTRY_LAYOUT_ID);

		LayoutParams cardInfoParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cardInfoParams.addRule(RelativeLayout.BELOW, ORDER_INFO_ID);
		contentLayout.addView(cardInfoLayout, cardInfoParams);

		// A TextView with no text, one pixel high and filled grey, serves as a divider line; it
		// has no rule, so it sits at the top of cardInfoLayout.
		TextView split = new TextView(activity);
		split.setBackgroundColor(0xffcfcfcf);
		cardInfoLayout.addView(split, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));

		// 银行卡信息输入栏
		RelativeLayout bankCardLayout = new RelativeLayout(activity);
		bankCardLayout.setId(BANK_CARD_ID);
		bankCardLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000two_inputs_bg_img"));

		// The height of 160 pixels equals the 82-pixel chooser row plus the 78-pixel number row,
		// so the two rows exactly fill the two-input background image.
		RelativeLayout.LayoutParams bankCardParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 160);

		bankCardParams.leftMargin = 22;
		bankCardParams.rightMargin = 22;
		bankCardParams.topMargin = 26;
		cardInfoLayout.addView(bankCardLayout, bankCardParams);

		// 银行卡选择按钮
		RelativeLayout chooseCard = new RelativeLayout(activity);
		chooseCard.setId(CARD_CHOOSE_ID);
		chooseCard.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000choose_bank_btn_img"));

		RelativeLayout.LayoutParams chooselp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);

		bankCardLayout.addView(chooseCard, chooselp);

		// 所选银行卡图标
		ImageView cardIcon = new ImageView(activity);
		cardIcon.setId(CARD_ICON_ID);

		// Sizes in LayoutParams are plain pixels. The 54x54 icon is centred vertically within the
		// 82-pixel row.
		LayoutParams biglp = new RelativeLayout.LayoutParams(54, 54);
		biglp.addRule(RelativeLayout.CENTER_VERTICAL);
		biglp.leftMargin = 10;
		chooseCard.addView(cardIcon, biglp);
		cardIcon.setVisibility(View.GONE);

		// 选择银行提示
		TextView tip = new TextView(activity);
		tip.setId(CARD_CHOOSE_TXT_ID);
		tip.setText("请选择银行");
		tip.setTextColor(0xff404040);
		tip.setTextSize(20);
		tip.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams tiplp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 82);
		tiplp.leftMargin = 16;
		tiplp.rightMargin = 16;
		// The icon starts GONE, and RelativeLayout does not lay out a GONE anchor. RIGHT_OF
		// therefore falls back to the parent's left edge, and the text starts 16 pixels in.
		tiplp.addRule(RelativeLayout.RIGHT_OF, CARD_ICON_ID);
		chooseCard.addView(tip, tiplp);

		// 输入银行卡号
		RelativeLayout cardNo = AppUtils.createInputLayout(
				activity,
				new InputFilter[] { new InputFilter.LengthFilter(23) },
				CARD_NO_ID,
				CARD_NO_CLEAR_BTN_ID,
				0,
				"输入银行卡号",
				null, null);

		// The helper builds the number row from the field id, the clear-button id and the hint.
		// The LengthFilter stops input at 23 characters.
		LayoutParams cardNoParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 78);

		cardNoParams.rightMargin = 16;
		cardNoParams.leftMargin = 6;
		// This rule places the number row under the chooser row inside bankCardLayout, so the two
		// stack within the 160-pixel block.
		cardNoParams.addRule(RelativeLayout.BELOW, CARD_CHOOSE_ID);
		bankCardLayout.addView(cardNo, cardNoParams);

		// 按提示完成支付
		tip = new TextView(activity);
		// The variable tip is reused here for a new view; the first TextView stays in chooseCard
		// with its own params.
		tip.setId(CARD_TIPS_ID);
		tip.setText("请按提示完成支付操作");
		tip.setTextColor(0xff7f7f7f);
		tip.setTextSize(16);
		tiplp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		tiplp.topMargin = 16;
		// Aligning left and right with the bank card block gives the hint the block's width, inset
		// by the same 22-pixel margins.
		tiplp.addRule(RelativeLayout.ALIGN_LEFT, BANK_CARD_ID);
		tiplp.addRule(RelativeLayout.ALIGN_RIGHT, BANK_CARD_ID);
		tiplp.addRule(RelativeLayout.BELOW, BANK_CARD_ID);
		cardInfoLayout.addView(tip, tiplp);

		// 下一步按钮
		Button nextBtn = new Button(activity);
		nextBtn.setId(CARD_NEXT_ID);
		nextBtn.setText("下一步");
		nextBtn.setTextSize(24);
		nextBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		nextBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey")));

		// biglp is reassigned to a new params object for the button, so the icon's 54x54 params
		// are not changed.
		biglp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		biglp.addRule(RelativeLayout.ALIGN_LEFT, BANK_CARD_ID);
		biglp.addRule(RelativeLayout.ALIGN_RIGHT, BANK_CARD_ID);
		biglp.addRule(RelativeLayout.BELOW, CARD_TIPS_ID);
		biglp.topMargin = 26;
		// The button starts disabled, and a disabled Button does not deliver clicks until
		// setEnabled(true) is called on it.
		nextBtn.setEnabled(false);
		cardInfoLayout.addView(nextBtn, biglp);

		// 软键盘
		LinearLayout keyboard = new KeyboardPanel().buildKeyboard(activity);
		keyboard.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams keyboardlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Passing RelativeLayout.TRUE is the same as addRule with only the verb. The keyboard is
		// added after the scroll view, so it draws on top of the scroll view.
		keyboardlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// The keyboard is attached to the root, not to the scroll content, so it stays fixed at
		// the bottom while the content scrolls beneath it.
		container.addView(keyboard, keyboardlp);

		RelativeLayout bankCardChooserLayout = new RelativeLayout(activity);
		bankCardChooserLayout.setId(BANK_CARD_CHOOSER_ID);

		// The height is integer arithmetic with the division first. A screenHeight of 800 gives
		// 160 * 2 = 320; a screenHeight of 799 gives 159 * 2 = 318.
		RelativeLayout.LayoutParams chooserParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (AppState.screenHeight / 5) * 2);

		chooserParams.addRule(RelativeLayout.BELOW, CARD_NEXT_ID);

		cardInfoLayout.addView(bankCardChooserLayout, chooserParams);
		// While GONE, the chooser takes no space, so nothing below the Next button is laid out for
		// it.
		bankCardChooserLayout.setVisibility(View.GONE);
		return container;
	}
}
