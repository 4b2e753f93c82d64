/*
 * Builds in code, without XML, a payment-result screen for the given activity and returns its root
 * RelativeLayout. The root places the shared TopBarLayout bar at the top and a ScrollView beneath
 * it. Inside the scroll view, a fixed-height row holds a logo and a message, and a button sits
 * below that row. Each child is placed by RelativeLayout rules that name a sibling's id, so every
 * id is set before any rule reads it with getId. No listeners or callbacks are attached here.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class PaySuccessLayout {
	public RelativeLayout createView(Activity activity) {
		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		
		RelativeLayout topBar = new TopBarLayout().createView(activity);
		// The id must be set before svparams reads it with getId. An unset id returns View.NO_ID,
		// and the BELOW rule would then anchor to no sibling. The 170xxx range stays apart from
		// the 150xxx ids that the bar gives its own buttons.
		topBar.setId(170001);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This pins the bar to the parent's top.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mainLayout.addView(topBar, params);
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(170002);
		LayoutParams svparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		svparams.addRule(RelativeLayout.BELOW, topBar.getId());
		mainLayout.addView(scrollView, svparams);
		
		RelativeLayout contentParent = new RelativeLayout(activity);
		scrollView.addView(contentParent, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		RelativeLayout successLayout = new RelativeLayout(activity);
		successLayout.setId(170003);
		successLayout.setPadding(20, 0, 20, 0);
		// This row is a fixed 138 pixels high. It is inset 16 pixels by its margins and a further
		// 20 by its padding on each side, so its content starts 36 pixels in from the scroll
		// content's edge.
		RelativeLayout.LayoutParams successParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 138);
		successParams.leftMargin = 16;
		successParams.rightMargin = 16;
		contentParent.addView(successLayout, successParams);
		
		ImageView logo = new ImageView(activity);
		logo.setId(170004);
		logo.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000pay_result_logo_img"));
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(45, 45);
		// The logo has no horizontal rule, so it sits at the row's left padding edge and is
		// centered within the 138-pixel height.
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		successLayout.addView(logo, logoParams);
		
		TextView result = new TextView(activity);
		result.setId(170005);
		result.setText("您已经成功支付%1$s感谢您使用示例支付");
		result.setTextSize(14.0f);
		result.setGravity(Gravity.CENTER_VERTICAL);
		result.setTextColor(0xff404040);
		RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// RIGHT_OF together with FILL_PARENT gives the message whatever row width is left after
		// the 45-pixel logo and the 12-pixel gap. The text's own CENTER_VERTICAL gravity keeps it
		// level with the logo.
		resultParams.addRule(RelativeLayout.RIGHT_OF, logo.getId());
		resultParams.leftMargin = 12;
		successLayout.addView(result, resultParams);
		
		Button ensureBtn = new Button(activity);
		ensureBtn.setId(170006);
		ensureBtn.setText("确定");
		ensureBtn.setTextSize(14.0f);
		// The list has three white entries and one grey 0xffa6a6a6 entry. They are passed in the
		// same order as the four drawables below, where the grey image also takes the last slot.
		ensureBtn.setTextColor(ButtonStateFactory.createColorStateList(
				Color.WHITE,Color.WHITE,Color.WHITE,0xffa6a6a6));
		ensureBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")
				));
		RelativeLayout.LayoutParams ensureBtnParams = new  RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 40);
		// ALIGN_LEFT and ALIGN_RIGHT tie the button's edges to the row's, so the button is as wide
		// as the row and keeps its 16-pixel margins instead of spanning the parent. BELOW places
		// it 18 pixels under the row.
		ensureBtnParams.addRule(RelativeLayout.ALIGN_LEFT, successLayout.getId());
		ensureBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, successLayout.getId());
		ensureBtnParams.addRule(RelativeLayout.BELOW, successLayout.getId());
		ensureBtnParams.topMargin = 18;
		contentParent.addView(ensureBtn, ensureBtnParams);
		
		return mainLayout;
	}
}
