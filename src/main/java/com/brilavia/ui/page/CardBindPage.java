/*
 * Builds a card payment screen in code. A title bar tops a ScrollView whose content stacks, in
 * order, an order-info block and a card selector row with a hidden add-card panel. Below those
 * come a CVV2 input row with a hint image and label, a next button, a spacer and a hidden error
 * area. A keyboard view is pinned to the bottom of the root, outside the scroll area. Positions
 * come from RelativeLayout rules, and each rule names the id of a sibling in the same parent.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.brilavia.ui.bankcard2.AddCardButton;

public class CardBindPage {
	
	@SuppressWarnings("deprecation")
	public RelativeLayout build(Activity activity) {
		RelativeLayout root = new RelativeLayout(activity);
		root.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		
		TitleBarView titlebarview = new TitleBarView();
		RelativeLayout titlebarlayout = titlebarview.buildTitleBarLayout(activity);
		titlebarlayout.setId(140001);
		RelativeLayout.LayoutParams biz_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// No ALIGN_PARENT_TOP rule is added, but a RelativeLayout child with no vertical rule is
		// placed at the top anyway.
		root.addView(titlebarlayout, biz_lp);
		
		ScrollView main_scrollview = new ScrollView(activity);
		main_scrollview.setId(140002);
		RelativeLayout.LayoutParams msv_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The scroll view fills everything below the title bar. The keyboard added later overlaps
		// its lower part rather than shrinking it.
		msv_lp.addRule(RelativeLayout.BELOW, 140001);
		root.addView(main_scrollview, msv_lp);
		
		RelativeLayout main_layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams main_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		main_scrollview.addView(main_layout, main_lp);
		
		OrderInfoView orderinfoview = new OrderInfoView();
		View orderinfo = orderinfoview.buildOrderInfo(activity);
		orderinfo.setId(140003);
		orderinfo.setBackgroundColor(-67866);
		RelativeLayout.LayoutParams oi_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The 20 px bottom padding extends the order block's background band, separating it from
		// the selector below.
		orderinfo.setPadding(0, 0, 0, 20);
		main_layout.addView(orderinfo, oi_lp);
		
		RelativeLayout select_layout = new RelativeLayout(activity);
		select_layout.setId(140004);
		RelativeLayout.LayoutParams sl_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		sl_lp.addRule(RelativeLayout.BELOW, 140003);
		main_layout.addView(select_layout, sl_lp);
		
		// select_mask wraps the selector row, the hidden add-card panel and two dividers. Later
		// rows align their left and right edges to it through id 140019, so they share its 16 px
		// side margins.
		RelativeLayout select_mask = new RelativeLayout(activity);
		select_mask.setId(140019);
		RelativeLayout.LayoutParams sm_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sm_lp.leftMargin = 16;
		sm_lp.rightMargin = 16;
		sm_lp.topMargin = 30;
		select_layout.addView(select_mask, sm_lp);
		
		RelativeLayout select_line = new RelativeLayout(activity);
		select_line.setId(140005);
		select_line.setBackgroundColor(Color.WHITE);
		// The row is a fixed 90 px high, and the icon, label and arrow inside it are centred
		// vertically.
		RelativeLayout.LayoutParams sel_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 90);
		select_mask.addView(select_line, sel_lp);
		
		ImageView bank_icon = new ImageView(activity);
		bank_icon.setId(140006);
		RelativeLayout.LayoutParams bi_lp = new RelativeLayout.LayoutParams(54, 54);
		bi_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		bi_lp.leftMargin = 24;
		select_line.addView(bank_icon, bi_lp);
		
		TextView bank_text = new TextView(activity);
		bank_text.setId(140007);
		bank_text.setText("中国农业银行信用卡(尾号6666)");
		bank_text.setTextColor(-12566464);
		bank_text.setTextSize(16);
		bank_text.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams bt_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		bt_lp.leftMargin =14;
		bt_lp.addRule(RelativeLayout.RIGHT_OF, 140006);
		select_line.addView(bank_text, bt_lp);
		
		ImageView select_icon = new ImageView(activity);
		select_icon.setId(140015);
		select_icon.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000arrow_down"));
		RelativeLayout.LayoutParams si_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		si_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		si_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		select_line.addView(select_icon, si_lp);
		
		TextView select_line_divide = new TextView(activity);
		select_line_divide.setId(140018);
		select_line_divide.setBackgroundColor(-3158065);
		RelativeLayout.LayoutParams sld_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		sld_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// This 1 px line pinned to the row's bottom edge draws the divider under the selector.
		select_line.addView(select_line_divide, sld_lp);

		AddCardButton addcardbutton = new AddCardButton();
		RelativeLayout add_card_button_layout = addcardbutton.buildLayout(activity);
		add_card_button_layout.setId(140013);
		RelativeLayout.LayoutParams acb_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// These rules name select_line, a sibling inside select_mask, so the add-card panel lines
		// up exactly under the selector row. Because the panel starts GONE, select_mask at first
		// wraps only the row.
		acb_lp.addRule(RelativeLayout.ALIGN_LEFT, 140005);
		acb_lp.addRule(RelativeLayout.ALIGN_RIGHT, 140005);
		acb_lp.addRule(RelativeLayout.BELOW, 140005);
		select_mask.addView(add_card_button_layout, acb_lp);
		add_card_button_layout.setVisibility(View.GONE);
		
		TextView divide_view1 = new TextView(activity);
		divide_view1.setId(140017);
		divide_view1.setBackgroundColor(-3158065);
		LinearLayout.LayoutParams dv1_lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		select_mask.addView(divide_view1, dv1_lp);
		
		TextView divide_view2 = new TextView(activity);
		divide_view2.setId(140020);
		divide_view2.setBackgroundColor(-3158065);
		RelativeLayout.LayoutParams dv2_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		dv2_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		select_mask.addView(divide_view2, dv2_lp);
		
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setId(140008);
		// The CVV row is 82 px high, placed 22 px under select_mask, with its edges matched to it.
		RelativeLayout.LayoutParams il_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 82);
		il_lp.topMargin = 22;
		il_lp.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		il_lp.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		il_lp.addRule(RelativeLayout.BELOW, 140019);
		select_layout.addView(layout, il_lp);
		
		// LengthFilter(4) caps the input at 4 characters, DigitsKeyListener(false, false) accepts
		// digits only with no sign or decimal point, and the password variation masks what is
		// typed. Ids 140009 and 140021 are passed through to AppUtils.createInputLayout.
		RelativeLayout cvv_layout = AppUtils.createInputLayout(activity, new InputFilter[]{new InputFilter.LengthFilter(4)}, 140009,
				140021, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2", new DigitsKeyListener(false, false), "a00000single_input_bg_img");
		// The returned layout is given id 140022 so the hint image can be placed RIGHT_OF it.
		cvv_layout.setId(140022);
		RelativeLayout.LayoutParams cvv_lp = new RelativeLayout.LayoutParams(160, LayoutParams.FILL_PARENT);
		layout.addView(cvv_layout, cvv_lp);
		
		TextView cvv_text = new TextView(activity);
		cvv_text.setId(140011);
		cvv_text.setText("卡背面签名栏\n后三位数字");
		RelativeLayout.LayoutParams ct_lp = new RelativeLayout.LayoutParams(200, LayoutParams.FILL_PARENT);
		cvv_text.setTextColor(-8421505);
		cvv_text.setTextSize(16);
		cvv_text.setGravity(Gravity.CENTER_VERTICAL);
		ct_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(cvv_text, ct_lp);
		
		ImageView cvv_img = new ImageView(activity);
		cvv_img.setId(140010);
		cvv_img.setImageBitmap(ImageLoader.loadBitmap(activity, AppState.imageDir + "a00000cvv2_tips_img"));
		RelativeLayout.LayoutParams ci_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The hint image fills the gap between the 160 px input and the 200 px right-aligned
		// label, less its 16 px margin. On a row 688 px wide that leaves 688 − 160 − 200 − 16 =
		// 312 px.
		ci_lp.addRule(RelativeLayout.RIGHT_OF, 140022);
		ci_lp.addRule(RelativeLayout.LEFT_OF, 140011);
		ci_lp.leftMargin = 16;
		layout.addView(cvv_img, ci_lp);
		
		Button next_button = new Button(activity);
		next_button.setId(140012);
		next_button.setText("下一步");
		next_button.setTextSize(22);
		ColorStateList csl = ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, -5855578);
		next_button.setTextColor(csl);
		next_button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")
			));
		RelativeLayout.LayoutParams nb_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		nb_lp.addRule(RelativeLayout.ALIGN_LEFT, 140019);
		nb_lp.addRule(RelativeLayout.ALIGN_RIGHT, 140019);
		// The button sits 32 px below the CVV row and aligns to select_mask's edges like the rows
		// above it.
		nb_lp.addRule(RelativeLayout.BELOW, 140008);
		nb_lp.topMargin = 32;
		select_layout.addView(next_button, nb_lp);
		
		RelativeLayout hidde_view = new RelativeLayout(activity);
		hidde_view.setId(140014);
		// This 26 px empty layout under the next button is a spacer and also the anchor for the
		// error area.
		RelativeLayout.LayoutParams hv_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 26);
		hv_lp.addRule(RelativeLayout.BELOW, 140012);
		select_layout.addView(hidde_view, hv_lp);
		
		//键盘模块
		LinearLayout keyboard = new KeyboardView().buildKeyboard(activity);
		keyboard.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams k_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		k_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// The keyboard is added to root after the scroll view, so it draws over the scroll content
		// at the bottom of the screen.
		root.addView(keyboard, k_lp);
		
		RelativeLayout error_text_layout = new RelativeLayout(activity);
		error_text_layout.setId(140016);
		// Integer division runs before the multiply, so the remainder is dropped first: a screen
		// height of 1283 gives 1283 / 5 = 256, then 512 px. If screenHeight is still 0, the height
		// is 0.
		RelativeLayout.LayoutParams etl_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, AppState.screenHeight / 5 * 2);
		etl_lp.addRule(RelativeLayout.BELOW, 140014);
		select_layout.addView(error_text_layout, etl_lp);
		// The error area is hidden at first, and being GONE it adds nothing to the scrollable
		// height until shown.
		error_text_layout.setVisibility(View.GONE);
		
		return root;
	}
	

}
