/*
 * Builds the payment result page: an action bar at the top and a ScrollView below it. Inside the
 * scroll view are a fixed-height row holding a logo and the result text, followed by a confirm
 * button. The header and scroll view get their own ids, distinct from the card page's, and the
 * scroll view's BELOW rule depends on the header id.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.bankcard4.ActionBarLayout;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no state; each call builds a new page for the given Activity.
 */
public class PayResultView {
	//支付结果
	public RelativeLayout buildPayResultPage(Activity activity) {

		RelativeLayout PayResult_rl=new RelativeLayout(activity);
		PayResult_rl.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg"));
		
		ActionBarLayout hv=new ActionBarLayout();
		RelativeLayout header=hv.buildActionBar(activity);
		header.setId(R.id.payResultHeaderView);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		PayResult_rl.addView(header, headerParams);
		
		ScrollView scrollView=new ScrollView(activity);
		scrollView.setId(R.id.payResultScrollView);	
		LayoutParams scrollViewParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewParams.addRule(RelativeLayout.BELOW, R.id.payResultHeaderView);
		PayResult_rl.addView(scrollView, scrollViewParams);
		
		RelativeLayout scrollViewRl=new RelativeLayout(activity);
		scrollView.addView(scrollViewRl, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		RelativeLayout shadowRl=new RelativeLayout(activity);
		shadowRl.setId(R.id.shadowRl);
		// The row has 20 pixels of side padding inside and, from its params, 22 pixels of side
		// margin outside. Its logo therefore starts 42 pixels from the scroll content's left edge.
		shadowRl.setPadding(20, 0, 20, 0);
		RelativeLayout.LayoutParams defaultScaleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				138);
		defaultScaleParams.leftMargin=22;
		defaultScaleParams.rightMargin=22;
		
 		scrollViewRl.addView(shadowRl, defaultScaleParams);
		
		//图片ImageView
		ImageView payResultIv=new ImageView(activity);
		payResultIv.setId(R.id.payResultIv);		
		payResultIv.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000pay_result_logo_img"));
		RelativeLayout.LayoutParams payResultIvParams=new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		payResultIvParams.addRule(RelativeLayout.CENTER_VERTICAL);
		shadowRl.addView(payResultIv, payResultIvParams);
		
		TextView payResult=new TextView(activity);
		payResult.setId(R.id.payResult);
		payResult.setText("您已经成功支付%1$s感谢您使用示例支付");
		payResult.setTextSize(18);
		payResult.setGravity(Gravity.CENTER_VERTICAL);
		payResult.setTextColor(0xFF404040);
		
		RelativeLayout.LayoutParams payResultParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
				
		// RIGHT_OF the logo with a 12-pixel gap; the FILL_PARENT width then takes whatever remains
		// of the row.
		payResultParams.addRule(RelativeLayout.RIGHT_OF, R.id.payResultIv);
		payResultParams.leftMargin=12;
		
		shadowRl.addView(payResult, payResultParams);

		//确定
		Button checkBtn=new Button(activity);
		checkBtn.setId(R.id.checkBtn);
		checkBtn.setText("确定");
		checkBtn.setTextSize(20);
		checkBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFA6A6A6));
		// Uses the same drawable set as the card page's next button, but this button is left
		// enabled.
		checkBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"), 
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey")));
		LayoutParams checkBtnParams=new LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning to the row's edges uses its outer margins, so the 20-pixel padding does not
		// narrow the button; it sits 22 pixels under the row.
		checkBtnParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.shadowRl);
		checkBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.shadowRl);
		checkBtnParams.addRule(RelativeLayout.BELOW, R.id.shadowRl);
		checkBtnParams.topMargin=22;
		
		scrollViewRl.addView(checkBtn, checkBtnParams);
		
		return PayResult_rl;
	}
}
