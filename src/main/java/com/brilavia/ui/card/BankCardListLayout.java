/*
 * Builds the bound-card list screen: a top bar, a 40 px button strip pinned to the bottom, and
 * between them a scroll view holding an empty vertical list container. An empty-list message is
 * laid over that same area. It starts with the delete button showing, while the add button and the
 * message are GONE. The ids 100002 (list), 100004 and 100003 (add and delete buttons) and 100006
 * (message) identify these views within the returned layout.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 创建银行卡列表
 * 
 */
public class BankCardListLayout {

	/**
	 * 创建布局
	 * @param activity
	 * @return
	 */
	public View buildBankCardLayout(Activity activity) {
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));

		RelativeLayout topbar = new TopBarLayout().createView(activity);
		topbar.setId(100000);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		relativeLayout.addView(topbar, params);

		RelativeLayout buttonLayout = new RelativeLayout(activity);
		buttonLayout.setId(100005);
		RelativeLayout.LayoutParams buttonparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 40);
		buttonparams.leftMargin = 10;
		buttonparams.rightMargin = 10;
		// The strip is anchored to the bottom with a 16 px bottom margin and 10 px side margins.
		// The scroll view and the message use ABOVE 100005, so both end where this strip begins.
		buttonparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonparams.bottomMargin = 16;
		relativeLayout.addView(buttonLayout, buttonparams);

		Button addButton = new Button(activity);
		addButton.setId(100004);
		addButton.setText("添加新银行卡");
		addButton.setTextSize(14);

		ColorStateList textColors = ButtonStateFactory.createColorStateList(
				0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFA6A6A6);
		addButton.setTextColor(textColors);
		// Both buttons below receive this one ColorStateList and this one StateListDrawable. The
		// grey image and colour come as the last arguments, after the normal and pressed ones.
		StateListDrawable buttonBg = ButtonStateFactory.createStateDrawable(activity, ImageLoader.getDrawable(
				activity, AppState.imageDir + "a00000bottom"), ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bottom_press"), null, ImageLoader
				.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey"));

		addButton.setBackgroundDrawable(buttonBg);
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.addView(addButton, params);
		// Starts GONE. Both buttons use the same params object with no rules, so they fill the
		// same full-width spot and visibility alone decides which one is seen.
		addButton.setVisibility(View.GONE);

		Button delButton = new Button(activity);
		delButton.setId(100003);
		delButton.setText("删除绑定卡");
		delButton.setTextSize(14);

		delButton.setTextColor(textColors);
		delButton.setBackgroundDrawable(buttonBg);
		buttonLayout.addView(delButton, params);

		// the scrollView of the body.
		ScrollView control = new ScrollView(activity);
		control.setId(100001);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		scrollParams.addRule(RelativeLayout.BELOW, 100000);
		// BELOW the top bar and ABOVE the button strip bound the scroll view from top and bottom.
		// The 16 px bottom margin leaves a gap over the buttons.
		scrollParams.addRule(RelativeLayout.ABOVE, 100005);
		scrollParams.bottomMargin = 16;

		relativeLayout.addView(control, scrollParams);

		RelativeLayout layout = new RelativeLayout(activity);
		control.addView(layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		// Nothing is added to this vertical container here. It starts empty, and id 100002
		// identifies it inside the returned view.
		LinearLayout bank = new LinearLayout(activity);
		bank.setId(100002);
		bank.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams bankParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		layout.addView(bank, bankParams);

		// build the text tip.
		TextView emptyTip = new TextView(activity);
		emptyTip.setId(100006);
		emptyTip.setText("无绑定银行卡，请添加新银行卡！");
		emptyTip.setTextSize(14);
		emptyTip.setTextColor(0xFF7F7F7F);
		emptyTip.setGravity(Gravity.CENTER);
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 100000);
		params.addRule(RelativeLayout.ABOVE, 100005);
		params.bottomMargin = 16;
		// The tip copies the scroll view's BELOW/ABOVE rules and margin, so it covers exactly the
		// list area. Because it is added after the scroll view, it is drawn on top of it.
		relativeLayout.addView(emptyTip, params);
		// Hidden at first, like the add button; only the delete button and the empty list area
		// show initially.
		emptyTip.setVisibility(View.GONE);
		return relativeLayout;
	}
}
