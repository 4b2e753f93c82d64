/*
 * Builds the SMS-code verification screen in code: a background, a title bar pinned to the top by
 * ID 160001, and a ScrollView. The scroll view holds a tip line, a row with a code field and a
 * request-code button side by side, a pay button, and two small notice lines. Every block below
 * the tip line takes its left and right edges, directly or through a chain of IDs, from the tip
 * label 160003. The 16 px side margins on that label therefore decide the width of everything
 * beneath it. The code field comes from AppUtils.createInputLayout, and no listeners or real
 * values are set here.
 */
package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class SmsVerifyLayout {

	public RelativeLayout buildLayout(Activity ctx){
		RelativeLayout rootLayout = new RelativeLayout(ctx);
        rootLayout.setBackgroundDrawable(ImageLoader.getDrawable(ctx,
                        AppState.imageDir + "a00000bg"));

        TitleBarLayout barLayout = new TitleBarLayout();
        RelativeLayout tb = barLayout.buildLayout(ctx);
        // 标题栏
        RelativeLayout.LayoutParams tbParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The scroll view's BELOW rule names 160001, so the bar needs this ID before layout.
        tb.setId(160001);
        // A RelativeLayout.TRUE subject is the same as the one-argument addRule.
        tbParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rootLayout.addView(tb, tbParams);
		
        ScrollView bankCardScrollView = new ScrollView(ctx);
        bankCardScrollView.setId(160002);
        RelativeLayout.LayoutParams BankCardScrollLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        BankCardScrollLayoutParams.addRule(RelativeLayout.BELOW, 160001);
        rootLayout.addView(bankCardScrollView, BankCardScrollLayoutParams);
        
        RelativeLayout bankCardLayout = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams bankCardParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        bankCardScrollView.addView(bankCardLayout, bankCardParams);
        
        /**
        * 短信验证提示
         */
        
        TextView tv_smsSureTipLabel = new TextView(ctx);
        tv_smsSureTipLabel.setId(160003);
        tv_smsSureTipLabel.setGravity(Gravity.CENTER_VERTICAL);
        // The %1$s placeholder is left in the text; nothing in this method formats it.
        tv_smsSureTipLabel.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
        tv_smsSureTipLabel.setTextColor(0xff404040);
        tv_smsSureTipLabel.setTextSize(18);
        // Fixed 96 px height; CENTER_VERTICAL gravity centers the text inside that box.
        RelativeLayout.LayoutParams smsSureTipLabelParams = new RelativeLayout.LayoutParams(
       		     LayoutParams.MATCH_PARENT,
       		     96);
        smsSureTipLabelParams.leftMargin = 16;
        smsSureTipLabelParams.topMargin = 10;
        smsSureTipLabelParams.rightMargin = 16;
        bankCardLayout.addView(tv_smsSureTipLabel, smsSureTipLabelParams);
        
        /**
        * 输入层
         */
        RelativeLayout rl_inputLayout = new RelativeLayout(ctx);
        rl_inputLayout.setId(160004);
        // A 72 px row, 30 px under the tip label and sharing its edges. Both children use
        // MATCH_PARENT height, so each is 72 px tall.
        RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(
       		     LayoutParams.MATCH_PARENT,
       		     72);
        inputLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,160003);
        inputLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,160003);
        inputLayoutParams.topMargin = 30;
        inputLayoutParams.addRule(RelativeLayout.BELOW, 160003);
        bankCardLayout.addView(rl_inputLayout, inputLayoutParams);
        
        
        /**
        * 验证码输入框
         **/
			
        View ll_smsCodeInputLayout = AppUtils.createInputLayout(
        				ctx, new InputFilter[]{new InputFilter.LengthFilter(6)},
        		160005, 
        		160008, 
        InputType.TYPE_CLASS_NUMBER, 
        "输入验证码", null,"a00000single_input_bg_img");

        // The field, built with a six-character LengthFilter and a numeric input type, gets
        // screenWidth / 2 - 26 px. On a 720 px screen that is 360 - 26 = 334 px, the same as the
        // button. If the content spans the screen, the row is 688 px wide after the 16 px margins,
        // leaving a 20 px gap. With no rules the field sits at the row's left.
        RelativeLayout.LayoutParams ll_smsCodeInputLayoutParams = new RelativeLayout.LayoutParams(
                            AppState.screenWidth / 2 - 26,LayoutParams.MATCH_PARENT);
        rl_inputLayout.addView(ll_smsCodeInputLayout, ll_smsCodeInputLayoutParams);
       
        Button getSmsBt = new Button(ctx);
        getSmsBt.setId(160006);
        getSmsBt.setText("获取短信验证码");
        getSmsBt.setTextSize(16);
        getSmsBt.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
        ButtonStateFactory.createStateDrawable(ctx,
        				ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom"),
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_press"),
                        null,
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_grey"));
        getSmsBt.setBackgroundDrawable(ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_grey"));
        RelativeLayout.LayoutParams getSmsBtParams = new RelativeLayout.LayoutParams(
        		AppState.screenWidth / 2 - 26,
        		LayoutParams.MATCH_PARENT);
        // Right-aligned in the row, opposite the code field.
        getSmsBtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_inputLayout.addView(getSmsBt, getSmsBtParams);
        
        //确定支付
        Button payBt = new Button(ctx);
        payBt.setId(160007);
        payBt.setText("确定支付");
        payBt.setTextSize(22);
        payBt.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
        payBt.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(ctx,
                		ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom"),
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_press"),
                        null,
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_grey")));
        RelativeLayout.LayoutParams payBtParams = new RelativeLayout.LayoutParams(
                			LayoutParams.MATCH_PARENT,
                			LayoutParams.WRAP_CONTENT);
        payBtParams.addRule(RelativeLayout.ALIGN_LEFT,160003);
        payBtParams.addRule(RelativeLayout.ALIGN_RIGHT,160003);
        // Placed 32 px below the input row 160004, spanning the tip label's width.
        payBtParams.addRule(RelativeLayout.BELOW,160004);
        payBtParams.topMargin = 32;
        bankCardLayout.addView(payBt, payBtParams);
        
        //首次支付请确认信息
        TextView tv_sureInfo = new TextView(ctx);
        tv_sureInfo.setId(160009);
        tv_sureInfo.setGravity(Gravity.CENTER_VERTICAL);
        tv_sureInfo.setText("注：首次支付请确认已开通工银E支付，如果未开通");
        tv_sureInfo.setTextColor(0xff404040);
        tv_sureInfo.setTextSize(12);
        RelativeLayout.LayoutParams sureInfoParams = new RelativeLayout.LayoutParams(
       		     LayoutParams.MATCH_PARENT,
       		     LayoutParams.WRAP_CONTENT);
        smsSureTipLabelParams.leftMargin = 16;
        smsSureTipLabelParams.topMargin = 10;
        smsSureTipLabelParams.rightMargin = 16;
        // Placed under the pay button and given its edges; the blue label below chains to this
        // view's ID 160009.
        sureInfoParams.addRule(RelativeLayout.BELOW,160007);
        sureInfoParams.addRule(RelativeLayout.ALIGN_LEFT,160007);
        sureInfoParams.addRule(RelativeLayout.ALIGN_RIGHT,160007);
        bankCardLayout.addView(tv_sureInfo, sureInfoParams);
        
      //蓝色提示框
        TextView tv_openLabel = new TextView(ctx);
        tv_openLabel.setId(1600010);
        tv_openLabel.setGravity(Gravity.CENTER_VERTICAL);
        tv_openLabel.setText("点此开通");
        tv_openLabel.setTextColor(0xff6699cc);
        tv_openLabel.setTextSize(12);
        RelativeLayout.LayoutParams openLabelParams = new RelativeLayout.LayoutParams(
       		     LayoutParams.MATCH_PARENT,
       		     LayoutParams.WRAP_CONTENT);
        // Blue (0xff6699cc) text on its own line under the notice. It is a plain TextView with no
        // click handling set here.
        openLabelParams.addRule(RelativeLayout.BELOW,160009);
        openLabelParams.addRule(RelativeLayout.ALIGN_LEFT,160009);
        openLabelParams.addRule(RelativeLayout.ALIGN_RIGHT,160009);
        bankCardLayout.addView(tv_openLabel, openLabelParams);
		return rootLayout;
		
		
	}
}
