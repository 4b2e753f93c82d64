/*
 * Builds the card-details payment screen. Below the action bar, a scroll view holds product info,
 * the selected-card row with a hidden add-card row beneath it, a CVV2 entry with a hint image and
 * instructions, and a Next button. A custom keyboard is pinned to the bottom of the root layout,
 * added after the scroll view so it draws over it. A spacer sized to 2/5 of the screen height ends
 * the scrolled content and starts hidden. Every view is placed by relative rules between numeric
 * ids 140001 to 140022, so an id and the rules that name it must change together.
 */
package com.brilavia.ui.bankcard4;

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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class CardInfoPage {
	public RelativeLayout createCardInfoPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		ActionBarLayout bar = new ActionBarLayout();
		RelativeLayout barLayout = bar.buildActionBar(activity);
		barLayout.setId(140001);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The bar has no rule, so it sits at the top-left of the root, and the scroll view's BELOW
		// 140001 rule keeps the content under it.
		layout.addView(barLayout, barParams);

		ScrollView infoScroll = new ScrollView(activity);
		infoScroll.setId(140002);
		RelativeLayout.LayoutParams scrollparams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollparams.addRule(RelativeLayout.BELOW, 140001);
		layout.addView(infoScroll, scrollparams);

		RelativeLayout infoScrollLayout = new RelativeLayout(activity);
		infoScroll.addView(infoScrollLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// 产品信息
		View productInfoView = new ProductInfoView().createProductInfo(activity);
		productInfoView.setId(140003);
		productInfoView.setBackgroundColor(0xfffef6e6);
		RelativeLayout.LayoutParams productInfoParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The 20-pixel bottom padding adds space inside the product block's tinted background
		// before the card group begins.
		productInfoView.setPadding(0, 0, 0, 20);
		infoScrollLayout.addView(productInfoView, productInfoParams);

		RelativeLayout payBar = new RelativeLayout(activity);
		payBar.setId(140004);
		RelativeLayout.LayoutParams payBarParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		payBarParams.addRule(RelativeLayout.BELOW, 140003);
		infoScrollLayout.addView(payBar, payBarParams);

		RelativeLayout cardGroupLayout =  new RelativeLayout(activity);
		cardGroupLayout.setId(140019);
		RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		markParams.leftMargin = 16;
		markParams.rightMargin = 16;
		markParams.topMargin = 30;
		// cardGroupLayout groups the card row, the add-card row and the dividers; later rows align
		// their left and right edges to its id 140019.
		payBar.addView(cardGroupLayout, markParams);
		
		// 最上边银行卡列表
		RelativeLayout cardRow = new RelativeLayout(activity);
		cardRow.setId(140005);
		cardRow.setBackgroundColor(0xffffffff);
		// The card row has a fixed height of 90 pixels, the same as the add-card strip built by
		// AddCardRow.
		cardGroupLayout.addView(cardRow, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 90));
		//logo
		ImageView bankIcon = new ImageView(activity);
		bankIcon.setId(140006);
		// No drawable is assigned here, so the 54x54 icon shows nothing until an image is set on
		// id 140006.
		RelativeLayout.LayoutParams bankIconParams = new RelativeLayout.LayoutParams(54, 54);
		bankIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankIconParams.leftMargin = 24;
		cardRow.addView(bankIcon, bankIconParams);

		TextView cardTV = new TextView(activity);
		cardTV.setId(140007);
		cardTV.setText("中国农业银行信用卡(尾号6666)");
		cardTV.setTextColor(0xff404040);
		cardTV.setTextSize(16);
		cardTV.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams cardTVParams = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.FILL_PARENT);
		cardTVParams.addRule(RelativeLayout.RIGHT_OF, 140006);
		cardTVParams.leftMargin = 14;
		cardRow.addView(cardTV, cardTVParams);

		ImageView arrow = new ImageView(activity);
		arrow.setId(140015);
		arrow.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000arrow_down"));
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		cardRow.addView(arrow, arrowParams);
		
		//自定义分割线
		TextView cardDivider = new TextView(activity);
		cardDivider.setId(140018);
		cardDivider.setBackgroundColor(0xffcfcfcf);
		RelativeLayout.LayoutParams cardDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// Aligned to the bottom of the 90-pixel row, this 1-pixel line separates the card row from
		// whatever follows it in the group.
		cardDividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cardRow.addView(cardDivider, cardDividerParams);

		RelativeLayout addNewcard = new AddCardRow().createAddCardRow(activity);
		addNewcard.setId(140013);
		RelativeLayout.LayoutParams addnewcardParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// ALIGN_LEFT and ALIGN_RIGHT on 140005 make the add row exactly as wide as the card row,
		// and BELOW stacks it underneath.
		addnewcardParams.addRule(RelativeLayout.ALIGN_LEFT, 140005);
		addnewcardParams.addRule(RelativeLayout.ALIGN_RIGHT, 140005);
		addnewcardParams.addRule(RelativeLayout.BELOW, 140005);
		cardGroupLayout.addView(addNewcard, addnewcardParams);
		//默认不显示添加新卡
		addNewcard.setVisibility(View.GONE);
		
		
		TextView topDivider = new TextView(activity);
		topDivider.setId(140017);
		topDivider.setBackgroundColor(0xffcfcfcf);
		// With no placement rule this divider lands at the group's top edge and draws a line
		// across the top of the card row.
		cardGroupLayout.addView(topDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
		
		
		TextView bottomDivider = new TextView(activity);
		bottomDivider.setId(140020);
		bottomDivider.setBackgroundColor(0xffcfcfcf);
		RelativeLayout.LayoutParams bottomDividerParams =
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		bottomDividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cardGroupLayout.addView(bottomDivider,bottomDividerParams );
		
		// CVV2
		RelativeLayout cvv2Layout = new RelativeLayout(activity);
		cvv2Layout.setId(140008);
		// markParams is reused here for a fresh object; the earlier params still belong to
		// cardGroupLayout.
		markParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
		markParams.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		markParams.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		markParams.addRule(RelativeLayout.BELOW, 140019);
		markParams.topMargin = 22;
		payBar.addView(cvv2Layout, markParams);
		
		// LengthFilter(4) caps the entry at four characters, and DigitsKeyListener(false, false)
		// accepts digits only, with no sign or decimal point. The password variation masks the
		// typed characters.
		InputFilter[] cvv2Filters = {new InputFilter.LengthFilter(4)};
		RelativeLayout cvv2TextInput =AppUtils.createInputLayout(activity, cvv2Filters, 140009, 140021, 
				InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT, 
				"CVV2", 
				new DigitsKeyListener(false, false), 
				"a00000single_input_bg_img");
		// The id is set on the returned wrapper because the tips image anchors RIGHT_OF 140022.
		cvv2TextInput.setId(140022);
		cvv2Layout.addView(cvv2TextInput, new LayoutParams(180, LayoutParams.FILL_PARENT));
		//right directions
		TextView cvv2Directions = new TextView(activity);
		cvv2Directions.setId(140011);
		cvv2Directions.setText("卡背面签名栏\n后三位数字");
		RelativeLayout.LayoutParams cvv2DParams = new RelativeLayout.LayoutParams(200, LayoutParams.FILL_PARENT);
		cvv2Directions.setTextColor(0xff7f7f7f);
		cvv2Directions.setTextSize(16);
		cvv2Directions.setGravity(Gravity.CENTER_VERTICAL);
		cvv2DParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cvv2Layout.addView(cvv2Directions, cvv2DParams);
		//向导
		ImageView tips = new ImageView(activity);
		tips.setId(140010);
		tips.setImageBitmap(ImageLoader.loadBitmap(activity, AppState.imageDir + "a00000cvv2_tips_img"));
		RelativeLayout.LayoutParams tipsParams = 
			new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The input is fixed at 180 pixels and the instructions at 200 pixels on the right.
		// RIGHT_OF and LEFT_OF let the tips image fill the width between them, minus its 16-pixel
		// left margin.
		tipsParams.addRule(RelativeLayout.RIGHT_OF, 140022);
		tipsParams.addRule(RelativeLayout.LEFT_OF, 140011);
		tipsParams.leftMargin = 16;
		cvv2Layout.addView(tips, tipsParams);
		
		//下一步
		Button next = new Button(activity);
		next.setId(140012);
		next.setText("下一步");
		next.setTextSize(22);
		next.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 
				0xffffffff, 
				0xffFFFFFF, 0xffa6a6a6));
		next.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"), 
				null, ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")));
		RelativeLayout.LayoutParams nextParams = 
			new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		nextParams.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		nextParams.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		// BELOW 140008 puts Next 32 pixels under the CVV2 block, and the ALIGN rules on 140019
		// give it the card group's width and left edge.
		nextParams.addRule(RelativeLayout.BELOW, 140008);
		nextParams.topMargin = 32;
		payBar.addView(next, nextParams);
		RelativeLayout bottomSpacer=new RelativeLayout(activity);
		bottomSpacer.setId(140014);
		RelativeLayout.LayoutParams bottomSpacerParams = new LayoutParams(LayoutParams.FILL_PARENT,26);
		bottomSpacerParams.addRule(RelativeLayout.BELOW, 140012);
		payBar.addView(bottomSpacer, bottomSpacerParams);    //下一步按钮下方留出26像素
		
		
		LinearLayout keyboard=new KeyboardLayout().createKeyboard(activity);
		keyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams  kParam=new RelativeLayout.LayoutParams (LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		kParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		layout.addView(keyboard, kParam);
		
		
		RelativeLayout keyboardSpacer=new RelativeLayout(activity);
		keyboardSpacer.setId(140016);
		// The height uses integer arithmetic, so the division truncates before doubling: 1280/5*2
		// is 256*2 = 512, and 999 gives 199*2 = 398. A zero screenHeight yields a zero-height
		// spacer. When made visible, it lengthens the scrolled content by that amount below the
		// 26-pixel spacer.
		RelativeLayout.LayoutParams keyboardSpacerParams = new LayoutParams(LayoutParams.FILL_PARENT,AppState.screenHeight/5*2);
		keyboardSpacerParams.addRule(RelativeLayout.BELOW, 140014);
		payBar.addView(keyboardSpacer, keyboardSpacerParams);
		keyboardSpacer.setVisibility(View.GONE);
		return layout;
	}
}
