/*
 * Builds the add-card row as a fresh view tree on each call, keeping no state. A full-width
 * vertical container at the top has no children here, so it measures zero height. A one-pixel grey
 * divider sits under it, then a 60-pixel white panel holding an icon with a 16sp label to its
 * right. Siblings are placed by RelativeLayout rules that name the ids set on each child, so an id
 * and the rule that names it must change together.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class AddCardButton {

	public RelativeLayout createView(Activity activity){
		  RelativeLayout rootView = new RelativeLayout(activity);
		  
		  //标识栏
		  LinearLayout flagLayout = new LinearLayout(activity);
		  // The divider's BELOW rule names this id; with no children and WRAP_CONTENT height, the
		  // divider ends up at the top edge.
		  flagLayout.setId(200004);
		  flagLayout.setOrientation(LinearLayout.VERTICAL);
		  LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		  rootView.addView(flagLayout,param);
		  //浅灰色分隔线
		  TextView flagGray = new TextView(activity);
		  flagGray.setId(200006);
		  flagGray.setBackgroundColor(0xFFCFCFCF);
		  // Layout sizes here are raw pixels, not density-scaled, so this line is one physical
		  // pixel on every screen.
		  param = new LayoutParams(LayoutParams.FILL_PARENT,1);
		  param.addRule(RelativeLayout.BELOW,200004);
		  rootView.addView(flagGray,param);
		  //添加新银行卡背景栏
		  RelativeLayout addCardPanel = new RelativeLayout(activity);
		  addCardPanel.setId(200001);
		  // Gravity on a RelativeLayout centers its children as one group, so the icon and label
		  // stay centered together inside the panel.
		  addCardPanel.setGravity(Gravity.CENTER);
		  addCardPanel.setBackgroundColor(Color.WHITE);
		  param = new LayoutParams(LayoutParams.FILL_PARENT,60);
		  param.addRule(RelativeLayout.BELOW,200006);
		  rootView.addView(addCardPanel,param);
		  
		  //添加新银行卡图标
		  ImageView addCardIcon = new ImageView(activity);
		  addCardIcon.setId(200005);
		  // The resource name is AppState.imageDir joined with a fixed suffix, and ImageLoader
		  // resolves it.
		  addCardIcon.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000add_new_card_btn"));
		  param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		  param.addRule(RelativeLayout.CENTER_VERTICAL);
		  addCardPanel.addView(addCardIcon,param);
		  
		  //添加新银行卡
		  TextView addCardText = new TextView(activity);
		  addCardText.setId(200003);
		  addCardText.setTextSize(16);
		  addCardText.setTextColor(0xFF404040);
		  addCardText.setGravity(Gravity.CENTER_VERTICAL);
		  addCardText.setText("\u6dfb\u52a0\u65b0\u94f6\u884c\u5361");
		  // FILL_PARENT height plus CENTER_VERTICAL gravity centers the text within the 60-pixel
		  // panel height.
		  param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
		  // RIGHT_OF only works because the icon, id 200005, is a sibling in the same
		  // addCardPanel.
		  param.addRule(RelativeLayout.RIGHT_OF,200005);
		  param.leftMargin = 6;
		  addCardPanel.addView(addCardText, param);
		  
		  return rootView;
		  
	  }
}
