package com.brilavia.ui.cardentry;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * This class builds a four-row on-screen keypad. The buttons are identified only by ids 0x4A
 * through 0x55, and no labels are set here.
 */
public class KeyboardPanel
{

	public LinearLayout buildKeyboard(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();

		// The display height is read in pixels at build time. Each row takes a tenth of it, so the
		// four rows together cover 40% of the screen. For example, an 800 px display gives 80 px
		// per row and 320 px in total. A rotation after this call does not resize the rows.
		int displayHeight = wm.getDefaultDisplay().getHeight();

		LinearLayout linearLayout = new LinearLayout(activity);
		// These ids are small numbers, distinct from the 0x1D4xx range used by the card entry
		// page. The whole panel is added to that page's layout, so the two ranges must not
		// overlap.
		linearLayout.setId(0x49);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The panel is created hidden. Whatever shows it must change its visibility, because
        // nothing here does.
        linearLayout.setVisibility(View.GONE);
        
		// The second state is red, so a key's text turns red while that state is active. The last,
		// grey state is the disabled color.
		ColorStateList keyboardTextColor = ButtonStateFactory.createColorStateList(Color.WHITE, Color.RED, Color.WHITE, Color.rgb(166, 166, 166));
		
		LinearLayout firstRow = new LinearLayout(activity);
		linearLayout.addView(firstRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, displayHeight/10));
		
		Button keyboardBtn4 = new Button(activity);
		keyboardBtn4.setId(0x4A);
		keyboardBtn4.setTextSize(14);
		keyboardBtn4.setTextColor(keyboardTextColor);
		keyboardBtn4.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		// A width of 0 with weight 1 gives every key an equal share of the row width. With three
		// keys per row, each takes a third, regardless of its text.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		firstRow.addView(keyboardBtn4, layoutParam);
		

		Button keyboardBtn5 = new Button(activity);
		keyboardBtn5.setId(0x4B);
		keyboardBtn5.setTextSize(14);
		keyboardBtn5.setTextColor(keyboardTextColor);
		keyboardBtn5.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		firstRow.addView(keyboardBtn5, layoutParam);
		
		
		Button keyboardBtn6 = new Button(activity);
		keyboardBtn6.setId(0x4C);
		keyboardBtn6.setTextSize(14);
		keyboardBtn6.setTextColor(keyboardTextColor);
		keyboardBtn6.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		firstRow.addView(keyboardBtn6, layoutParam);
		
		
		// The second row repeats the first: three equal keys, each with the same text size, color
		// list and pressed background.
		LinearLayout secondRow = new LinearLayout(activity);
		linearLayout.addView(secondRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, displayHeight/10));
		
		Button keyboardBtn7 = new Button(activity);
		keyboardBtn7.setId(0x4D);
		keyboardBtn7.setTextSize(14);
		keyboardBtn7.setTextColor(keyboardTextColor);
		keyboardBtn7.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		secondRow.addView(keyboardBtn7, layoutParam);
		

		Button keyboardBtn8 = new Button(activity);
		keyboardBtn8.setId(0x4E);
		keyboardBtn8.setTextSize(14);
		keyboardBtn8.setTextColor(keyboardTextColor);
		keyboardBtn8.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		secondRow.addView(keyboardBtn8, layoutParam);

		
		Button keyboardBtn9 = new Button(activity);
		keyboardBtn9.setId(0x4F);
		keyboardBtn9.setTextSize(14);
		keyboardBtn9.setTextColor(keyboardTextColor);
		keyboardBtn9.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		secondRow.addView(keyboardBtn9, layoutParam);
		
		
		
		
		// The third row is built the same way, with ids continuing from 0x50 through 0x52.
		LinearLayout thirdRow = new LinearLayout(activity);
		linearLayout.addView(thirdRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, displayHeight/10));
		
		Button keyboardBtn0 = new Button(activity);
		keyboardBtn0.setId(0x50);
		keyboardBtn0.setTextSize(14);
		keyboardBtn0.setTextColor(keyboardTextColor);
		keyboardBtn0.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		thirdRow.addView(keyboardBtn0, layoutParam);
		
		
		Button keyboardBtnA = new Button(activity);
		keyboardBtnA.setId(0x51);
		keyboardBtnA.setTextSize(14);
		keyboardBtnA.setTextColor(keyboardTextColor);
		keyboardBtnA.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		thirdRow.addView(keyboardBtnA, layoutParam);
		
		
		Button keyboardBtnB = new Button(activity);
		keyboardBtnB.setId(0x52);
		keyboardBtnB.setTextSize(14);
		keyboardBtnB.setTextColor(keyboardTextColor);
		keyboardBtnB.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		thirdRow.addView(keyboardBtnB, layoutParam);
		
		
		
		// The fourth row mixes two image buttons with one text key in the middle. The image
		// buttons get icons instead of text, so no text color or size is set on them.
		LinearLayout fourthRow = new LinearLayout(activity);
		linearLayout.addView(fourthRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, displayHeight/10));
		
		
		// ImageButton draws its icon on top of the state background. That background is the same
		// as the text keys' so that all keys in the row look alike.
		ImageButton retractBtnC = new ImageButton(activity);
		retractBtnC.setId(0x53);
		retractBtnC.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		// The icon is loaded as a bitmap, separately from the background drawable. If loading
		// fails, the key still shows its background.
		retractBtnC.setImageBitmap(ImageLoader.loadBitmap(activity, AppState.imageDir + "a00000keyboard_down_btn_icon"));
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		fourthRow.addView(retractBtnC, layoutParam);
		
		Button keyboardBtnD = new Button(activity);
		keyboardBtnD.setId(0x54);
		keyboardBtnD.setTextSize(14);
		keyboardBtnD.setTextColor(keyboardTextColor);
		keyboardBtnD.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		fourthRow.addView(keyboardBtnD, layoutParam);
		
		
		 
		
		// This is the last key, id 0x55. Its icon comes from the delete icon image, while its
		// background matches the other keys.
		ImageButton delBtnE = new ImageButton(activity);
		delBtnE.setId(0x55);
		delBtnE.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(activity, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null)); 
 		delBtnE.setImageBitmap(ImageLoader.loadBitmap(activity, AppState.imageDir + "a00000keyboard_delete_btn_icon"));
		layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		fourthRow.addView(delBtnE, layoutParam);
		
		return linearLayout;
	}

}
