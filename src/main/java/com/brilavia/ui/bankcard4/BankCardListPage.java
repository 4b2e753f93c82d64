/*
 * Builds the bound-card list screen. The action bar sits at the top and a bottom bar holds two
 * buttons in one slot. Between them is a scroll view whose vertical LinearLayout, id 100002,
 * starts empty for card rows. An empty-state message covers that same middle area. Overlapping
 * views are chosen by visibility: as built, the delete button and scroll view show while the add
 * button and message are GONE, so code that fills or empties the list must toggle them by id.
 */
package com.brilavia.ui.bankcard4;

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

public class BankCardListPage {
	public View createBankCardListPage(Activity activity){
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
		AppState.imageDir + "a00000bg"));
		
		ActionBarLayout actionBar = new ActionBarLayout();
		RelativeLayout bar = actionBar.buildActionBar(activity);
		bar.setId(100000);
		RelativeLayout.LayoutParams barLb = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		barLb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(bar, barLb);
		
		//添加button
		RelativeLayout rl  = new RelativeLayout(activity);
		rl.setId(100005);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParams.leftMargin = 16;
		rlParams.rightMargin = 16;
		// The button bar is anchored to the bottom, which lets the scroll view and the empty
		// message stretch between the action bar (100000) and this bar (100005) through BELOW and
		// ABOVE rules.
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlParams.bottomMargin = 20;
		layout.addView(rl, rlParams);
		//绑卡
		Button addButton = new Button(activity);
		addButton.setId(100004);
		addButton.setText("添加新银行卡");
		addButton.setTextSize(22);
		ColorStateList btnC = ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 
				0xffFFFFFF, 0xffa6a6a6);
		addButton.setTextColor(btnC);
		// btnC and this drawable are reused for the delete button below, so both buttons get the
		// same text colours and background.
		StateListDrawable btnSLD = ButtonStateFactory.createStateDrawable(
				activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_press"), 
				null, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000bottom_grey"));
		addButton.setBackgroundDrawable(btnSLD);
		RelativeLayout.LayoutParams btnp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both buttons go into rl with the same params and no placement rule, so they occupy the
		// same spot. Visibility decides which one is seen, and the add button starts GONE.
		rl.addView(addButton, btnp);
		addButton.setVisibility(View.GONE);
		//解绑
		Button unbind = new Button(activity);
		unbind.setId(100003);
		unbind.setText("删除绑定卡");
		unbind.setTextSize(22);
		unbind.setTextColor(btnC);
		unbind.setBackgroundDrawable(btnSLD);
		rl.addView(unbind, btnp);
		//中间部位
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(100001);
		RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT);
		sp.addRule(RelativeLayout.BELOW, 100000);
		sp.addRule(RelativeLayout.ABOVE, 100005);
		// The 20-pixel bottom margin matches the empty message's margin, so both end the same
		// distance above the button bar.
		sp.bottomMargin = 20;
		layout.addView(scrollView, sp);
		
		RelativeLayout hold = new RelativeLayout(activity);
		scrollView.addView(hold,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
						RelativeLayout.LayoutParams.FILL_PARENT));
		
		
		// Card rows are meant to be appended to this LinearLayout, found by id 100002. It sits
		// inside hold because the ScrollView accepts a single child.
		LinearLayout holder = new LinearLayout(activity);
		holder.setId(100002);
		holder.setOrientation(LinearLayout.VERTICAL);
		hold.addView(holder,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
						RelativeLayout.LayoutParams.FILL_PARENT));
		
		
		TextView emptyMessage = new TextView(activity);
		emptyMessage.setId(100006);
		emptyMessage.setText("无绑定银行卡，请添加新银行卡！");
		emptyMessage.setTextSize(22);
		emptyMessage.setTextColor(0xff7f7f7f);
		emptyMessage.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams emptyLb = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
					RelativeLayout.LayoutParams.FILL_PARENT);
		// These are the same anchors and margin as the scroll view, so when the message is made
		// visible it covers exactly the list area.
		emptyLb.addRule(RelativeLayout.BELOW, 100000);
		emptyLb.addRule(RelativeLayout.ABOVE, 100005);
		emptyLb.bottomMargin = 20;
		layout.addView(emptyMessage, emptyLb);
		
		emptyMessage.setVisibility(View.GONE);
		
		return layout;
	}
	
}
