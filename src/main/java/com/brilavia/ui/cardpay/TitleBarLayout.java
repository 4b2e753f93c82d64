/*
 * Builds a title bar in code for an Activity. It creates a root RelativeLayout holding a
 * background strip and three text buttons, all sized from the screen dimensions kept in AppState.
 * Each size is a fraction of the width or height, rounded to the nearest pixel. When either
 * dimension is still zero, fixed pixel sizes are used instead. The two left buttons share one
 * spot, and only the one with id 150001 starts visible, so which one shows is decided by
 * visibility alone.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class TitleBarLayout {
	
	@SuppressWarnings("deprecation")
	public RelativeLayout build(Activity activity) {
		RelativeLayout root = new RelativeLayout(activity);
		RelativeLayout titlebarlayout = new RelativeLayout(activity);
		titlebarlayout.setBackgroundDrawable(
			ImageLoader.getDrawable(activity, AppState.imageDir + "a00000topbg")
		);
		// Adding 0.5f before the int cast rounds to the nearest pixel: a screen height of 1280
		// gives 102.4 + 0.5 = 102.9, so 102 px.
		RelativeLayout.LayoutParams tbp = new RelativeLayout.LayoutParams(
			LayoutParams.FILL_PARENT, (int) (AppState.screenHeight * 0.08f + 0.5f)
		);
		// If either screen dimension is zero, the fractional height would collapse to 0, so a
		// fixed 95 px height replaces tbp.
		root.addView(titlebarlayout, AppState.screenWidth == 0 || AppState.screenHeight == 0 ? new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 95) : tbp);
		
		TextView leftbutton = new TextView(activity);
		leftbutton.setId(150000);
		leftbutton.setText("返回");
		leftbutton.setTextColor(Color.WHITE);
		leftbutton.setGravity(Gravity.CENTER);
		leftbutton.setBackgroundDrawable(
			ButtonStateFactory.createStateDrawable(
				activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red_sel"),
				null, 
				null
			)
		);
		// Each button is 14% of the width by 4% of the height, rounded; on a 720 × 1280 screen
		// that is 101 × 51 px.
		RelativeLayout.LayoutParams lbtlp = new RelativeLayout.LayoutParams(
				(int) (AppState.screenWidth * 0.14f + 0.5f), (int) (AppState.screenHeight * 0.04f + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			lbtlp = new RelativeLayout.LayoutParams(100,  48);
		}
		// Margins and the centring rule are set after the fallback swap, so they land on whichever
		// params object is kept.
		lbtlp.leftMargin = 12;
		lbtlp.bottomMargin = 3;
		lbtlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		root.addView(leftbutton, lbtlp);
		// It starts hidden and sits in the same left, vertically centred slot as the button with
		// id 150001, so it takes no space until shown.
		leftbutton.setVisibility(View.GONE);
		
		TextView leftbutton1 = new TextView(activity);
		leftbutton1.setId(150001);
		leftbutton1.setText("取消");
		leftbutton1.setTextColor(Color.WHITE);
		leftbutton1.setGravity(Gravity.CENTER);
		leftbutton1.setBackgroundDrawable(
			ButtonStateFactory.createStateDrawable(
				activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000back_red_sel"),
				null, 
				null
			));
		RelativeLayout.LayoutParams lbtlp1 = new RelativeLayout.LayoutParams(
				(int) (AppState.screenWidth * 0.14f + 0.5f), (int) (AppState.screenHeight * 0.04f + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			lbtlp1 = new RelativeLayout.LayoutParams(100,  48);
		}
		lbtlp1.leftMargin = 12;
		lbtlp1.bottomMargin = 3;
		lbtlp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		root.addView(leftbutton1, lbtlp1);

		
		TextView rightbutton = new TextView(activity);
		rightbutton.setId(150002);
		rightbutton.setGravity(Gravity.CENTER);
		rightbutton.setBackgroundDrawable(
			ButtonStateFactory.createStateDrawable(
				activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000stting_btn"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000stting_btn_sel"),
				null, 
				null
			)
		);
		RelativeLayout.LayoutParams lbprp = new RelativeLayout.LayoutParams(
				(int) (AppState.screenWidth * 0.14f + 0.5f), (int) (AppState.screenHeight * 0.04f + 0.5f));
		if (AppState.screenWidth == 0 || AppState.screenHeight == 0) {
			lbprp = new RelativeLayout.LayoutParams(100,  48);
		}
		// This button mirrors the left ones but is pinned to the parent's right edge, so its gap
		// comes from rightMargin rather than leftMargin.
		lbprp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lbprp.rightMargin = 12;
		lbprp.bottomMargin = 3;
		lbprp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		root.addView(rightbutton, lbprp);
		

		return root;
	}
	
	
}
