/*
 * Builds a title bar: a background strip sized to a tenth of the screen height, plus three text
 * buttons, back and cancel on the left and settings on the right. Each size is a fraction of
 * AppState.screenWidth and screenHeight. When either dimension is still zero, fixed pixel sizes
 * are used instead. Only the container is returned, so the ids 150000 to 150002 are the only
 * handles to the buttons.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class TopBarLayout {

	/**
	 * Creates a new container on every call and caches nothing, so each page that calls it gets
	 * its own set of buttons.
	 */
	public RelativeLayout buildLayout(Activity context)
	{
		RelativeLayout topBarLayout = new RelativeLayout(context);
		
		/**
		 * 顶部背景
		 */
		RelativeLayout backLayout = new RelativeLayout(context);
		backLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir+"a00000topbg"));
		// The height is rounded to the nearest pixel: on a 1280 px tall screen, 1280*0.10+0.5 =
		// 128.5, which truncates to 128.
		RelativeLayout.LayoutParams backLayoutLP = new RelativeLayout.LayoutParams
		(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int)(AppState.screenHeight*0.10f+0.5f)
		);
		// If either screen dimension is zero, the percentage height would be 0 and the bar would
		// vanish, so a fixed 65 px height is used instead.
		topBarLayout.addView(backLayout,AppState.screenWidth==0||AppState.screenHeight==0?new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,65):backLayoutLP);
		
		/**
		 * 返回按钮
		 */
		TextView btnBack = new TextView(context);
		btnBack.setId(150000);
		btnBack.setText("返回");
		btnBack.setTextColor(Color.WHITE);
		btnBack.setGravity(Gravity.CENTER);
		btnBack.setTextSize(12);
		btnBack.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir+"a00000back_red"), ImageLoader.getDrawable(context, AppState.imageDir+"a00000back_red_sel"), null, null));
		// The button is 18% of the screen width and 6% of its height, rounded: 720x1280 gives
		// 129.6+0.5 → 130 wide and 76.8+0.5 → 77 high.
		RelativeLayout.LayoutParams btnBackLP = new RelativeLayout.LayoutParams
		(
				(int)(AppState.screenWidth*0.18f+0.5f),
				(int)(AppState.screenHeight*0.06f+0.5f)
		);
		// With an unknown screen size the computed params would be 0x0, so 100x48 px replaces
		// them. The margin and rule below are set after this swap, so they apply to whichever
		// object ends up being used.
		if((AppState.screenWidth==0||AppState.screenHeight==0))
		{
			btnBackLP = new RelativeLayout.LayoutParams
			(
					100,
					48
			);
		}
		btnBackLP.leftMargin = 12;
		// RelativeLayout.TRUE is the subject that turns this verb rule on.
		btnBackLP.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		topBarLayout.addView(btnBack, btnBackLP);
		// The back button keeps its place in the view tree but is GONE, so it takes no space, and
		// the cancel button alone shows in the same left slot.
		btnBack.setVisibility(View.GONE);
		/**
		 * 取消按钮
		 */
		TextView btnCancel = new TextView(context);
		btnCancel.setId(150001);
		btnCancel.setText("取消");
		btnCancel.setTextColor(Color.WHITE);
		btnBack.setTextSize(12);
		btnCancel.setGravity(Gravity.CENTER);
		// Uses the same red images as the back button, so the two look the same whenever either is
		// shown.
		btnCancel.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir+"a00000back_red"), ImageLoader.getDrawable(context, AppState.imageDir+"a00000back_red_sel"), null, null));
		RelativeLayout.LayoutParams btnCancelLP = new RelativeLayout.LayoutParams
		(
			(int)(AppState.screenWidth*0.18f+0.5f),
			(int)(AppState.screenHeight*0.06f+0.5f)
		);
		if((AppState.screenWidth==0||AppState.screenHeight==0))
		{
			btnCancelLP = new RelativeLayout.LayoutParams
			(
					100,
					48
			);
		}
		btnCancelLP.leftMargin = 12;
		btnCancelLP.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		topBarLayout.addView(btnCancel,btnCancelLP);
 
		/**
		 * 设置按钮
		 */
		TextView btnSetting = new TextView(context);
		btnSetting.setId(150002);
		btnBack.setTextSize(12);
		btnSetting.setGravity(Gravity.CENTER);
		// No text is set, so the button's look comes only from its state drawable.
		btnSetting.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir+"a00000stting_btn"), ImageLoader.getDrawable(context, AppState.imageDir+"a00000stting_btn_sel"), null, null));
		RelativeLayout.LayoutParams btnSettingLP = new RelativeLayout.LayoutParams
		(
			(int)(AppState.screenWidth*0.18f+0.5f),
			(int)(AppState.screenHeight*0.06f+0.5f)
		);
		if((AppState.screenWidth==0||AppState.screenHeight==0))
		{
			btnSettingLP = new RelativeLayout.LayoutParams
			(
					100,
					48
			);
		}
		// Pinned to the right edge with a 12 px inset, mirroring the 12 px left margin of the
		// cancel button.
		btnSettingLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnSettingLP.rightMargin = 12;
		btnSettingLP.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		topBarLayout.addView(btnSetting,btnSettingLP);
		
		return topBarLayout;
	}
}
