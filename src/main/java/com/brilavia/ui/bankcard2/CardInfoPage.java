/*
 * Builds the card-payment details screen. Under the shared top bar, a scroll view stacks an order
 * summary, a block with the selected-card row and a hidden add-card row, and a CVV2 row with input
 * and hint. Below those come a next-step button, a 20 px spacer and a hidden dropdown area. A
 * custom keyboard is pinned to the bottom of the outer layout. Vertical order comes from BELOW and
 * ALIGN rules keyed to fixed ids from 140001 to 140022, so each id must stay unique and match the
 * rules that name it.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.graphics.Color;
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
import com.brilavia.ui.bankcard.TopBarLayout;
import com.brilavia.ui.cardpay.KeyboardLayout;

public class CardInfoPage {

	public RelativeLayout buildLayout(Activity context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));

		// topBar
		RelativeLayout topBar = new TopBarLayout().buildLayout(context);
		topBar.setId(140001);
		// No vertical rule is set, so as the first child the bar already sits at the top.
		layout.addView(topBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		// 滚动视图Id为140002
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(140002);
		RelativeLayout.LayoutParams scrollViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The scroll view fills everything below the bar. The keyboard added later covers its
		// lower part when visible.
		scrollViewLP.addRule(RelativeLayout.BELOW, 140001);
		layout.addView(scrollView, scrollViewLP);

		RelativeLayout scrollViewRelativeLayout = new RelativeLayout(context);
		scrollView.addView(scrollViewRelativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// 订单概述
		View orderSummaryLayout = new OrderSummaryView().createView(context);
		// The summary has no position rule, so it sits at the top of the scroll content. The
		// content block below hangs under it through id 140003.
		orderSummaryLayout.setId(140003);
		orderSummaryLayout.setBackgroundColor(0xfffef6e6);
		RelativeLayout.LayoutParams orderSummaryLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		orderSummaryLayout.setPadding(0, 0, 0, 20);
		
		scrollViewRelativeLayout.addView(orderSummaryLayout, orderSummaryLayoutLP);

		// 滚动视图内容
		RelativeLayout scrollContentLayout = new RelativeLayout(context);
		scrollContentLayout.setId(140004);
		RelativeLayout.LayoutParams scrollContentLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		scrollContentLayoutLP.addRule(RelativeLayout.BELOW, 140003);
		scrollViewRelativeLayout.addView(scrollContentLayout, scrollContentLayoutLP);

		RelativeLayout scrollContentLayoutOutside = new RelativeLayout(context);
		// A wrap-content box with 16 px side margins and a 30 px top margin. The CVV2 row and the
		// next-step button copy its left and right edges through ALIGN_LEFT and ALIGN_RIGHT
		// 140019, so its width sets theirs.
		scrollContentLayoutOutside.setId(140019);

		RelativeLayout.LayoutParams outsideLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		outsideLayoutLP.leftMargin = 16;
		outsideLayoutLP.rightMargin = 16;
		outsideLayoutLP.topMargin = 30;
		scrollContentLayout.addView(scrollContentLayoutOutside, outsideLayoutLP);

		// 选择卡布局
		RelativeLayout selectBankCardItem = new RelativeLayout(context);
		selectBankCardItem.setId(140005);
		selectBankCardItem.setBackgroundColor(0xffffffff);
		// The card chooser row is 90 px high.
		RelativeLayout.LayoutParams bankCardItemLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 90);
		scrollContentLayoutOutside.addView(selectBankCardItem, bankCardItemLP);

		// No image is set here. The bank name is placed RIGHT_OF this view, so setting an icon
		// later shifts the name.
		ImageView imageBankIcon = new ImageView(context);
		imageBankIcon.setId(140006);
		RelativeLayout.LayoutParams imageBankIconLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageBankIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
		imageBankIconLP.leftMargin = 20;
		selectBankCardItem.addView(imageBankIcon, imageBankIconLP);

		// 银行卡名称文本
		TextView textBankName = new TextView(context);
		textBankName.setId(140007);
		textBankName.setText("中国农业银行信用卡(尾号6666)");
		textBankName.setTextColor(0xff404040);
		textBankName.setTextSize(16);
		textBankName.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams textBankNameLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		textBankNameLP.leftMargin = 14;
		textBankNameLP.addRule(RelativeLayout.RIGHT_OF, 140006);
		selectBankCardItem.addView(textBankName, textBankNameLP);

		// 向下显示的带箭头图标
		ImageView imgDownArrow = new ImageView(context);
		imgDownArrow.setId(140015);
		imgDownArrow.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000arrow_down"));
		RelativeLayout.LayoutParams imgDownLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The arrow sits at the right edge, vertically centred in the row.
		imgDownLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgDownLP.addRule(RelativeLayout.CENTER_VERTICAL);
		selectBankCardItem.addView(imgDownArrow, imgDownLP);

		TextView textLineSep = new TextView(context);
		textLineSep.setId(140018);
		textLineSep.setBackgroundColor(0xffcfcfcf);
		RelativeLayout.LayoutParams textLineSepLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// Draws a 1 px divider along the bottom edge of the card row.
		textLineSepLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		selectBankCardItem.addView(textLineSep, textLineSepLP);

		// 添加新卡布局
		RelativeLayout addNewCardLayout = new AddCardButton().buildLayout(context);
		addNewCardLayout.setId(140013);
		RelativeLayout.LayoutParams addNewCardLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Spans the card row's width and sits directly under it. It starts GONE, so it takes no
		// space until shown.
		addNewCardLayoutLP.addRule(RelativeLayout.ALIGN_LEFT, 140005);
		addNewCardLayoutLP.addRule(RelativeLayout.ALIGN_RIGHT, 140005);
		addNewCardLayoutLP.addRule(RelativeLayout.BELOW, 140005);
		scrollContentLayoutOutside.addView(addNewCardLayout, addNewCardLayoutLP);
		// 默认不显示
		addNewCardLayout.setVisibility(View.GONE);

		// 布局的分隔控件
		TextView lineView = new TextView(context);
		lineView.setId(140017);
		lineView.setBackgroundColor(0xffcfcfcf);
		scrollContentLayoutOutside.addView(lineView, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1));

		
		// 底部的line
		TextView lineBottom = new TextView(context);
		lineBottom.setId(140020);
		lineBottom.setBackgroundColor(0xffcfcfcf);
		RelativeLayout.LayoutParams lineBottomLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// Closes the card block with a 1 px line along its bottom edge.
		lineBottomLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		scrollContentLayoutOutside.addView(lineBottom, lineBottomLP);
		
		// CVV2布局
		RelativeLayout cvv2Layout = new RelativeLayout(context);
		cvv2Layout.setId(140008);
		// A 72 px tall row, 22 px below the card block, with its left and right edges matched to
		// that block.
		RelativeLayout.LayoutParams cvv2LayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 72);
		cvv2LayoutLP.topMargin = 22;
		cvv2LayoutLP.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		cvv2LayoutLP.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		cvv2LayoutLP.addRule(RelativeLayout.BELOW, 140019);
		scrollContentLayout.addView(cvv2Layout, cvv2LayoutLP);

		// CVV2输入框
		RelativeLayout edtCVV2Layout = AppUtils.createInputLayout(context,
				new InputFilter[] { new InputFilter.LengthFilter(4) },
				140009,
				140021,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2", new DigitsKeyListener(false, false),
				"a00000single_input_bg_img");
		// The filter caps entry at 4 characters, and DigitsKeyListener(false, false) accepts only
		// 0–9 with no sign or decimal point. Both are passed to AppUtils.createInputLayout
		// together with a password input type. This container gets id 140022 so the tips image can
		// sit RIGHT_OF it.
		edtCVV2Layout.setId(140022);
		// The input has a fixed width of 120 px at the left of the row.
		RelativeLayout.LayoutParams edtCVV2LayoutLP = new RelativeLayout.LayoutParams(120, RelativeLayout.LayoutParams.FILL_PARENT);
		cvv2Layout.addView(edtCVV2Layout, edtCVV2LayoutLP);

		// CVV2提示
		TextView textCVV2Tips = new TextView(context);
		textCVV2Tips.setId(140011);
		textCVV2Tips.setText("卡背面签名栏\n后三位数字");
		// The hint text has a fixed width of 126 px and is pinned to the right edge.
		RelativeLayout.LayoutParams textCVV2TipsLP = new RelativeLayout.LayoutParams(126, RelativeLayout.LayoutParams.FILL_PARENT);
		textCVV2Tips.setTextColor(0xff7f7f7f);
		textCVV2Tips.setTextSize(14);
		textCVV2Tips.setGravity(Gravity.CENTER_VERTICAL);
		textCVV2TipsLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvv2Layout.addView(textCVV2Tips, textCVV2TipsLP);

		ImageView imageCVV2Tips = new ImageView(context);
		imageCVV2Tips.setId(140010);
		imageCVV2Tips.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000cvv2_tips_img"));
		RelativeLayout.LayoutParams imageCVV2TipsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The image fills the gap between the input (140022) and the hint (140011), 16 px from the
		// input. In a 400 px wide row it gets 400 - 120 - 126 - 16 = 138 px.
		imageCVV2TipsLP.addRule(RelativeLayout.RIGHT_OF, 140022);
		imageCVV2TipsLP.addRule(RelativeLayout.LEFT_OF, 140011);
		imageCVV2TipsLP.leftMargin = 16;
		cvv2Layout.addView(imageCVV2Tips, imageCVV2TipsLP);

		// 下一步按钮
		Button btnNextStep = new Button(context);
		btnNextStep.setId(140012);
		btnNextStep.setText("下一步");
		btnNextStep.setTextSize(22);
		btnNextStep.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
		btnNextStep.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press"), null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey")));
		RelativeLayout.LayoutParams nextStepLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nextStepLP.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		nextStepLP.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		// The button spans the card block's width and sits 32 px below the CVV2 row.
		nextStepLP.addRule(RelativeLayout.BELOW, 140008);
		nextStepLP.topMargin = 32;
		scrollContentLayout.addView(btnNextStep, nextStepLP);

		// 底部空白region
		RelativeLayout footerLayout = new RelativeLayout(context);
		footerLayout.setId(140014);
		// A 20 px spacer under the button, so the scroll content does not end flush with it.
		RelativeLayout.LayoutParams footerLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 20);
		footerLayoutLP.addRule(RelativeLayout.BELOW, 140012);
		scrollContentLayout.addView(footerLayout, footerLayoutLP);

		// 键盘
		KeyboardLayout keyboardLayout = new KeyboardLayout();
		// The keyboard is added to the outer layout, not the scroll content. It therefore stays at
		// the bottom of the screen and draws over the scroll view.
		LinearLayout lyKeyboard = keyboardLayout.buildKeyboard(context);
		lyKeyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams lyKeyboardLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lyKeyboardLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(lyKeyboard, lyKeyboardLP);
		// 下拉菜单容器
		RelativeLayout dropdownMenuLayout = new RelativeLayout(context);
		dropdownMenuLayout.setId(140016);
		// The height is two fifths of the screen height, dividing first in integer maths: 1280/5 =
		// 256, times 2 = 512. With screenHeight 0 the area is 0 px tall.
		RelativeLayout.LayoutParams dropdownMenuLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		dropdownMenuLayoutLP.addRule(RelativeLayout.BELOW, 140014);
		// Placed below the footer spacer. It starts GONE, so it takes no space until shown.
		scrollContentLayout.addView(dropdownMenuLayout, dropdownMenuLayoutLP);

		// 默认不显示
		dropdownMenuLayout.setVisibility(View.GONE);
		return layout;
	}

}
