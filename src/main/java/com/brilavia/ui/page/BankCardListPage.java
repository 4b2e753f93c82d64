/*
 * Builds the bound-card list screen in code. A title bar sits at the top and a bottom bar holds
 * two overlapping action buttons. Between them is a scroll area with a vertical container for card
 * rows, plus an empty-state message covering the same region. build adds no card rows itself, so
 * the LinearLayout with id 100002 is left empty. Everything else is switched by visibility: the
 * add button and the message start GONE, while the delete button and the scroll area start
 * visible.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class BankCardListPage {
	
	@SuppressWarnings("deprecation")
	public View build(Activity activity) {
		RelativeLayout root = new RelativeLayout(activity);
		root.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bg"));
		
		TitleBarView titlebarview = new TitleBarView();
		RelativeLayout titlebarlayout = titlebarview.buildTitleBarLayout(activity);
		titlebarlayout.setId(100000);
		// The title bar is stretched to full width and pinned to the top, and its height comes
		// from its own content.
		RelativeLayout.LayoutParams tb_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tb_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		root.addView(titlebarlayout, tb_lp);
		
		RelativeLayout bottom_layout = new RelativeLayout(activity);
		bottom_layout.setId(100005);
		RelativeLayout.LayoutParams bl_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		bl_lp.leftMargin = 16;
		bl_lp.rightMargin = 16;
		bl_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bl_lp.bottomMargin = 20;
		root.addView(bottom_layout, bl_lp);
		
		Button addcard_button = new Button(activity);
		addcard_button.setId(100004);
		addcard_button.setText("添加新银行卡");
		addcard_button.setTextSize(22);
		ColorStateList csl = ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE,
				-5855578);
		addcard_button.setTextColor(csl);
		StateListDrawable background = ButtonStateFactory.createStateDrawable(activity,
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"),
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey")
		);
		addcard_button.setBackgroundDrawable(background);
		RelativeLayout.LayoutParams add_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		bottom_layout.addView(addcard_button, add_lp);
		// Both buttons sit in bottom_layout with the same params and no position rules, so they
		// overlap at its top-left corner. Starting this one GONE leaves the delete button as the
		// one shown.
		addcard_button.setVisibility(View.GONE);
		
		Button deletecard_button = new Button(activity);
		deletecard_button.setId(100003);
		deletecard_button.setText("删除绑定卡");
		deletecard_button.setTextSize(22);
		deletecard_button.setTextColor(csl);
		deletecard_button.setBackgroundDrawable(background);
		bottom_layout.addView(deletecard_button, add_lp);
		
		
		ScrollView scrollview = new ScrollView(activity);
		scrollview.setId(100001);
		RelativeLayout.LayoutParams sv_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		//位于标题栏的下面、底部按钮栏的上面
		sv_lp.addRule(RelativeLayout.BELOW, 100000);
		sv_lp.addRule(RelativeLayout.ABOVE, 100005);
		// The 20 px bottom margin keeps a gap between the scrolling list and the bottom bar.
		sv_lp.bottomMargin = 20;
		root.addView(scrollview, sv_lp);
		
		RelativeLayout card_layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams card_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollview.addView(card_layout, card_lp);
		
		LinearLayout card_template_layout = new LinearLayout(activity);
		// This vertical LinearLayout is the only child of card_layout, and its id 100002 is the
		// handle for finding it once build returns.
		card_template_layout.setId(100002);
		card_template_layout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams ct_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		card_layout.addView(card_template_layout, ct_lp);
		
		TextView noCardView = new TextView(activity);
		noCardView.setId(100006);
		noCardView.setText("无绑定银行卡，请添加新银行卡！");
		noCardView.setTextSize(22);
		noCardView.setTextColor(-8421505);
		noCardView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams noView_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		noView_lp.addRule(RelativeLayout.BELOW, 100000);
		noView_lp.addRule(RelativeLayout.ABOVE, 100005);
		noView_lp.bottomMargin = 20;
		// The message is added after the scroll view and covers the same region, so when made
		// visible it draws on top of the list.
		root.addView(noCardView, noView_lp);
		noCardView.setVisibility(View.GONE);
		
		return root;
	}

}
