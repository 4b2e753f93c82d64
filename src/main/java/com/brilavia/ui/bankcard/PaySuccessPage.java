/*
 * Builds the payment result screen and returns its root: a top bar pinned to the top and a scroll
 * view filling the rest. Inside the scroll view is a result row with an icon beside a message,
 * followed by a confirm button matched to the row's width. Ids in the 1700xx range let the
 * RelativeLayout rules refer to sibling views.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class PaySuccessPage {
	public RelativeLayout buildPaySuccessPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));

		TopBarLayout topBarLayout = new TopBarLayout();
		RelativeLayout topbar = topBarLayout.buildLayout(activity);
		topbar.setId(170001);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_TOP keeps the bar at the top, and the scroll view is placed BELOW 170001 so
		// that content starts under it.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(topbar, params);

		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(170002);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 170001);
		layout.addView(scrollView, params);

		RelativeLayout container = new RelativeLayout(activity);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The single container is needed because a ScrollView takes only one direct child.
		scrollView.addView(container, params);

		RelativeLayout payResult = new RelativeLayout(activity);
		payResult.setId(170003);
		payResult.setPadding(20, 0, 20, 0);
		// The row has a fixed 138 px height. The 16 px margins inset it from the screen sides, and
		// the 20 px padding further insets the icon and text inside it.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 138);
		params.leftMargin = 16;
		params.rightMargin = 16;
		container.addView(payResult, params);

		ImageView icon = new ImageView(activity);
		icon.setId(170004);
		icon.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000pay_result_logo_img"));
		params = new RelativeLayout.LayoutParams(60, 60);
		// CENTER_VERTICAL centres the 60 px icon in the 138 px row, leaving (138 - 60) / 2 = 39 px
		// above and below.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		payResult.addView(icon, params);

		TextView resultText = new TextView(activity);
		resultText.setId(170005);
		// setText does no formatting, so the %1$s placeholder appears literally unless the text is
		// replaced later.
		resultText.setText("\u60a8\u5df2\u7ecf\u6210\u529f\u652f\u4ed8%1$s\u611f\u8c22\u60a8\u4f7f\u7528\u661f\u4ed8\u652f\u4ed8");
		resultText.setTextSize(16);
		resultText.setGravity(Gravity.CENTER_VERTICAL);
		resultText.setTextColor(0xFF404040);
		// FILL_PARENT height with CENTER_VERTICAL gravity centres the message lines over the whole
		// row height, beside the icon.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, 170004);
		params.leftMargin = 12;
		payResult.addView(resultText, params);
		
		Button sureBtn = new Button(activity);
		sureBtn.setId(170006);
		sureBtn.setText("\u786e\u5b9a");
		sureBtn.setTextSize(20);
		sureBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		Drawable enabledDrawable = null;
		Drawable pressedDrawable = null;
		Drawable focusedDrawable = null;
		Drawable unenabledDrawable = null;
		enabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom");
		pressedDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press");
		unenabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey");
		sureBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, enabledDrawable, pressedDrawable, focusedDrawable, unenabledDrawable));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_LEFT and ALIGN_RIGHT on 170003 give the button the row's outer edges, so it lines
		// up with the row's 16 px margins. The row's 20 px padding does not affect it.
		params.addRule(RelativeLayout.ALIGN_LEFT, 170003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 170003);
		params.addRule(RelativeLayout.BELOW, 170003);
		params.topMargin = 22;
		container.addView(sureBtn, params);
		
		return layout;
	}
}
