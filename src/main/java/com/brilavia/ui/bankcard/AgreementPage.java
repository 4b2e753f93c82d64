/*
 * Builds the agreement screen with the shared background image and a TopBarLayout bar pinned to
 * the top. A 40-pixel centered title follows, and a scroll view fills the rest with the agreement
 * text from TextResources.text29. The vertical order comes from an id chain: the title is BELOW
 * the bar's id 200001, and the scroll view is BELOW the title's id 200004. Changing either id
 * without its rule collapses views onto the top edge.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.TextResources;

public class AgreementPage
{
	   public RelativeLayout createView(Activity activity){
		    RelativeLayout rootView = new RelativeLayout(activity);
		    
		    Drawable backImg = ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bg");
			rootView.setBackgroundDrawable(backImg);
		    LayoutParams param;
		    
		    TopBarLayout topBarLayout = new TopBarLayout();
		    RelativeLayout toolbar = topBarLayout.buildLayout(activity);
		    // The id is assigned after buildLayout returns so the title's BELOW rule can find the
		    // bar.
		    toolbar.setId(200001);
		    param = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    param.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		    rootView.addView(toolbar,param);
		    
			TextView title = new TextView(activity);
			title.setId(200004);
			title.setText("\u5feb\u6377\u652f\u4ed8\u534f\u8bae");
			title.setTextSize(16);
			title.setTextColor(0xFF404040);
			title.setGravity(Gravity.CENTER);
			param = new LayoutParams(LayoutParams.FILL_PARENT,40);
			param.addRule(RelativeLayout.BELOW,200001);
			rootView.addView(title,param);
			
			ScrollView scrollView = new ScrollView(activity);
			scrollView.setId(200002);
			// FILL_PARENT height together with BELOW makes the scroll view take exactly the space
			// left under the title.
			param = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			param.addRule(RelativeLayout.BELOW,200004);
			rootView.addView(scrollView,param);
			
			RelativeLayout mainLayout = new RelativeLayout(activity);
			// A ScrollView measures its child without a height limit, so agreement text taller
			// than the screen scrolls instead of being cut off.
			scrollView.addView(mainLayout,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
			
		   TextView agreementContent =new TextView(activity);
		   agreementContent.setId(200003);
		   agreementContent.setText(TextResources.text29);
		   agreementContent.setTextSize(14);
		   // Only horizontal padding is set: 10 pixels on each side keeps the text off the screen
		   // edges.
		   agreementContent.setPadding(10, 0, 10, 0);
		   agreementContent.setGravity(Gravity.CENTER_VERTICAL);
		   agreementContent.setTextColor(0xFF404040);
		   param = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		   mainLayout.addView(agreementContent,param);
		   
		   return rootView;
	   }
}
