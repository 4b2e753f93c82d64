/*
 * Builds the quick-payment agreement screen inside one RelativeLayout. The shared action bar is
 * pinned to the top, with a 100-pixel centred title below it and a scroll view filling the rest
 * that holds the agreement text from TextResources.text29. BELOW rules chain ids 200001, 200004
 * and 200002 to stack these siblings, so each id must stay unique within this layout. No listeners
 * are attached here, and the caller receives the root layout.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.TextResources;

public class AgreementPage {
	public RelativeLayout createAgreementPage(Activity activity){
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
		AppState.imageDir + "a00000bg"));
		
		ActionBarLayout actionBar = new ActionBarLayout();
		RelativeLayout bar = actionBar.buildActionBar(activity);
		bar.setId(200001);
		RelativeLayout.LayoutParams barLb = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		barLb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(bar, barLb);
		
		TextView agTitle = new TextView(activity);
		agTitle.setId(200004);
		agTitle.setText("快捷支付协议");
		agTitle.setTextSize(26);
		agTitle.setTextColor(0xff404040);
		agTitle.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams agTB = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					100);
		agTB.addRule(RelativeLayout.BELOW, 200001);
		layout.addView(agTitle, agTB);

		
		ScrollView scroll = new ScrollView(activity);
		scroll.setId(200002);
		RelativeLayout.LayoutParams scrollB = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
		// Placed BELOW the title with FILL_PARENT height, the scroll view takes whatever space
		// remains under the title, and long agreement text scrolls inside it instead of growing
		// the page.
		scrollB.addRule(RelativeLayout.BELOW, 200004);
		layout.addView(scroll, scrollB);
		
		
		
		// A ScrollView takes only one child, so the text sits in this wrapper, and any further
		// content belongs in scrollc rather than scroll.
		RelativeLayout scrollc = new RelativeLayout(activity);
		scroll.addView(scrollc, new 
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));
		
		TextView agreement = new TextView(activity);
		agreement.setId(200003);
		agreement.setText(TextResources.text29);
		agreement.setTextSize(18);
		// The 22-pixel side padding keeps the text off the screen edges. CENTER_VERTICAL only has
		// an effect when the text is shorter than its container.
		agreement.setPadding(22, 0, 22, 0);
		agreement.setGravity(Gravity.CENTER_VERTICAL);
		agreement.setTextColor(0xff404040);
		scrollc.addView(agreement, new 
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		return layout;
	}
}
