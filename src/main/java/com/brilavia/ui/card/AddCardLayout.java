/*
 * Builds a row for adding a new bank card. An empty vertical container sits at the top, with a 1
 * px grey divider beneath it and then a 60 px white row holding an icon and the label "添加新银行卡"
 * (add new bank card). The divider is placed BELOW 200004 and the row BELOW 200006, so anything
 * later put in the top container pushes both down.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

/**
 * 添加银行卡的界面
 * 
 */
public class AddCardLayout {

	public RelativeLayout buildAddCardLayout(Activity activity) {

		RelativeLayout ly = new RelativeLayout(activity);

		LinearLayout linearLayout = new LinearLayout(activity);
		// Left empty here; the divider's BELOW rule names this id.
		linearLayout.setId(200004);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		ly.addView(linearLayout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		TextView t = new TextView(activity);
		t.setId(200006);
		t.setBackgroundColor(0xFFCFCFCF);
		// Full width and a height of 1 px turn this coloured TextView into a horizontal divider
		// line.
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 1);
		tParams.addRule(RelativeLayout.BELOW, 200004);
		ly.addView(t, tParams);

		RelativeLayout relative = new RelativeLayout(activity);
		relative.setId(200001);
		// CENTER gravity on a RelativeLayout positions its children as one group, so the icon and
		// label are centred together in the row.
		relative.setGravity(Gravity.CENTER);

		relative.setBackgroundColor(0xFFFFFFFF);
		
		RelativeLayout.LayoutParams paddingParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 60);
		
		paddingParams.addRule(RelativeLayout.BELOW, 200006);
		ly.addView(relative, paddingParams);

		ImageView addImg = new ImageView(activity);
		addImg.setId(200005);
		addImg.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000add_new_card_btn"));

		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relative.addView(addImg, imgParams);

		TextView addText = new TextView(activity);
		addText.setId(200003);
		addText.setTextSize(16.0f);
		addText.setTextColor(0xFF404040);
		addText.setGravity(Gravity.CENTER_VERTICAL);
		addText.setText("添加新银行卡");
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// RIGHT_OF 200005 ties the label to the icon's id. With MATCH_PARENT height the label
		// spans the 60 px row, so CENTER_VERTICAL keeps its text level with the centred icon.
		textParams.addRule(RelativeLayout.RIGHT_OF, 200005);
		textParams.leftMargin = 6;
		relative.addView(addText, textParams);

		return ly;
	}
}
