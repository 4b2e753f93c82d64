/*
 * Builds a title bar that PaySuccessLayout and SmsVerifyLayout place at the top of their screens.
 * It is a background strip with three image-backed text buttons: return, cancel and settings.
 * Sizes are fractions of AppState.screenWidth and screenHeight, rounded by adding 0.5 before the
 * int cast. When either dimension is still 0, fixed pixel sizes are used instead. Return and
 * cancel share the same left slot, and return starts GONE, so cancel shows. The buttons get IDs
 * 150000 to 150002 and no listeners.
 */
package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class TitleBarLayout {

	public RelativeLayout buildLayout(Activity ctx) {

		// When the caller wraps its height, the root takes it from rlBg, the tallest child (8%
		// versus 5% of the screen height, or 65 versus 48 px in the fallback). The buttons center
		// vertically against it.
		RelativeLayout flRoot = new RelativeLayout(ctx); // 显示标题的area

		RelativeLayout rlBg = new RelativeLayout(ctx);
		rlBg.setBackgroundDrawable(ImageLoader.getDrawable(ctx,
				AppState.imageDir + "a00000topbg"));
		// The strip is 8% of the screen height, rounded. For 1280 px: 1280 × 0.08 = 102.4, plus
		// 0.5 = 102.9, cast to 102.
		RelativeLayout.LayoutParams rlBgParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (AppState.screenHeight * 0.08f + 0.5f));
		// With either screen value at 0 the computed height would be (int) 0.5 = 0, so a fixed 65
		// px height is used instead.
		flRoot.addView(rlBg, (AppState.screenWidth == 0 || AppState.screenHeight == 0) ? new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 65)
				: rlBgParams);

		/**
		 * left return button
		 */
		TextView btReturn = new TextView(ctx);
		btReturn.setId(150000);
		btReturn.setText("返回");
		btReturn.setTextColor(0xffffffff);
		btReturn.setGravity(Gravity.CENTER);
		btReturn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(ctx, 
                         ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000back_red"),
                         ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000back_red_sel"),
                         null, 
                         null));
		// Each button is 15% of the width by 5% of the height. On 720 × 1280 that is 108.5 and
		// 64.5 cast down to 108 × 64 px.
		RelativeLayout.LayoutParams btReturnParams = 
				new RelativeLayout.LayoutParams((int) (AppState.screenWidth * 0.15f + 0.5f),
				(int) (AppState.screenHeight * 0.05f + 0.5f));
		// The fallback replaces the whole params object, so the margins and rules must be set
		// after this check, as they are.
		if(AppState.screenWidth == 0 || AppState.screenHeight == 0){
			btReturnParams = new RelativeLayout.LayoutParams(100, 48);
		}
		btReturnParams.leftMargin = 12;
		btReturnParams.bottomMargin = 3;
		btReturnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		flRoot.addView(btReturn, btReturnParams);
		// Hidden after being added, it keeps its rules but takes no space. Cancel, added next with
		// the same margins and centering, occupies that left slot.
		btReturn.setVisibility(View.GONE);

		/**
		 * left cancel button
		 */
		TextView btCancel = new TextView(ctx);
		btCancel.setId(150001);
		btCancel.setText("取消");
		btCancel.setTextColor(0xffffffff);
		btCancel.setGravity(Gravity.CENTER);
		btCancel.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(ctx,
                         ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000back_red"),
                         ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000back_red_sel"),
                         null,
                         null));
		RelativeLayout.LayoutParams btCancelParams = new RelativeLayout.LayoutParams(
				(int) (AppState.screenWidth * 0.15f + 0.5f),
				(int) (AppState.screenHeight * 0.05f + 0.5f));
		if(AppState.screenWidth == 0 || AppState.screenHeight == 0){
			btCancelParams = new RelativeLayout.LayoutParams(100, 48);
		}
		btCancelParams.leftMargin = 12;
		btCancelParams.bottomMargin = 3;
		btCancelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		flRoot.addView(btCancel, btCancelParams);

		/**
		 * right setting button
		 */
		TextView btSetting = new TextView(ctx);
		btSetting.setId(150002);
		btSetting.setGravity(Gravity.CENTER);
		btSetting.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(ctx, 
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000stting_btn"),
                        ImageLoader.getDrawable(ctx, AppState.imageDir + "a00000stting_btn_sel"), 
                        null, 
                        null));
		RelativeLayout.LayoutParams btSettingParams = new RelativeLayout.LayoutParams(
				(int) (AppState.screenWidth * 0.15f + 0.5f),
				(int) (AppState.screenHeight * 0.05f + 0.5f));
		if(AppState.screenWidth == 0 || AppState.screenHeight == 0){
			btSettingParams = new RelativeLayout.LayoutParams(100, 48);
		}
		// ALIGN_PARENT_RIGHT with a 12 px right margin mirrors the left buttons. This button has
		// no text, only its image states.
		btSettingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btSettingParams.rightMargin = 12;
		btSettingParams.bottomMargin = 3;
		btSettingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		flRoot.addView(btSetting, btSettingParams);

		return flRoot;
	}
}
