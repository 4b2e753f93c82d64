/*
 * Builds the screen shown after a successful payment, entirely in code. It has a full-screen
 * background, the shared title bar pinned to the top, and below it a scrolling area with a result
 * row (icon plus message) and a confirm button. Children are placed with RelativeLayout rules that
 * name sibling ids 170001 to 170006. Each id is set before any rule refers to it and must stay
 * unique within its parent. The returned root is not attached to any window here.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class PaySuccessPage {
	public RelativeLayout buildPaySuccessLayout(Activity activity){
		RelativeLayout rootLayout = new RelativeLayout(activity);
		Drawable rootBg = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg");
		rootLayout.setBackgroundDrawable(rootBg);
		
		// The title bar gets id 170001 so that the scroll view can anchor to it with BELOW.
		RelativeLayout titleBarLayout = new TitleBarView().buildTitleBarLayout(activity);
		titleBarLayout.setId(170001);
		LayoutParams titleBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		rootLayout.addView(titleBarLayout,titleBarParams);
		
		
		ScrollView contentScrollView = new ScrollView(activity);
		contentScrollView.setId(170002);
		// A MATCH_PARENT height combined with BELOW makes the scroll view take all the space left
		// under the title bar.
		LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.BELOW,170001);
		rootLayout.addView(contentScrollView, contentParams);
	
		// A ScrollView accepts only one direct child, so all content goes into this single
		// RelativeLayout.
		RelativeLayout contentLayout = new RelativeLayout(activity);
		LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		contentScrollView.addView(contentLayout,containerParams); 
		
		
		RelativeLayout resultLayout  = new RelativeLayout(activity);
		resultLayout.setId(170003);
		resultLayout.setPadding(20, 0, 20, 0);
		// The height is a fixed 138 pixels (146 minus 8). The padding and margins here are raw
		// pixels too, so the row does not scale with screen density.
		LayoutParams resultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,146-8);
		resultLayoutParams.leftMargin = 22;
		resultLayoutParams.rightMargin = 22;
		contentLayout.addView(resultLayout,resultLayoutParams );
		
		
		ImageView successIV = new ImageView(activity);
		successIV.setId(170004);
		successIV.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000pay_result_logo_img"));
		LayoutParams successParmas = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Only vertical centring is set, so horizontally the icon sits at the row's left padding
		// edge, and the message fills the space to its right.
		successParmas.addRule(RelativeLayout.CENTER_VERTICAL);
		resultLayout.addView(successIV,successParmas);
		
		TextView successTV = new TextView(activity);
		successTV.setId(170005);
		successTV.setText("您已经成功支付%1$s感谢您使用快钱支付");
		successTV.setTextSize(18);
		successTV.setGravity(Gravity.CENTER_VERTICAL);
		successTV.setTextColor(0xff404040);
		LayoutParams successTVParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		successTVParams.addRule(RelativeLayout.RIGHT_OF,170004);
		successTVParams.leftMargin = 12;
		resultLayout.addView(successTV,successTVParams );
		
	
		Button okBtn = new Button(activity) ;
		okBtn.setId(170006);
		okBtn.setText("确定");
		okBtn.setTextSize(20);
		okBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));	
		Drawable normalDrawable  = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom");
		Drawable pressDrawable = ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom_press");
		Drawable unEnableDrawable = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey");
		Drawable buttomBg = ButtonStateFactory.createStateDrawable(activity, normalDrawable, pressDrawable,null,unEnableDrawable);
		okBtn.setBackgroundDrawable(buttomBg);
		LayoutParams okBtnParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Aligning both edges to the result row makes the button exactly as wide as that row.
		// BELOW plus a 22-pixel top margin puts it under the row.
		okBtnParams.addRule(RelativeLayout.ALIGN_LEFT,170003);
		okBtnParams.addRule(RelativeLayout.ALIGN_RIGHT,170003);
		okBtnParams.addRule(RelativeLayout.BELOW,170003);
		okBtnParams.topMargin = 22;
		contentLayout.addView(okBtn,okBtnParams );
		
		return rootLayout;
	}
}
