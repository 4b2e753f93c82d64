/*
 * Builds the payment-result screen in code and returns its root. A title bar is pinned to the top,
 * with a scroll view beneath it. Inside the scroll view, a fixed-height panel holds an icon and a
 * message, followed by a confirm button aligned to the panel. Placement relies on RelativeLayout
 * rules that name 1700xx sibling IDs.
 */
package com.brilavia.ui.cardpay;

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

public class PaymentResultView {

	public RelativeLayout createPaymentResultView(Activity context) {
		RelativeLayout _view = new RelativeLayout(context);
		_view.setBackgroundDrawable(ImageLoader.getDrawable(context,
				AppState.imageDir + "a00000bg"));
		// titlebar
		RelativeLayout titlebar = new TitleBarLayout().build(context);
		titlebar.setId(170001);
		RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		_view.addView(titlebar, titleLP);

		// ScrollView
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(170002);
		LayoutParams scrollViewLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The scroll view anchors BELOW the title bar's ID 170001 and takes the rest of the root's
		// height.
		scrollViewLp.addRule(RelativeLayout.BELOW, 170001);
		_view.addView(scrollView, scrollViewLp);

		RelativeLayout scrollContainer = new RelativeLayout(context);
		scrollView.addView(scrollContainer, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		RelativeLayout resultPanel = new RelativeLayout(context);
		resultPanel.setId(170003);
		resultPanel.setPadding(20, 0, 20, 0);

		LayoutParams resultPanelParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 138);
		resultPanelParam.leftMargin = 22;
		resultPanelParam.rightMargin = 22;
		scrollContainer.addView(resultPanel, resultPanelParam);

		ImageView promptIcon = new ImageView(context);
		promptIcon.setId(170004);
		promptIcon.setBackgroundDrawable(ImageLoader.getDrawable(context,
				AppState.imageDir + "a00000pay_result_logo_img"));
		RelativeLayout.LayoutParams tempP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tempP.addRule(RelativeLayout.CENTER_VERTICAL);
		resultPanel.addView(promptIcon, tempP);

		TextView resultPrompt = new TextView(context);
		resultPrompt.setId(170005);
		// setText shows the %1$s placeholder as literal characters. It is replaced only if a
		// caller formats the string, for example with String.format, and sets it again.
		resultPrompt.setText("您已经成功支付%1$s感谢您使用安付通支付");
		resultPrompt.setTextSize(18);
		resultPrompt.setGravity(Gravity.CENTER_VERTICAL);
		resultPrompt.setTextColor(0xFF404040);

		RelativeLayout.LayoutParams resultParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The message fills the panel's full height to the right of the icon. CENTER_VERTICAL
		// gravity centres its lines within those 138 px, so they line up with the vertically
		// centred icon.
		resultParam.addRule(RelativeLayout.RIGHT_OF, 170004);
		resultParam.leftMargin = 12;
		resultPanel.addView(resultPrompt, resultParam);

		Button confirmBtn = new Button(context);
		confirmBtn.setId(170006);
		confirmBtn.setText("确定");
		confirmBtn.setTextSize(20);
		confirmBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,
				0xffffffff, 0xffffffff, 0xffa6a6a6));
		confirmBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
				context, ImageLoader.getDrawable(context, AppState.imageDir
						+ "a00000bottom"), ImageLoader.getDrawable(
						context, AppState.imageDir + "a00000bottom_press"),
				null, ImageLoader.getDrawable(context, AppState.imageDir
						+ "a00000bottom_grey")));

		RelativeLayout.LayoutParams pLayoutLp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pLayoutLp.addRule(RelativeLayout.ALIGN_LEFT, 170003);
		pLayoutLp.addRule(RelativeLayout.ALIGN_RIGHT, 170003);
		// ALIGN_LEFT and ALIGN_RIGHT on the panel give the button the panel's outer edges, inside
		// the 22 px margins but not the 20 px padding. The button sits 22 px below the panel.
		pLayoutLp.addRule(RelativeLayout.BELOW, 170003);
		pLayoutLp.topMargin = 22;
		scrollContainer.addView(confirmBtn, pLayoutLp);
		return _view;
	}
}
