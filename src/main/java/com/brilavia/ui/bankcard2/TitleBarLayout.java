/*
 * Builds the title bar placed at the top of the SMS-verification screen. It is a RelativeLayout
 * whose height comes from a background strip sized to a tenth of the screen height. A back label
 * and a cancel label sit at the left and a settings button at the right, all vertically centered.
 * Sizes derive from AppState.screenWidth and screenHeight, and each falls back to fixed pixel
 * values when either is zero. The back label is hidden, so the cancel label, which shares its left
 * position, is the one that shows.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class TitleBarLayout {
	public RelativeLayout buildView(Activity activity){
		RelativeLayout titleLayout=new RelativeLayout(activity);
					
		//标题
		RelativeLayout titleBackground = new RelativeLayout(activity);
		titleBackground.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir+"a00000topbg"));//控制顶部的背景图
		// The added 0.5 rounds to the nearest pixel: a 1280-pixel-high screen gives 1280 * 0.10 +
		// 0.5 = 128.5, truncated to 128.
		LayoutParams lp_title = new LayoutParams(LayoutParams.FILL_PARENT, (int)(AppState.screenHeight*0.10f+0.5f));
		// With either dimension zero the computed height would be 0, so a fixed 65-pixel height is
		// used instead. The strip has no position rules, so it sits at the top left and sets the
		// bar's height.
		titleLayout.addView(titleBackground, (AppState.screenWidth==0||AppState.screenHeight==0)?new LayoutParams(LayoutParams.FILL_PARENT,65):lp_title);
			
		// 顶部返回
		TextView tv_back = new TextView(activity);
		tv_back.setId(R.id.titlebar_btn_back);
		tv_back.setText("返回");//返回
		tv_back.setTextColor(0xffffffff);
		tv_back.setGravity(Gravity.CENTER);//该控件里面的文本的居中方式
		tv_back.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,//控制顶部的标题的背景图标
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000back_red"),
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000back_red_sel"), 
				null, 
				null));
		// The label is 18% of the width by 6% of the height, rounded. On 720x1280 that is
		// (int)130.1 = 130 by (int)77.3 = 77 pixels.
		LayoutParams lp_tv_back = new LayoutParams((int)(AppState.screenWidth*0.18f+0.5f), (int)(AppState.screenHeight*0.06f+0.5f));
		// When the screen size is unknown, the percentage sizes would collapse to zero, so fixed
		// 100x48 pixels are used instead.
		if(AppState.screenWidth==0 || AppState.screenHeight==0){
			lp_tv_back = new LayoutParams(100, 48);
		}
		lp_tv_back.leftMargin=12;
		lp_tv_back.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleLayout.addView(tv_back, lp_tv_back);
		// GONE removes the back label from layout but keeps it in the tree under its id. Making it
		// visible would place it on the same left spot as the cancel label.
		tv_back.setVisibility(View.GONE);
			
		// 顶部取消
		TextView tv_cancel= new TextView(activity);
		tv_cancel.setId(R.id.titlebar_btn_cancel);
		tv_cancel.setText("取消");//取消
		tv_cancel.setTextColor(0xffffffff);
		tv_cancel.setGravity(Gravity.CENTER);
		tv_cancel.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000back_red"),
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000back_red_sel"), 
				null, 
				null));
		LayoutParams lp_tv_cancel = new LayoutParams((int)(AppState.screenWidth*0.18f+0.5f), (int)(AppState.screenHeight*0.06f+0.5f));
		if(AppState.screenWidth==0 || AppState.screenHeight==0){
			lp_tv_cancel = new LayoutParams(100, 48);
		}
					
		// With no RIGHT_OF rule, cancel takes the same 12-pixel left position as back, so the two
		// share one slot.
		lp_tv_cancel.leftMargin=12;
		lp_tv_cancel.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			
		titleLayout.addView(tv_cancel, lp_tv_cancel);
			
		// 菜单设置Button
		TextView tv_setting = new TextView(activity);
		// The settings button has no text; only its state drawable is shown.
		tv_setting.setId(R.id.titlebar_btn_setting);
		tv_setting.setGravity(Gravity.CENTER);
		tv_setting.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000stting_btn"),
				ImageLoader.getDrawable(activity,AppState.imageDir+"a00000stting_btn_sel"), 
				null, 
				null));

		LayoutParams lp_tv_setting = new LayoutParams((int)(AppState.screenWidth*0.18f+0.5f), (int)(AppState.screenHeight*0.06f+0.5f));
			if(AppState.screenWidth==0 || AppState.screenHeight==0){
			lp_tv_setting = new LayoutParams(100, 48);
			}
			// The settings button is right-aligned with a 12-pixel margin, mirroring the left
			// labels' inset.
			lp_tv_setting.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp_tv_setting.rightMargin=12;
			lp_tv_setting.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			titleLayout.addView(tv_setting, lp_tv_setting);
		return titleLayout;
	}
}
