/*
 * Builds the quick-payment agreement screen: a top bar pinned to the top, a 40 px centred title
 * "快捷支付协议" below it, and a scroll view that fills the rest with the agreement text from
 * TextResources.text29. Each piece is stacked with a BELOW rule that names the id of the piece
 * above it. Changing 200001 or 200004 therefore means changing the rule that points at it.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.TextResources;

/**
 * 协议界面的显示
 * 
 */
public class AgreementLayout {

	public RelativeLayout buildAgreementLayout(Activity activity) {
		RelativeLayout wrapper = new RelativeLayout(activity);
		wrapper.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000bg"));
		
		RelativeLayout topbar = new TopBarLayout().createView(activity);
		topbar.setId(200001);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// This pins the bar to the top.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		wrapper.addView(topbar, params);
		
		TextView agreementText = new TextView(activity);
		agreementText.setId(200004);
		agreementText.setText("快捷支付协议");
		agreementText.setTextSize(16);
		agreementText.setTextColor(0xFF404040);
		agreementText.setGravity(Gravity.CENTER);
		// A fixed 40 px strip; CENTER gravity centres the title both across and down within it.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				40);
		params.addRule(RelativeLayout.BELOW, 200001);
		wrapper.addView(agreementText, params);
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(200002);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 200004);
		// FILL_PARENT height together with BELOW 200004 gives the scroll view all the space under
		// the title. Long agreement text then scrolls instead of stretching the screen.
		wrapper.addView(scrollView, params);
		
		RelativeLayout inner = new RelativeLayout(activity);
		scrollView.addView(inner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		
		// The local variable is reused for the body text. The title view built earlier stays in
		// the wrapper; only the reference moves on.
		agreementText = new TextView(activity);
		agreementText.setId(200003);
		agreementText.setText(TextResources.text29);
		agreementText.setTextSize(14);
		agreementText.setPadding(10, 0, 10, 0);
		agreementText.setGravity(Gravity.CENTER_VERTICAL);
		agreementText.setTextColor(0xFF404040);
		inner.addView(agreementText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		
		return wrapper;
	}
}
