/*
 * Builds the bank-card payment page in code and returns its root RelativeLayout. An action bar
 * sits on top, a ScrollView fills the space below it, and a keyboard is pinned to the root's
 * bottom edge, over the scroll area. Inside the scroll content the order summary comes first. The
 * card block (bank chooser, card-number input, note, next button, hidden bank list) stacks under
 * it through RelativeLayout rules that name sibling ids from R.id. The next button starts disabled
 * and the bank list starts hidden, so any later change of state has to reach them through those
 * ids.
 */
package com.brilavia.ui.cardbind;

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
import com.brilavia.ui.bankcard4.ActionBarLayout;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no state. Every size, margin and padding below is a raw pixel count, not dp, so the page's
 * physical size varies with screen density.
 */
public class BankCardView {
    //选择银行卡界面
	public View buildBankCardPage(Activity activity) {
		RelativeLayout bankCardRl=new RelativeLayout(activity);
		bankCardRl.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg"));
		
		ActionBarLayout hv=new ActionBarLayout();
		RelativeLayout header=hv.buildActionBar(activity);
		// The scroll view's BELOW rule refers to this id. Without it the scroll view would start
		// at the top of the root and cover the bar.
		header.setId(R.id.HeaderView);
		bankCardRl.addView(header, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		ScrollView scrollView=new ScrollView(activity);
		scrollView.setId(R.id.scrollView);	
		LayoutParams scrollViewParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewParams.addRule(RelativeLayout.BELOW, R.id.HeaderView);
		bankCardRl.addView(scrollView, scrollViewParams);
		
		// A ScrollView takes a single direct child, so all scrolling content goes into this one
		// RelativeLayout.
		RelativeLayout scrollViewRl=new RelativeLayout(activity);
		scrollView.addView(scrollViewRl, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		//订单信息
		OrderInfoView oi=new OrderInfoView();
		View orderInfoView=oi.buildOrderInfoPage(activity);
		orderInfoView.setId(R.id.OrderInfoView);
		orderInfoView.setBackgroundColor(0xFFFEF6E6);
		LayoutParams orderInfoViewParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		orderInfoView.setPadding(0, 0, 0, 20);
		scrollViewRl.addView(orderInfoView, orderInfoViewParams);
		
		RelativeLayout cardInfoRl=new RelativeLayout(activity);
		cardInfoRl.setId(R.id.CardInfoView);
		LayoutParams cardInfoRlParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		cardInfoRlParams.addRule(RelativeLayout.BELOW, R.id.OrderInfoView);
		scrollViewRl.addView(cardInfoRl, cardInfoRlParams);
		//横线
		TextView hxTv=new TextView(activity);
		hxTv.setBackgroundColor(0xFFCFCFCF);
		// A 1-pixel-high line with no position rule, so it sits at the top-left of the card block,
		// right under the summary.
		cardInfoRl.addView(hxTv, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,1));
		//请选择银行Rl
		RelativeLayout qxzyhRl=new RelativeLayout(activity);		
		qxzyhRl.setId(R.id.qxzyhRl);
		qxzyhRl.setBackgroundDrawable(ImageLoader.getDrawable(activity, 
				AppState.imageDir+"a00000two_inputs_bg_img"));
		LayoutParams qxzyhRlParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,240);
		qxzyhRlParams.leftMargin=22;
		qxzyhRlParams.rightMargin=22;
		qxzyhRlParams.topMargin=26;
		cardInfoRl.addView(qxzyhRl, qxzyhRlParams);
		
		RelativeLayout qxzyhChildRl=new RelativeLayout(activity);
		qxzyhChildRl.setId(R.id.qxzyhChildRl);
		qxzyhChildRl.setBackgroundDrawable(ImageLoader.getDrawable(activity, 
				AppState.imageDir+"a00000choose_bank_btn_img"));
		LayoutParams qxzyhChildRlParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				120);
		qxzyhRl.addView(qxzyhChildRl, qxzyhChildRlParams); 
		
		//bank_logo
		ImageView bankLogoIv=new ImageView(activity);
		bankLogoIv.setId(R.id.bankLogoIv);
		LayoutParams bankLogoIvParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bankLogoIvParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankLogoIvParams.leftMargin=10;
		qxzyhChildRl.addView(bankLogoIv, bankLogoIvParams);
		// Hidden after it is added; its id still serves as the anchor of the prompt's RIGHT_OF
		// rule.
		bankLogoIv.setVisibility(View.GONE);
		
