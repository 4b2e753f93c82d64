/*
 * Builds the SMS verification screen and returns its root, using the same top bar and scroll view
 * frame as PaySuccessPage. Inside the scroll content the views form a vertical chain: a notice
 * text; a row with a six-character code field on the left and a code request button on the right;
 * a confirm-to-pay button; and two closing lines of text. Every view below the notice takes its
 * left and right edges from the notice, directly or through the chain, so the notice's margins set
 * the width of the whole column.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class SmsVerifyPage {
	public RelativeLayout buildSmsVerifyPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));

		TopBarLayout topBarLayout = new TopBarLayout();
		RelativeLayout topbar = topBarLayout.buildLayout(activity);
		topbar.setId(160001);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(topbar, params);

		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(160002);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 160001);
		layout.addView(scrollView, params);

		RelativeLayout container = new RelativeLayout(activity);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		scrollView.addView(container, params);

		TextView sendNotice = new TextView(activity);
		sendNotice.setId(160003);
		sendNotice.setGravity(Gravity.CENTER_VERTICAL);
		// As on the success page, setText shows the %1$s placeholder as it is.
		sendNotice.setText("\u5df2\u5411\u624b\u673a%1$s\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u8f93\u5165\u60a8\u6536\u5230\u7684\u9a8c\u8bc1\u7801\u4ee5\u5b8c\u6210\u8eab\u4efd\u9a8c\u8bc1");
		sendNotice.setTextColor(0xFF404040);
		sendNotice.setTextSize(12);
		// The fixed 66 px height gives the long notice room to wrap over several lines, and
		// CENTER_VERTICAL gravity centres it within that height.
		RelativeLayout.LayoutParams sendNoticeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 66);
		sendNoticeParams.leftMargin = 10;
		sendNoticeParams.topMargin = 10;
		sendNoticeParams.rightMargin = 10;
		container.addView(sendNotice, sendNoticeParams);

		RelativeLayout verifyLayout = new RelativeLayout(activity);
		verifyLayout.setId(160004);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Matching the notice's left and right edges makes this row as wide as the notice, and its
		// two children split that width.
		params.addRule(RelativeLayout.ALIGN_LEFT, 160003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
		params.topMargin = 10;
		params.addRule(RelativeLayout.BELOW, 160003);
		container.addView(verifyLayout, params);

		// The length filter stops code input after six characters. The number input type and the
		// background image name are passed on to AppUtils.createInputLayout.
		InputFilter[] filters = {new InputFilter.LengthFilter(6)};
		RelativeLayout inputLayout = AppUtils.createInputLayout(activity, filters, 160005, 160008,
				InputType.TYPE_CLASS_NUMBER, "\u8f93\u5165\u9a8c\u8bc1\u7801",
				null, "a00000single_input_bg_img");
		// The width is half the screen minus 16 px in integer pixels, so a 480 px screen gives 480
		// / 2 - 16 = 224.
		verifyLayout.addView(inputLayout, new RelativeLayout.LayoutParams(AppState.screenWidth / 2 - 16, RelativeLayout.LayoutParams.FILL_PARENT));

		Button getVerifyCodeBtn = new Button(activity);
		getVerifyCodeBtn.setId(160006);
		getVerifyCodeBtn.setText("\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801");
		getVerifyCodeBtn.setTextSize(12);
		getVerifyCodeBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		Drawable enabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom");
		Drawable pressedDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press");
		Drawable focusedDrawable = null;
		Drawable unenabledDrawable = ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey");
		// the state drawable is built but not used; the button shows the grey background
		ButtonStateFactory.createStateDrawable(activity, enabledDrawable, pressedDrawable, focusedDrawable, unenabledDrawable);
		getVerifyCodeBtn.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey"));
		// The button is half the screen minus 20 px wide and pinned to the row's right edge. On a
		// 480 px screen that is 220 px, so the field and button take 444 px together, and any
		// remaining row width becomes the gap between them.
		params = new RelativeLayout.LayoutParams(AppState.screenWidth / 2 - 20, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		verifyLayout.addView(getVerifyCodeBtn, params);

		Button sureToPayBtn = new Button(activity);
		sureToPayBtn.setId(160007);
		sureToPayBtn.setText("\u786e\u5b9a\u652f\u4ed8");
		sureToPayBtn.setTextSize(14);
		sureToPayBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
		sureToPayBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"), null,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_LEFT, 160003);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
		// BELOW 160004 puts the pay button under the code row, with a 22 px gap.
		params.addRule(RelativeLayout.BELOW, 160004);
		params.topMargin = 22;
		container.addView(sureToPayBtn, params);

		TextView openEPayText = new TextView(activity);
		openEPayText.setId(160009);
		openEPayText.setGravity(Gravity.CENTER_VERTICAL);
		openEPayText.setText("\u6ce8\uff1a\u9996\u6b21\u652f\u4ed8\u8bf7\u786e\u8ba4\u5df2\u5f00\u901a\u5de5\u94f6E\u652f\u4ed8\uff0c\u5982\u679c\u672a\u5f00\u901a");
		openEPayText.setTextColor(0xFF404040);
		openEPayText.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// these margins change the SMS notice's layout params
		sendNoticeParams.leftMargin = 16;
		sendNoticeParams.topMargin = 10;
		sendNoticeParams.rightMargin = 16;
		// The note is chained under the pay button and takes its edges, which in turn come from
		// the notice.
		params.addRule(RelativeLayout.BELOW, 160007);
		params.addRule(RelativeLayout.ALIGN_LEFT, 160007);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 160007);
		container.addView(openEPayText, params);

		TextView openNow = new TextView(activity);
		openNow.setId(1600010);
		openNow.setGravity(Gravity.CENTER_VERTICAL);
		openNow.setText("\u70b9\u6b64\u5f00\u901a");
		openNow.setTextColor(0xFF6699CC);
		openNow.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The last line stacks under the note with the note's edges, completing the column.
		params.addRule(RelativeLayout.BELOW, 160009);
		params.addRule(RelativeLayout.ALIGN_LEFT, 160009);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 160009);
		container.addView(openNow, params);

		return layout;
	}
}
