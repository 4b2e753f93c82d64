/*
 * Builds the top action bar shared by the card screens: a RelativeLayout holding a background head
 * strip, a hidden back button, a visible cancel button in the same left slot, and an image-only
 * settings button on the right. Each size comes from AppState screen dimensions as a fraction.
 * When either dimension is still zero, fixed pixel sizes are used instead. No click listeners are
 * set here; the three buttons carry the fixed ids 150000, 150001 and 150002 so they can be found
 * in the returned tree.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class ActionBarLayout {
    
	public RelativeLayout buildActionBar(Activity act){
		   //创建一个跟布局
		    RelativeLayout root=new RelativeLayout(act);
		    //创建一个head布局
		    RelativeLayout head=new RelativeLayout(act);
		    //给head设置背景
		    head.setBackgroundDrawable(ImageLoader.getDrawable(act, AppState.imageDir+"a00000topbg"));
		    //加入到父布局中
		    RelativeLayout.LayoutParams hps=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int)(AppState.screenHeight*0.08f+0.5f));
		    // If either screen dimension is unknown (zero), the computed height would be 0. A
		    // fixed 95 px strip replaces it.
		    if(AppState.screenWidth==0||AppState.screenHeight==0)
			    {
		    	hps=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,95);
			    }
    
		    // The head is the tallest child, so it sets root's height. The buttons below are
		    // centred vertically in root and therefore sit in the middle of this strip.
		    root.addView(head,hps);
		    //创建返回按钮
		    TextView backBtn=new TextView(act);
		    backBtn.setId(150000);
		    backBtn.setText("返回");
		    backBtn.setTextColor(Color.WHITE);
		    backBtn.setGravity(Gravity.CENTER);
		    backBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(act, ImageLoader.getDrawable(act, AppState.imageDir+"a00000back_red"), 
		    		ImageLoader.getDrawable(act, AppState.imageDir+"a00000back_red_sel"), null, null));
		    
		    // Each button is 12% of the screen width by 4% of the screen height, rounded. A
		    // 1080x1920 screen gives (int)130.1 = 130 by (int)77.3 = 77 px.
		    RelativeLayout.LayoutParams btnParam=new RelativeLayout.LayoutParams((int)(AppState.screenWidth*0.12f+0.5f),
		    		(int)(AppState.screenHeight*0.04f+0.5f));
		    if(AppState.screenWidth==0||AppState.screenHeight==0)
		    {
		    	btnParam=new RelativeLayout.LayoutParams(100,48);
		    }
       
		    btnParam.leftMargin=12;
		    btnParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		    root.addView(backBtn,btnParam);  
		    
		    // Back starts GONE. It occupies the same left position as cancel, so making it visible
		    // while cancel is shown would place the two on top of each other.
		    backBtn.setVisibility(View.GONE);
		    //创建取消按钮
		    TextView cancelBtn=new TextView(act);
		    cancelBtn.setId(150001);
		    cancelBtn.setText("取消");
		    cancelBtn.setTextColor(Color.WHITE);
		    cancelBtn.setGravity(Gravity.CENTER);
		    cancelBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(act, ImageLoader.getDrawable(act, AppState.imageDir+"a00000back_red"), 
		    	ImageLoader.getDrawable(act, AppState.imageDir+"a00000back_red_sel"), null, null));
		    	// Same size rule and 100x48 fallback as the back button, so cancel exactly covers
		    	// the back slot.
		    	RelativeLayout.LayoutParams btnParam2=new RelativeLayout.LayoutParams((int)(AppState.screenWidth*0.12f+0.5f),
		    		(int)(AppState.screenHeight*0.04f+0.5f));
		    if(AppState.screenWidth==0||AppState.screenHeight==0)
		    {
		    	btnParam2=new RelativeLayout.LayoutParams(100,48);
		    }
		    btnParam2.leftMargin=12;
		    btnParam2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		    root.addView(cancelBtn,btnParam2);  
		    TextView settingBtn=new TextView(act);
		    settingBtn.setId(150002);
		    settingBtn.setGravity(Gravity.CENTER);
		    settingBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(act, ImageLoader.getDrawable(act, AppState.imageDir+"a00000stting_btn"),
		    		ImageLoader.getDrawable(act, AppState.imageDir+"a00000stting_btn_sel"), null, null));
		    RelativeLayout.LayoutParams btnParam3=new RelativeLayout.LayoutParams((int)(AppState.screenWidth*0.12f+0.5f),
		    		(int)(AppState.screenHeight*0.04f+0.5f));
		    if(AppState.screenWidth==0||AppState.screenHeight==0)
		    {
		    	btnParam3=new RelativeLayout.LayoutParams(100,48);
		    }
		    // Settings has no text, only the state background. It is pinned to the right edge with
		    // a 12 px margin, mirroring the left buttons.
		    btnParam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    btnParam3.rightMargin=12;
		    btnParam3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		    root.addView(settingBtn,btnParam3);  
		    
		
		    return root;
	}
	
}
