/*
 * Builds the bound-card screen: a top bar pinned to the top and a button area pinned 16 pixels
 * above the bottom. A scroll view fills the gap between them and wraps an empty vertical
 * container, id 100002, meant for card rows. An empty-state message fills that same gap. Both
 * buttons share one text color list, one background drawable and one params object. They sit in a
 * RelativeLayout with no rules, so they overlap. Only the delete button and the empty scroll area
 * start visible; no rows are added here.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class BoundCardPage {

	public View createView(Activity activity) {
		Drawable backImg = null;
		RelativeLayout rootView = new RelativeLayout(activity);
		backImg = ImageLoader.getDrawable(activity, AppState.imageDir
				+ "a00000bg");
		rootView.setBackgroundDrawable(backImg);

		LayoutParams param;
		TopBarLayout topBarLayout = new TopBarLayout();
		RelativeLayout toolbar = topBarLayout.buildLayout(activity);
		toolbar.setId(100000);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rootView.addView(toolbar, param);

		RelativeLayout operationLayout = new RelativeLayout(activity);
		operationLayout.setId(100005);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.leftMargin = 10;
		param.rightMargin = 10;
		// The scroll view and the empty-state text are placed ABOVE this id, so removing the
		// bottom pin would break the middle region.
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		param.bottomMargin = 16;
		rootView.addView(operationLayout, param);

		Button addNewCard = new Button(activity);
		addNewCard.setId(100004);
		addNewCard.setText("\u6dfb\u52a0\u65b0\u94f6\u884c\u5361");
		addNewCard.setTextSize(14);
		ColorStateList textStateList = ButtonStateFactory.createColorStateList(
				0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFA6A6A6);
		addNewCard.setTextColor(textStateList);
		StateListDrawable drawables = ButtonStateFactory.createStateDrawable(
				activity, ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"), ImageLoader.getDrawable(activity,
						AppState.imageDir + "a00000bottom_press"), null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey"));
		addNewCard.setBackgroundDrawable(drawables);
		// This params object is passed again for the delete button, so both buttons get the same
		// full-width size and the same top-left spot.
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		operationLayout.addView(addNewCard, param);
		// Hiding the add button leaves the delete button, drawn at the same position, as the only
		// one showing.
		addNewCard.setVisibility(View.GONE);

		Button deleteBoundCard = new Button(activity);
		deleteBoundCard.setId(100003);
		deleteBoundCard.setText("\u5220\u9664\u7ed1\u5b9a\u5361");
		deleteBoundCard.setTextSize(14);
		deleteBoundCard.setTextColor(textStateList);
		deleteBoundCard.setBackgroundDrawable(drawables);
		operationLayout.addView(deleteBoundCard, param);

		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(100001);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		param.addRule(RelativeLayout.BELOW, 100000);
		// With both BELOW and ABOVE rules, the scroll view shrinks to the space between the bar
		// and the buttons, and the 16-pixel bottom margin keeps it off them.
		param.addRule(RelativeLayout.ABOVE, 100005);
		param.bottomMargin = 16;
		rootView.addView(scrollView, param);

		RelativeLayout scrollMainView = new RelativeLayout(activity);
		scrollView.addView(scrollMainView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout boundCardLayout = new LinearLayout(activity);
		boundCardLayout.setId(100002);
		boundCardLayout.setOrientation(LinearLayout.VERTICAL);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		scrollMainView.addView(boundCardLayout, param);

		TextView noboundCard = new TextView(activity);
		noboundCard.setId(100006);
		noboundCard.setText("\u65e0\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u8bf7\u6dfb\u52a0\u65b0\u94f6\u884c\u5361\uff01");
		noboundCard.setTextSize(14);
		noboundCard.setTextColor(0xFF7F7F7F);
		noboundCard.setGravity(Gravity.CENTER);
		param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// These rules copy the scroll view's, so the message covers exactly the card region; it is
		// added later, so it draws on top when shown.
		param.addRule(RelativeLayout.BELOW, 100000);
		param.addRule(RelativeLayout.ABOVE, 100005);
		param.bottomMargin = 16;
		rootView.addView(noboundCard, param);
		// Starts hidden, so the scroll area shows until visibility is changed.
		noboundCard.setVisibility(View.GONE);
		return rootView;
	}
}
