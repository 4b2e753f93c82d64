/*
 * Builds the payment-success screen in code: a background, the TitleBarLayout bar pinned to the
 * top, and a ScrollView below it. The scroll view holds a tip bar with a logo and a message, and a
 * confirm button under the bar. Views find each other through hard-coded 1700xx IDs, and the
 * scroll view is placed below the bar by ID 170001, which is assigned here after TitleBarLayout
 * builds the bar. The message is not filled in and no listeners are attached, so the returned root
 * is left for the caller to wire up.
 */
package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class PaySuccessLayout {

	public RelativeLayout buildLayout(Activity ctx){
	 RelativeLayout rootLayout = new RelativeLayout(ctx);
     rootLayout.setBackgroundDrawable(ImageLoader.getDrawable(ctx,
                   AppState.imageDir + "a00000bg"));

     TitleBarLayout barLayout = new TitleBarLayout();
     RelativeLayout tb = barLayout.buildLayout(ctx);
     // 标题栏
     RelativeLayout.LayoutParams tbParams = new RelativeLayout.LayoutParams(
                   LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     // The scroll view's BELOW rule names 170001, so this ID has to be on the bar before layout;
     // TitleBarLayout sets no ID on its root.
     tb.setId(170001);
     tbParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
     rootLayout.addView(tb, tbParams);
     
     /**
      * 购物信息，主体内容
      */
     ScrollView paysuccessScrollview = new ScrollView(ctx);
     paysuccessScrollview.setId(170002);
     RelativeLayout.LayoutParams paysuccessScrollParams = new RelativeLayout.LayoutParams(
             LayoutParams.MATCH_PARENT,
             LayoutParams.MATCH_PARENT);
     // MATCH_PARENT height combined with BELOW the bar gives the scroll view the rest of the root
     // under the title bar.
     paysuccessScrollParams.addRule(RelativeLayout.BELOW, 170001);
     rootLayout.addView(paysuccessScrollview, paysuccessScrollParams);
     RelativeLayout paysuccessLayout = new RelativeLayout(ctx);
     RelativeLayout.LayoutParams paysuccessParams = new RelativeLayout.LayoutParams(
             LayoutParams.MATCH_PARENT,
             LayoutParams.MATCH_PARENT);
     paysuccessScrollview.addView(paysuccessLayout, paysuccessParams);
           
     /**
      * 支付成功提示
      */
     RelativeLayout rl_payTip = new RelativeLayout(ctx);
     rl_payTip.setId(170003);
     // 20 px side padding inside plus 16 px side margins outside puts the logo 36 px in from the
     // content's left edge.
     rl_payTip.setPadding(20, 0, 20, 0);
     // The bar has a fixed 138 px height, and the logo and message are centered vertically within
     // it.
     RelativeLayout.LayoutParams payTipBarParams = new RelativeLayout.LayoutParams(
    		    LayoutParams.MATCH_PARENT,
    		    138);
     payTipBarParams.leftMargin = 16;
     payTipBarParams.rightMargin = 16;
     paysuccessLayout.addView(rl_payTip, payTipBarParams);
     
     /**
      * logo
      */
     
     ImageView iv_successLogoIcon = new ImageView(ctx);
     iv_successLogoIcon.setId(170004);
     iv_successLogoIcon.setBackgroundDrawable(ImageLoader.getDrawable(
     		  ctx, AppState.imageDir + "a00000pay_result_logo_img"));
     RelativeLayout.LayoutParams successLogoIconParams = new RelativeLayout.LayoutParams(
    		  60,
    		  60);
     // Only vertical centering is set, so horizontally the logo sits at the bar's left padding
     // edge.
     successLogoIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
     rl_payTip.addView(iv_successLogoIcon,successLogoIconParams);
     
     /**
      * 提示信息
      */
     TextView tv_successMsg = new TextView(ctx);
     tv_successMsg.setId(170005);
     // The %1$s placeholder is not substituted in this method; it shows as written unless the
     // caller formats the string and sets the text again.
     tv_successMsg.setText("您已经成功支付%1$s感谢您使用示例支付");
     tv_successMsg.setTextSize(16);
     tv_successMsg.setGravity(Gravity.CENTER_VERTICAL);
     tv_successMsg.setTextColor(0xff404040);
     RelativeLayout.LayoutParams successMsgParams = new RelativeLayout.LayoutParams(
    		 			LayoutParams.MATCH_PARENT,
    		 			LayoutParams.MATCH_PARENT);
     // MATCH_PARENT width with RIGHT_OF fills the space from 12 px past the logo to the right
     // padding edge. Full height with CENTER_VERTICAL gravity centers the lines inside the 138 px
     // bar.
     successMsgParams.addRule(RelativeLayout.RIGHT_OF,170004);
     successMsgParams.leftMargin = 12;
     rl_payTip.addView(tv_successMsg, successMsgParams);

     /**
      * 确定提交
      */
	 Button bt_sure = new Button(ctx);
     bt_sure.setId(170006);
     bt_sure.setText("确定");
     bt_sure.setTextSize(20);
     bt_sure.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
     bt_sure.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(ctx,
             		ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom"),
                     ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_press"),
                     null,
                     ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000bottom_grey")));
     RelativeLayout.LayoutParams sureParams = new RelativeLayout.LayoutParams(
                		 LayoutParams.MATCH_PARENT,
                		 LayoutParams.WRAP_CONTENT);
     // Aligning both edges to the tip bar makes the button exactly as wide as the bar's outer box,
     // padding included, and it sits 22 px below the bar.
     sureParams.addRule(RelativeLayout.ALIGN_LEFT,170003);
     sureParams.addRule(RelativeLayout.ALIGN_RIGHT,170003);
     sureParams.addRule(RelativeLayout.BELOW,170003);
     sureParams.topMargin = 22;
     paysuccessLayout.addView(bt_sure, sureParams);
     
	 return rootLayout;
	
	
    }
}
