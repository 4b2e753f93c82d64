/*
 * Builds a title bar whose sizes scale with the screen. Its background strip is 12% of the screen
 * height, and three touch targets of 15% width and 6% height serve back, cancel and settings. Each
 * size is rounded by adding 0.5 before the int cast, and falls back to fixed pixel sizes when
 * AppState.screenWidth or screenHeight is zero. Back and cancel share the left slot, and back
 * starts GONE so cancel shows by default; they are told apart by ids 150000 and 150001.
 */
package com.brilavia.ui.cardentry;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 内部导航布局
 */
public class TitleBarLayout {

	/**
	 * Returns an outer RelativeLayout whose height comes from the background strip, with the
	 * buttons placed over that strip as siblings.
	 */
	public RelativeLayout createTitleBar(Activity activity) {

		RelativeLayout layout = new RelativeLayout(activity);

		RelativeLayout barlayout = new RelativeLayout(activity);
		barlayout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000topbg"));
		// Adding 0.5 before the cast rounds to the nearest pixel. A screenHeight of 800 gives 96.0
		// + 0.5 = 96.5, cast to 96, and 1280 gives 153.6 + 0.5 = 154.1, cast to 154.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (0.5f + AppState.screenHeight * 0.12f));
		// The fallback replaces the params before addView, so when either dimension is zero only
		// the 115-pixel version is attached, even though the bar height uses screenHeight alone.
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0)
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 115);
		layout.addView(barlayout, params);

		TextView backButton = new TextView(activity);
		backButton.setId(150000);
		backButton.setText("返回");
		backButton.setTextColor(Color.WHITE);
		backButton.setGravity(Gravity.CENTER);

		backButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000back_red"), ImageLoader.getDrawable(activity,
						AppState.imageDir + "a00000back_red_sel"), null, null));

		// On a 720x1280 screen this gives 108 + 0.5 = 108.5, cast to 108 wide, and 76.8 + 0.5 =
		// 77.3, cast to 77 high.
		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				(int) (0.5f + AppState.screenWidth * 0.15f),
				(int) (0.5f + AppState.screenHeight * 0.06f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0)
			backButtonParams = new RelativeLayout.LayoutParams(100, 48);
		backButtonParams.leftMargin = 12;
		backButtonParams.bottomMargin = 3;
		// CENTER_VERTICAL centres the button within the outer layout, whose height is set by the
		// bar strip, so the button sits at the bar's mid-height.
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(backButton, backButtonParams);
		
		// Back starts hidden, so only cancel is seen in the shared left slot until visibility is
		// switched by id.
		backButton.setVisibility(View.GONE);
		
		TextView cancelButton = new TextView(activity);
		cancelButton.setId(150001);
		cancelButton.setText("取消");
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setGravity(Gravity.CENTER);

		cancelButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000back_red"), ImageLoader.getDrawable(activity,
						AppState.imageDir + "a00000back_red_sel"), null, null));

		RelativeLayout.LayoutParams cnacelButtonParams = new RelativeLayout.LayoutParams(
				(int) (0.5f + AppState.screenWidth * 0.15f),
				(int) (0.5f + AppState.screenHeight * 0.06f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0)
			cnacelButtonParams = new RelativeLayout.LayoutParams(100, 48);
		cnacelButtonParams.leftMargin = 12;
		cnacelButtonParams.bottomMargin = 3;
		cnacelButtonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Cancel uses the same size, margins and rule as back, so the two overlap exactly, and
		// whichever is visible fills the left slot.
		layout.addView(cancelButton, cnacelButtonParams);

		TextView settingButton = new TextView(activity);
		settingButton.setId(150002);
		// Settings has no text, so its background image alone marks the button.
		settingButton.setGravity(Gravity.CENTER);

		settingButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000stting_btn"), ImageLoader.getDrawable(activity,
						AppState.imageDir + "a00000stting_btn_sel"), null,
				null));

		RelativeLayout.LayoutParams settingButtonParams = new RelativeLayout.LayoutParams(
				(int) (0.5f + AppState.screenWidth * 0.15f),
				(int) (0.5f + AppState.screenHeight * 0.06f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0)
			settingButtonParams = new RelativeLayout.LayoutParams(100, 48);
		// ALIGN_PARENT_RIGHT with a 12-pixel right margin mirrors the left buttons' 12-pixel left
		// margin.
		settingButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingButtonParams.rightMargin = 12;
		settingButtonParams.bottomMargin = 3;
		settingButtonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(settingButton, settingButtonParams);

		return layout;
	}
}
