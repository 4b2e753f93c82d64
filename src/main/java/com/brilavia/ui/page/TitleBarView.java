/*
 * Builds the title strip shared by the payment pages. It consists of a background strip sized as a
 * fraction of the screen, plus back, cancel and settings controls drawn as TextViews with
 * two-state backgrounds. Sizes come from AppState.screenWidth and AppState.screenHeight; when
 * either is zero, every element falls back to fixed pixel sizes. The outer RelativeLayout gets no
 * size here: its height follows the strip, and callers supply its layout parameters.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class TitleBarView {

	/**
	 * 构建标题条， 包含系统配置按钮，取消按钮，返回按钮
	 * @param activity
	 * @return 标题条布局
	 */
	public RelativeLayout buildTitleBarLayout(Activity activity) {
		RelativeLayout rootLayout = new RelativeLayout(activity);
		RelativeLayout titleLayout = new RelativeLayout(activity);
		Drawable topBgDrawable = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000topbg");
		titleLayout.setBackgroundDrawable(topBgDrawable);
		// The strip height is 8% of the screen height, rounded to the nearest pixel. For 1280
		// pixels: 1280 × 0.08 + 0.5 = 102.9, cast to 102.
		float allHeight = 0.08f;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (AppState.screenHeight * allHeight + 0.5f));
		// With no screen size known the ratio could give 0, so a fixed 95-pixel height replaces
		// the computed params. The check fires when either dimension is zero.
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, 95);
		}
		rootLayout.addView(titleLayout, params);
		
		TextView backTextView = new TextView(activity);
		backTextView.setId(150000);
		backTextView.setText("返回");
		backTextView.setTextColor(Color.WHITE);
		backTextView.setGravity(Gravity.CENTER);
		Drawable backNormal = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000back_red");
		Drawable backSelect = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000back_red_sel");
		backTextView.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, backNormal, backSelect, null, null));
		// Controls are 12% of the width by 4% of the height. On a 720×1280 screen that is
		// (int)(86.4 + 0.5) = 86 by (int)(51.2 + 0.5) = 51 pixels, and the same two factors are
		// reused for all three controls.
		float btnWidth = 0.12f;
		float btnHeight = 0.04f;
		LayoutParams backBtnp = new LayoutParams((int) (AppState.screenWidth * btnWidth + 0.5f), 
				(int) (AppState.screenHeight * btnHeight + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			backBtnp = new LayoutParams(100, 48);
		}
		backBtnp.leftMargin = 12;
		backBtnp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rootLayout.addView(backTextView, backBtnp);

		
		// The back control stays in the tree with id 150000, but GONE takes no space. The cancel
		// control placed at the same left spot is therefore the one shown.
		backTextView.setVisibility(View.GONE);
		
		TextView cancleTextView = new TextView(activity);
		cancleTextView.setId(150001);
		cancleTextView.setText("取消");
		cancleTextView.setTextColor(Color.WHITE);
		cancleTextView.setGravity(Gravity.CENTER);
		cancleTextView.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000back_red"),
				ImageLoader.getDrawable(activity, AppState.imageDir+"a00000back_red_sel"), null, null));
		LayoutParams cancleBtnp = new LayoutParams((int) (AppState.screenWidth * btnWidth + 0.5f), 
				(int) (AppState.screenHeight * btnHeight + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			cancleBtnp = new LayoutParams(100, 48);
		}
		cancleBtnp.leftMargin = 12;
		cancleBtnp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rootLayout.addView(cancleTextView, cancleBtnp);

		
		TextView settingTextView = new TextView(activity);
		settingTextView.setId(150002);
		settingTextView.setGravity(Gravity.CENTER);
		Drawable settingNormal = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000stting_btn");
		Drawable settingSelect = ImageLoader.getDrawable(activity, AppState.imageDir+"a00000stting_btn_sel");
		settingTextView.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, settingNormal,settingSelect, null, null));
		LayoutParams settingBtnp = new LayoutParams((int) (AppState.screenWidth * btnWidth + 0.5f), 
				(int) (AppState.screenHeight * btnHeight + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			settingBtnp = new LayoutParams(100, 48);
		}
		// The settings control is the only one pinned to the right edge; the other two share the
		// left edge with a 12-pixel margin.
		settingBtnp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		settingBtnp.rightMargin = 12;
		settingBtnp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rootLayout.addView(settingTextView, settingBtnp);
		
		return rootLayout;
	}
}
