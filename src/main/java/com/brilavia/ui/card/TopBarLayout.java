/*
 * Builds the title bar used by the card screens. It is a background band whose height follows the
 * screen height, with back, cancel and settings buttons laid over it. Sizes are fractions of
 * AppState.screenWidth and screenHeight. Whenever either dimension is zero, every size falls back
 * to fixed pixel values instead. The buttons take ids 150000 to 150002, apart from the 160xxx and
 * 170xxx ids used by the screens that embed the bar. The outer layout's height wraps the band, and
 * the buttons center vertically within it.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class TopBarLayout {
	public RelativeLayout createView(Activity activity) {
		// 上部title
		RelativeLayout topBarMainLayout = new RelativeLayout(activity);
		
		RelativeLayout topBarLayout = new RelativeLayout(activity);
		topBarLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000topbg"));
		// The band is 14 percent of the screen height, rounded to nearest by adding 0.5 before the
		// int cast. A height of 800 gives 112.5, which is stored as 112.
		LayoutParams topBarLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, (int) (AppState.screenHeight * 0.14f + 0.5f));
		// A zero in either dimension would make the computed height round to 0. In that case the
		// band uses a fixed 65 pixels instead.
		topBarMainLayout.addView(topBarLayout,
				AppState.screenWidth == 0 || AppState.screenHeight == 0 ? new LayoutParams(
						LayoutParams.FILL_PARENT, 65) : topBarLayoutParam);
		// 返回
		TextView topbar_returnBtn = new TextView(activity);
		topbar_returnBtn.setId(150000);
		topbar_returnBtn.setText("返回");
		topbar_returnBtn.setTextColor(Color.WHITE);
		topbar_returnBtn.setGravity(Gravity.CENTER);
		topbar_returnBtn.setTextSize(12.0f);
		topbar_returnBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red_sel"), null, null));
		// Each button is 18 percent of the width by 8 percent of the height, rounded the same way.
		// A 480 by 800 screen gives 86 by 64. When either dimension is zero, the size is a fixed
		// 100 by 48.
		LayoutParams topBarReturnParam = new LayoutParams((int) (AppState.screenWidth * 0.18f + 0.5f), (int) (AppState.screenHeight * 0.08f + 0.5f));
		topBarReturnParam = AppState.screenWidth == 0 || AppState.screenHeight == 0 ? new LayoutParams(100, 48)
				: topBarReturnParam;
		topBarReturnParam.leftMargin = 12;
		topBarReturnParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		topBarMainLayout.addView(topbar_returnBtn, topBarReturnParam);
		// The back button is added and then hidden with GONE, so it takes no space. The cancel
		// button below has the same 12-pixel left margin and no horizontal rule, so it occupies
		// the same left slot.
		topbar_returnBtn.setVisibility(View.GONE);
		
		//取消
		TextView topbar_cancelBtn = new TextView(activity);
		topbar_cancelBtn.setId(150001);
		topbar_cancelBtn.setText("取消");
		topbar_cancelBtn.setTextColor(Color.WHITE);
		topbar_returnBtn.setTextSize(12.0f);
		topbar_cancelBtn.setGravity(Gravity.CENTER);
		topbar_cancelBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red_sel"), null, null));
		LayoutParams topBarCancelParam = new LayoutParams((int) (AppState.screenWidth * 0.18f + 0.5f), (int) (AppState.screenHeight * 0.08f + 0.5f));
		topBarCancelParam = AppState.screenWidth == 0 || AppState.screenHeight == 0 ? new LayoutParams(100, 48)
				: topBarCancelParam;
		topBarCancelParam.leftMargin = 12;
		topBarCancelParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		topBarMainLayout.addView(topbar_cancelBtn, topBarCancelParam);
		// 更多
		TextView topBar_settingBtn = new TextView(activity);
		topBar_settingBtn.setId(150002);
		topBar_settingBtn.setGravity(Gravity.CENTER);
		topbar_returnBtn.setTextSize(12.0f);
		topBar_settingBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000stting_btn"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000stting_btn_sel"), null, null));
		LayoutParams topBarSettingParam = new LayoutParams((int) (AppState.screenWidth * 0.18f + 0.5f), (int) (AppState.screenHeight * 0.08f + 0.5f));
		topBarSettingParam = AppState.screenWidth == 0 || AppState.screenHeight == 0 ? new LayoutParams(100, 48)
				: topBarSettingParam; 
		// ALIGN_PARENT_RIGHT with a 12-pixel right margin mirrors the left-hand buttons' 12-pixel
		// left margin. This button has no text, only its two-image background.
		topBarSettingParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		topBarSettingParam.rightMargin = 12;
		topBarSettingParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		topBarMainLayout.addView(topBar_settingBtn, topBarSettingParam);
		return topBarMainLayout;
	}
	
}
