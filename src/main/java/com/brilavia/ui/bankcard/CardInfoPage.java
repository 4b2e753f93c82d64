/*
 * Builds the card verification screen. A top bar sits over a scroll view holding: the
 * OrderInfoPage header, a card block with bank icon, title and down arrow, a hidden AddCardButton
 * row, a CVV2 input row with hint image and text, a next button, a 20-pixel spacer and a hidden
 * swap area two fifths of the screen tall. A KeyboardLayout keyboard is pinned to the root's
 * bottom, outside the scroll view. Vertical order depends on BELOW rules naming the ids 140003,
 * 140019, 140008, 140012 and 140014, each set on a sibling within the same parent.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

// 快捷支付验卡
public class CardInfoPage {

	public RelativeLayout createView(Activity activity) {

		RelativeLayout rootView = new RelativeLayout(activity);

		Drawable backImg = ImageLoader.getDrawable(activity, AppState.imageDir
				+ "a00000bg");
		rootView.setBackgroundDrawable(backImg);

		LayoutParams param;

		TopBarLayout topBarLayout = new TopBarLayout();
		RelativeLayout toolbar = topBarLayout.buildLayout(activity);
		toolbar.setId(140001);
		// There is no ALIGN_PARENT_TOP rule; a RelativeLayout child with no rules already sits at
		// the top-left.
		rootView.addView(toolbar, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		ScrollView rootLayout = new ScrollView(activity);
		rootLayout.setId(140002);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		param.addRule(RelativeLayout.BELOW, 140001);
		rootView.addView(rootLayout, param);

		RelativeLayout centerLayout = new RelativeLayout(activity);
		rootLayout.addView(centerLayout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// The header has no rules, so it sits at the top of the scroll content; the 20-pixel
		// bottom padding spaces it from the card block.
		View prepayView = new OrderInfoPage().buildOrderInfoPage(activity);
		prepayView.setId(140003);
		prepayView.setBackgroundColor(0xFFFEF6E6);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		prepayView.setPadding(0, 0, 0, 20);
		centerLayout.addView(prepayView, param);

		RelativeLayout centeruiLayout = new RelativeLayout(activity);
		centeruiLayout.setId(140004);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// BELOW 140003 resolves only because the header and this layout share the parent
		// centerLayout.
		param.addRule(RelativeLayout.BELOW, 140003);
		centerLayout.addView(centeruiLayout, param);
		RelativeLayout cardViewLayout = new RelativeLayout(activity);
		cardViewLayout.setId(140019);
		param = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		param.leftMargin = 10;
		param.rightMargin = 10;
		// The 10-pixel side margins and 16-pixel top margin inset the card block; later rows align
		// to its edges through id 140019.
		param.topMargin = 16;
		centeruiLayout.addView(cardViewLayout, param);

		// 银行卡信息栏
		RelativeLayout bankInfoView = new RelativeLayout(activity);
		bankInfoView.setId(140005);
		bankInfoView.setBackgroundColor(0xFFFFFFFF);
		// Sets the card info row to 60 pixels high; no drawable is given to the 28-by-28 icon that
		// follows.
		cardViewLayout.addView(bankInfoView, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 60));

		// 创建银行卡图标
		ImageView backImgView = new ImageView(activity);
		backImgView.setId(140006);
		param = new LayoutParams(28, 28);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.leftMargin = 6;
		bankInfoView.addView(backImgView, param);

		// 创建银行卡生成的名称字符
		TextView bankTitle = new TextView(activity);
		bankTitle.setId(140007);
		bankTitle.setText("中国农业银行信用卡(尾号6666)");
		bankTitle.setTextColor(0xFF404040);
		bankTitle.setTextSize(12);
		bankTitle.setGravity(Gravity.CENTER_VERTICAL);
		param = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		param.leftMargin = 3;
		// The title is placed right of the bank icon, id 140006.
		param.addRule(RelativeLayout.RIGHT_OF, 140006);
		bankInfoView.addView(bankTitle, param);

		// 创建向下的下拉图标
		ImageView rightArrowImgView = new ImageView(activity);
		rightArrowImgView.setId(140015);
		Drawable rightArrowImg = ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000arrow_down");
		rightArrowImgView.setBackgroundDrawable(rightArrowImg);
		param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		bankInfoView.addView(rightArrowImgView, param);

		// 银行卡信息栏底部分隔线
		TextView separateLine = new TextView(activity);
		separateLine.setId(140018);
		separateLine.setBackgroundColor(0xFFCFCFCF);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		// ALIGN_PARENT_BOTTOM keeps this line on the lowest pixel of the 60-pixel info row.
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bankInfoView.addView(separateLine, param);

		// 添加新银行卡操作 最初隐藏
		RelativeLayout additionalOperation = new AddCardButton()
				.createView(activity);
		additionalOperation.setId(140013);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The three rules give the add-card row the info row's width and put it directly under
		// that row. While it is GONE, the card block is only as tall as the info row.
		param.addRule(RelativeLayout.ALIGN_LEFT, 140005);
		param.addRule(RelativeLayout.ALIGN_RIGHT, 140005);
		param.addRule(RelativeLayout.BELOW, 140005);
		cardViewLayout.addView(additionalOperation, param);
		additionalOperation.setVisibility(View.GONE);
		// 标识灰色
		TextView flagGray = new TextView(activity);
		flagGray.setId(140017);
		flagGray.setBackgroundColor(0xFFCFCFCF);
		// RelativeLayout converts these LinearLayout params; with no rules, the line overlays the
		// top edge of the card block.
		cardViewLayout.addView(flagGray, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 1));
		// 标识灰色
		TextView flagDownGray = new TextView(activity);
		flagDownGray.setId(140020);
		flagDownGray.setBackgroundColor(0xFFCFCFCF);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		// Pinned to the bottom of the card block, so it stays under whichever of the info row or
		// add-card row is lowest.
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		cardViewLayout.addView(flagDownGray, param);

		// 验证信息控件布局容器
		RelativeLayout payInputLayout = new RelativeLayout(activity);
		payInputLayout.setId(140008);
		// A 50-pixel row matching the card block's left and right edges, 12 pixels below it.
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
		param.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		param.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		param.addRule(RelativeLayout.BELOW, 140019);
		param.topMargin = 12;
		centeruiLayout.addView(payInputLayout, param);

		// CVV2输入框
		RelativeLayout inputLayoutParent = AppUtils.createInputLayout(activity,
				new InputFilter[] { new InputFilter.LengthFilter(4) },
				140009, 140021, InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD,
				"CVV2", new DigitsKeyListener(false, false),
				"a00000single_input_bg_img");
		inputLayoutParent.setId(140022);
		// With no rules, the input box takes the row's left 80 pixels.
		param = new LayoutParams(80, LayoutParams.FILL_PARENT);
		payInputLayout.addView(inputLayoutParent, param);
		// 提示文字
		TextView tipsTextWithBg = new TextView(activity);
		tipsTextWithBg.setId(140011);
		tipsTextWithBg.setText("卡背面签名栏\n后三位数字");
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		tipsTextWithBg.setTextColor(0xFF7F7F7F);
		tipsTextWithBg.setTextSize(12);
		tipsTextWithBg.setGravity(Gravity.CENTER_VERTICAL);
		// The hint text is pinned to the row's right edge, and the image between them is sized
		// against it.
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		payInputLayout.addView(tipsTextWithBg, param);

		ImageView tipsImageView = new ImageView(activity);
		tipsImageView.setId(140010);
		Drawable tipsImage = ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000cvv2_tips_img");
		tipsImageView.setBackgroundDrawable(tipsImage);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// The image fills the space between the input and the hint text: in a 460-pixel row with
		// 100-pixel text it gets 460 - 80 - 8 - 100 = 272 pixels.
		param.addRule(RelativeLayout.RIGHT_OF, 140022);
		param.addRule(RelativeLayout.LEFT_OF, 140011);
		param.leftMargin = 8;
		payInputLayout.addView(tipsImageView, param);

		// 下一步操作
		Button payButton = new Button(activity);
		payButton.setId(140012);
		payButton.setText("\u4e0b\u4e00\u6b65");
		payButton.setTextSize(14);
		// 获取支持color变化的List对象
		ColorStateList textStateList = ButtonStateFactory.createColorStateList(
				0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFA6A6A6);
		payButton.setTextColor(textStateList);
		// 通过代码设置按钮的背景图片
		StateListDrawable drawables = ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"), ImageLoader.getDrawable(activity,
						AppState.imageDir + "a00000bottom_press"), null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey"));
		payButton.setBackgroundDrawable(drawables);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		param.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		// Same left and right edges as the card block, 16 pixels below the CVV2 row.
		param.addRule(RelativeLayout.BELOW, 140008);
		param.topMargin = 16;
		centeruiLayout.addView(payButton, param);

		// 底部空白
		RelativeLayout blankLayout = new RelativeLayout(activity);
		blankLayout.setId(140014);
		// The spacer is the anchor for the swap area's BELOW rule and adds 20 pixels under the
		// button.
		param = new LayoutParams(LayoutParams.FILL_PARENT, 20);
		param.addRule(RelativeLayout.BELOW, 140012);
		centeruiLayout.addView(blankLayout, param);

		LinearLayout subKeyboardLayout = new KeyboardLayout()
				.createKeyboard(activity);
		subKeyboardLayout.setBackgroundColor(Color.BLACK);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 这样定位的目的是为了压底在屏幕最底部
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Added last to the root and not limited by the scroll view, so it draws over the scroll
		// content where they overlap.
		rootView.addView(subKeyboardLayout, param);

		RelativeLayout selectBankSwapLayout = new RelativeLayout(activity);
		selectBankSwapLayout.setId(140016);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				(AppState.screenHeight / 5 * 2));
		param.addRule(RelativeLayout.BELOW, 140014);
		centeruiLayout.addView(selectBankSwapLayout, param);
		// Starts hidden; only its reserved size and position are set here.
		selectBankSwapLayout.setVisibility(View.GONE);

		return rootView;
	}

}