		TextView qxzyhTv=new TextView(activity);
		qxzyhTv.setId(R.id.qxzyhTv);			
		qxzyhTv.setText("请选择银行");
		qxzyhTv.setTextColor(0xFF404040);
		qxzyhTv.setTextSize(20);
		qxzyhTv.setGravity(Gravity.CENTER_VERTICAL);
		// A 100-pixel-high text inside the 120-pixel chooser row; CENTER_VERTICAL gravity centres
		// the prompt within those 100 pixels.
		LayoutParams qxzyhTvParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 100);
		qxzyhTvParams.leftMargin=16;
		qxzyhTvParams.rightMargin=16;
		qxzyhTvParams.addRule(RelativeLayout.RIGHT_OF, R.id.bankLogoIv);
		qxzyhChildRl.addView(qxzyhTv,qxzyhTvParams);
		
		// The shared input builder receives a 23-character LengthFilter, the ids yhkRl and
		// yhkChildRl, and 0 where the SMS page passes InputType.TYPE_CLASS_NUMBER. It also gets a
		// hint and two nulls where the SMS page passes null and an image name.
		RelativeLayout yhkLayout = AppUtils.createInputLayout(activity, new InputFilter[]{
				new InputFilter.LengthFilter(23)},
				 R.id.yhkRl, R.id.yhkChildRl, 
				0,
				"输入银行卡号", null, null);		
		LayoutParams yhkLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 120);						
		yhkLayoutParams.rightMargin=16;
		yhkLayoutParams.leftMargin=6;
		yhkLayoutParams.addRule(RelativeLayout.BELOW, R.id.qxzyhChildRl);
		qxzyhRl.addView(yhkLayout,yhkLayoutParams);
		
		//note
		TextView note=new TextView(activity);
		note.setId(R.id.note);
		note.setText("请按提示完成支付操作");
		note.setTextColor(0xFF7F7F7F);
		note.setTextSize(16);
		LayoutParams noteParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		noteParams.topMargin=16;
		// Aligning both edges to the bank block gives the note the same 22-pixel side insets
		// without repeating the margins.
		noteParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.qxzyhRl);
		noteParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.qxzyhRl);
		noteParams.addRule(RelativeLayout.BELOW, R.id.qxzyhRl);
		cardInfoRl.addView(note, noteParams);
		
		//下一步button
		Button xybBtn=new Button(activity);
		xybBtn.setId(R.id.xybBtn);
		xybBtn.setText("下一步");
		xybBtn.setTextSize(24);
		xybBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFA6A6A6));
		
		// The fourth drawable is the grey variant, and the fourth text colour is the only one that
		// differs from the other three; the third drawable slot is null.
		xybBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"), 
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey")));
		LayoutParams xybBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		xybBtnParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.qxzyhRl);
		xybBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.qxzyhRl);
		xybBtnParams.addRule(RelativeLayout.BELOW, R.id.note);
		xybBtnParams.topMargin=26;
		xybBtn.setEnabled(false);
		cardInfoRl.addView(xybBtn, xybBtnParams);
		
		
		//键盘		
		KeyboardLayout kl = new KeyboardLayout();
    	LinearLayout keyboard = kl.createLayout(activity);
    	keyboard.setBackgroundColor(0xFF000000);
    	LayoutParams keyboardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The keyboard is added to the root, not the scroll content, and after the scroll view. It
        // therefore stays at the bottom of the screen and is drawn on top of whatever scrolls
        // under it.
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		bankCardRl.addView(keyboard,keyboardParams);
		
		//银行列表
		RelativeLayout yhlistRl=new RelativeLayout(activity);
		yhlistRl.setId(R.id.yhlistRL);
		// Height is two fifths of AppState.screenHeight, with the integer division done first. A
		// height of 1280 gives 256 * 2 = 512, while 1279 gives 255 * 2 = 510.
		LayoutParams yhlistRlParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, AppState.screenHeight/5*2);
		yhlistRlParams.addRule(RelativeLayout.BELOW, R.id.xybBtn);
		cardInfoRl.addView(yhlistRl, yhlistRlParams);
		yhlistRl.setVisibility(View.GONE);
		
		return bankCardRl;
	}
}
