/*
 * Builds the SMS verification page: an action bar, and in a ScrollView below it a message and a
 * row with a code input and a request button side by side. Below that row come a confirm-payment
 * button and a two-line note. The message view is the horizontal anchor: the code row and the
 * confirm button copy its left and right edges through ALIGN rules, and the note lines copy the
 * confirm button's edges in turn. Changing the message's margins therefore moves the whole column.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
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
 * Holds no state; each call builds a new page for the given Activity.
 */
public class SmsVerifyView {
    //手机验证界面
	public RelativeLayout buildSmsVerifyPage(Activity activity) {
		
		RelativeLayout smsRl=new RelativeLayout(activity);
		smsRl.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg"));
		
		ActionBarLayout hv=new ActionBarLayout();
		RelativeLayout header=hv.buildActionBar(activity); 
		header.setId(R.id.smsHeaderView);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		smsRl.addView(header, headerParams);
		
		ScrollView scrollView=new ScrollView(activity);
		scrollView.setId(R.id.smsScrollView);	
		LayoutParams scrollViewParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewParams.addRule(RelativeLayout.BELOW, R.id.smsHeaderView);
		smsRl.addView(scrollView, scrollViewParams);
		
		RelativeLayout scrollViewRl=new RelativeLayout(activity);
		
		// The single child of the ScrollView; every content view is added to it.
		scrollView.addView(scrollViewRl, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		
		TextView smstv=new TextView(activity);
		smstv.setId(R.id.smstv);
		smstv.setGravity(Gravity.CENTER_VERTICAL);
		smstv.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
		smstv.setTextColor(0xFF404040);
		smstv.setTextSize(18);
		
		RelativeLayout.LayoutParams smstvParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		smstvParams.leftMargin=22;
		smstvParams.topMargin=10;
		smstvParams.rightMargin=22;
		
		
		scrollViewRl.addView(smstv, smstvParams);
		
    	//yzm
		RelativeLayout yzmLayout=new RelativeLayout(activity);	
		yzmLayout.setId(R.id.smsEtLayout);
		LayoutParams yzmLayoutParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				120);
		yzmLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.smstv);
		yzmLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.smstv);
		yzmLayoutParams.topMargin=30;
		yzmLayoutParams.addRule(RelativeLayout.BELOW, R.id.smstv);
    						
		scrollViewRl.addView(yzmLayout,yzmLayoutParams);
		
    	// Unlike the card-number input, this one is limited to 6 characters and uses
    	// InputType.TYPE_CLASS_NUMBER. It also passes a background image name as its last argument
    	// instead of null.
    	RelativeLayout yzmRl=AppUtils.createInputLayout(activity,
    			new InputFilter[]{new InputFilter.LengthFilter(6)}, R.id.yzmRl, R.id.yzmChildRl, 
                InputType.TYPE_CLASS_NUMBER, 
                "输入验证码",
                null, 
                "a00000single_input_bg_img");			
    	
		// Input and button are each screenWidth/2 - 26 wide. On a 720-pixel screen each is 720/2 -
		// 26 = 334, so 668 together; the row has to be wider than that for the two not to overlap.
		LayoutParams yzmRLParams = new RelativeLayout.LayoutParams(AppState.screenWidth/2 - 26,RelativeLayout.LayoutParams.FILL_PARENT);
		yzmLayout.addView(yzmRl,yzmRLParams);

		Button yzmBtn=new Button(activity);
		yzmBtn.setId(R.id.yzmBtn);
		yzmBtn.setText("获取短信验证码");
		yzmBtn.setTextSize(18);
		yzmBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFA6A6A6));		
		
		ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"), 
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey"));
		
		// The background is the single grey drawable rather than a state list, so the button looks
		// the same in every state.
		yzmBtn.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom_grey"));
			
		LayoutParams yzmBtnParams = new RelativeLayout.LayoutParams(AppState.screenWidth/2 - 26,RelativeLayout.LayoutParams.FILL_PARENT);
		// The input has no rule and stays at the row's left edge, while this rule moves the button
		// to the right edge.
		yzmBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		yzmLayout.addView(yzmBtn, yzmBtnParams);
		//确定支付button
		Button smsVerifyBtn=new Button(activity);
		smsVerifyBtn.setId(R.id.smsVerifyBtn);
		smsVerifyBtn.setText("确定支付");
		smsVerifyBtn.setTextSize(22);
		smsVerifyBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFFFFFFF,
				0xFFA6A6A6));
		smsVerifyBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"), 
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey")));
	
		LayoutParams smsVerifyBtnParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		smsVerifyBtnParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.smstv);
		smsVerifyBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.smstv);
		// Placed 32 pixels under the code row through its id smsEtLayout.
		smsVerifyBtnParams.addRule(RelativeLayout.BELOW, R.id.smsEtLayout);
		smsVerifyBtnParams.topMargin=32;
		scrollViewRl.addView(smsVerifyBtn, smsVerifyBtnParams);
		
		TextView note=new TextView(activity);
		note.setId(R.id.smsNote);
		note.setGravity(Gravity.CENTER_VERTICAL);
		note.setText("注：首次支付请确认已开通工银E支付，如果未开通");
		note.setTextColor(0xFF404040);
		note.setTextSize(12);
		
		LayoutParams noteParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		smstvParams.leftMargin=16;
		smstvParams.topMargin=10;
		smstvParams.rightMargin=16;
		noteParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.smsVerifyBtn);
		noteParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.smsVerifyBtn);
		// The note sits directly under the confirm button, with no top margin, and spans the same
		// width.
		noteParams.addRule(RelativeLayout.BELOW, R.id.smsVerifyBtn);
				
		scrollViewRl.addView(note, noteParams);
		
		TextView kt=new TextView(activity);
		kt.setId(R.id.kt);
		kt.setGravity(Gravity.CENTER_VERTICAL);
		kt.setText("点此开通");
		kt.setTextColor(0xFF6699CC);
		kt.setTextSize(12);
		
		LayoutParams ktParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		ktParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.smsNote);
		ktParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.smsNote);
		// The second note line follows the first with the same edges; its own id and text colour
		// set it apart from the first line.
		ktParams.addRule(RelativeLayout.BELOW, R.id.smsNote);
				
		scrollViewRl.addView(kt, ktParams);

		return smsRl;		
	}
}
