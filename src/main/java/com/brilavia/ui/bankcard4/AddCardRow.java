/*
 * Builds a self-contained row for adding a new bank card. The row stacks an empty vertical
 * container, a 1-pixel grey divider, and then a 90-pixel white strip that holds a 36x36 icon with
 * its label to the right. The row is returned without an id or layout params, and CardInfoPage
 * sets both when it places the row under its card row. Vertical order depends only on BELOW rules
 * that chain ids 200004, 200006 and 200001, so renaming any of these ids means updating the rule
 * that points at it.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class AddCardRow {
	public RelativeLayout createAddCardRow(Activity activity){
		RelativeLayout rowLayout = new RelativeLayout(activity);
		
		LinearLayout topContainer = new LinearLayout(activity);
		// These ids are only unique within this row; placement rules resolve inside rowLayout, so
		// clashes with page ids don't matter here.
		topContainer.setId(200004);
		topContainer.setOrientation(LinearLayout.VERTICAL);
		rowLayout.addView(topContainer, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
 
		TextView divider = new TextView(activity);
		divider.setId(200006);
		divider.setBackgroundColor(0xffcfcfcf);
		// A height of 1 is in pixels, so the divider stays a hairline at any density, and
		// FILL_PARENT stretches it across the row.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		dividerParams.addRule(RelativeLayout.BELOW, 200004);
		rowLayout.addView(divider, dividerParams);
		
		RelativeLayout addCardItem = new RelativeLayout(activity);
		addCardItem.setId(200001);
		// With Gravity.CENTER the RelativeLayout centres its children as a group in both
		// directions, and the icon is also centred vertically by its own rule.
		addCardItem.setGravity(Gravity.CENTER);
		addCardItem.setBackgroundColor(0xffffffff);
		RelativeLayout.LayoutParams addCardItemParams = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 90);
		addCardItemParams.addRule(RelativeLayout.BELOW, 200006);
		rowLayout.addView(addCardItem, addCardItemParams);
		
		//img addnewcard
		ImageView addCardIcon = new ImageView(activity);
		addCardIcon.setId(200005);
		addCardIcon.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000add_new_card_btn"));
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(36, 36);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addCardItem.addView(addCardIcon, iconParams);
		
		TextView addCardText = new TextView(activity);
		addCardText.setId(200003);
		addCardText.setTextSize(18);
		addCardText.setTextColor(0xff404040);
		addCardText.setGravity(Gravity.CENTER_VERTICAL);
		addCardText.setText("添加新银行卡");
		RelativeLayout.LayoutParams textP =  new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.FILL_PARENT);
		// The 16-pixel left margin is the gap between icon and text. FILL_PARENT height plus
		// CENTER_VERTICAL gravity centre the text within the 90-pixel strip, level with the icon.
		textP.addRule(RelativeLayout.RIGHT_OF, 200005);
		textP.leftMargin = 16;
		addCardItem.addView(addCardText, textP);

		return rowLayout;
	}
}
