/*
 * Builds the payment result screen and returns its root RelativeLayout. A title bar is pinned to
 * the top and a ScrollView fills the space below it. Inside the scroll, a 138-pixel result row
 * holds a logo with a message to its right, and a confirm button follows, matched to the row's
 * left and right edges. Images are loaded through ImageLoader from paths under AppState.imageDir.
 */
package com.brilavia.ui.cardentry;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class PayResultPage {

	/**
	 * Ids let the scroll view anchor below the title bar, the message sit right of the logo, and
	 * the button line up with the result row.
	 */
	private static final int TITLE_BAR_ID = 170001;
	private static final int CONTENT_SCROLL_ID = 170002;
	private static final int RESULT_INFO_LAYOUT_ID = 170003;
	private static final int RESULT_LBL_ID = 170005;
	private static final int RESULT_LOGO_ID = 170004;
	private static final int CONFIRM_ID = 170006;

	public RelativeLayout buildPayResultPage(Activity activity) {
		RelativeLayout container = new RelativeLayout(activity);
		container.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));

		RelativeLayout titleBar = new TitleBarLayout().createTitleBar(activity);
		titleBar.setId(TITLE_BAR_ID);

		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		container.addView(titleBar, titleBarParams);
		// 可滚动的主体内容
		ScrollView contentScroll = new ScrollView(activity);
		contentScroll.setId(CONTENT_SCROLL_ID);

		LayoutParams contentlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// With MATCH_PARENT height and BELOW, the scroll view fills everything under the title
		// bar.
		contentlp.addRule(RelativeLayout.BELOW, TITLE_BAR_ID);
		container.addView(contentScroll, contentlp);

		RelativeLayout contentLayout = new RelativeLayout(activity);
		contentScroll.addView(contentLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		RelativeLayout resultLayout = new RelativeLayout(activity);
		resultLayout.setId(RESULT_INFO_LAYOUT_ID);
		// The padding of 20 adds to the 22-pixel margins below, so the logo sits 42 pixels in from
		// the screen edge.
		resultLayout.setPadding(20, 0, 20, 0);

		LayoutParams resultLayoutlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 138);
		resultLayoutlp.leftMargin = 22;
		resultLayoutlp.rightMargin = 22;
		contentLayout.addView(resultLayout, resultLayoutlp);

		ImageView resultLogo = new ImageView(activity);
		resultLogo.setId(RESULT_LOGO_ID);
		resultLogo.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000pay_result_logo_img"));
		LayoutParams resultLogolp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The logo is centred vertically within the fixed 138-pixel row height.
		resultLogolp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		resultLayout.addView(resultLogo, resultLogolp);

		TextView resultText = new TextView(activity);
		resultText.setId(RESULT_LBL_ID);
		// The text holds a %1$s positional specifier, the form String.format fills with its first
		// argument; setText itself shows the string exactly as given.
		resultText.setText("您已经成功支付%1$s感谢您使用示例支付");
		resultText.setTextSize(18);
		resultText.setGravity(Gravity.CENTER_VERTICAL);
		resultText.setTextColor(0xff404040);
		LayoutParams resultTextlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		resultTextlp.addRule(RelativeLayout.RIGHT_OF, RESULT_LOGO_ID);
		resultTextlp.leftMargin = 12;
		resultLayout.addView(resultText, resultTextlp);

		Button confirmBtn = new Button(activity);
		confirmBtn.setId(CONFIRM_ID);
		confirmBtn.setText("确定");
		confirmBtn.setTextSize(20);

		confirmBtn.setTextColor(ButtonStateFactory.createColorStateList(
				0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));

		confirmBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				activity,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_press"),
				null,
				ImageLoader.getDrawable(activity, AppState.imageDir
						+ "a00000bottom_grey")));

		LayoutParams confirmlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Aligning left and right with the result row makes the button take the row's width,
		// including its 22-pixel inset.
		confirmlp.addRule(RelativeLayout.ALIGN_LEFT, RESULT_INFO_LAYOUT_ID);
		confirmlp.addRule(RelativeLayout.ALIGN_RIGHT, RESULT_INFO_LAYOUT_ID);
		confirmlp.addRule(RelativeLayout.BELOW, RESULT_INFO_LAYOUT_ID);

		// The confirm button sits 22 pixels below the result row, inside the scroll content, so it
		// scrolls with the row.
		confirmlp.topMargin = 22;
		contentLayout.addView(confirmBtn, confirmlp);

		return container;
	}
}
