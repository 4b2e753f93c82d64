/*
 * Builds the agreement screen in code: a title bar at the top, a heading of fixed height under it,
 * and a scrollable body showing TextResources.text29. The views are stacked by RelativeLayout
 * BELOW rules that name the ids set here, so changing one of these ids means changing the rule
 * that points at it.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.TextResources;

public class AgreementPage {
	
	@SuppressWarnings("deprecation")
	public RelativeLayout build(Activity activity) {
		RelativeLayout root = new RelativeLayout(activity);
		root.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		
		TitleBarView titlebarview = new TitleBarView();
		RelativeLayout titlebarlayout = titlebarview.buildTitleBarLayout(activity);
		// Id 200001 is the anchor that the heading's BELOW rule points at.
		titlebarlayout.setId(200001);
		RelativeLayout.LayoutParams tb_lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tb_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		root.addView(titlebarlayout, tb_lp);
		
		TextView title_text = new TextView(activity);
		title_text.setId(200004);
		title_text.setText("快捷支付协议");
		title_text.setTextSize(26);
		title_text.setTextColor(-12566464);
		title_text.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams tt_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 100);
		//位于标题栏的下面
		tt_lp.addRule(RelativeLayout.BELOW, 200001);
		root.addView(title_text, tt_lp);
		
		ScrollView scrollview = new ScrollView(activity);
		scrollview.setId(200002);
		RelativeLayout.LayoutParams sv_lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The scroll area starts under the heading (id 200004) and fills the rest of the screen.
		sv_lp.addRule(RelativeLayout.BELOW, 200004);
		root.addView(scrollview, sv_lp);
		
		// A ScrollView accepts only one direct child, so the body text is wrapped in this
		// RelativeLayout.
		RelativeLayout text_layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams z_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollview.addView(text_layout, z_lp);
		
		TextView text = new TextView(activity);
		text.setId(200003);
		text.setText(TextResources.text29);
		text.setTextSize(18);
		// The 22 px padding applies only on the left and right; there is no top or bottom padding.
		text.setPadding(22, 0, 22, 0);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setTextColor(-12566464);
		RelativeLayout.LayoutParams t_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		text_layout.addView(text, t_lp);
		
		return root;
	}
	
	
}
