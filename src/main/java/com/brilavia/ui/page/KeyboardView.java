/*
 * Builds a four-row numeric keypad from plain views and returns it hidden, so a caller can place
 * it and later show it. The single method sizes every row from the display height. It then fills
 * each row with three equal-width keys: nine text buttons in the first three rows, and a bottom
 * row with an image key, the btn0 text key and a second image key. Every key gets a resource id so
 * that code elsewhere can find it. Every key also gets the same normal and pressed background
 * images, loaded through ImageLoader from AppState.imageDir. The class keeps no fields, so each
 * call produces a new, independent view tree.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class KeyboardView {

	/**
	 * Returns the outer vertical LinearLayout with no parent, so the caller must attach it before
	 * it can be drawn. No key gets text or a click listener here, so labels and behaviour have to
	 * be added afterwards through the ids.
	 */
	public LinearLayout buildKeyboard(Activity context) {
		// Raw pixel height of the default display, read once, and each row is a tenth of it. On a
		// 1280 px display the integer division gives 128 px per row, so the keypad is 512 px tall;
		// any remainder from the division is dropped.
		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		LinearLayout keyboardLayout = new LinearLayout(context);
		keyboardLayout.setId(R.id.keyboard_layout_id);
		keyboardLayout.setOrientation(LinearLayout.VERTICAL);
		// Starts GONE, which takes no layout space, so the keypad appears only when code elsewhere
		// changes its visibility.
		keyboardLayout.setVisibility(View.GONE);

		// One ColorStateList instance is shared by all ten text keys, so their text colours follow
		// the same four-colour list; the two image keys never use it.
		ColorStateList buttonTextColor = ButtonStateFactory
				.createColorStateList(Color.WHITE, Color.RED, Color.WHITE,
						0xffa6a6a6);

		LinearLayout firstLayout = new LinearLayout(context);
		// Row params: full width and a fixed height of screenHeight / 10. Rows stack top to bottom
		// in the order they are added to the vertical layout.
		keyboardLayout.addView(firstLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 10));
		Button btn1 = new Button(context);
		btn1.setId(R.id.btn1);
		// A bare number passed to setTextSize is in scaled pixels, so labels grow with the user's
		// font setting while the row height stays fixed in raw pixels.
		btn1.setTextSize(32);
		btn1.setTextColor(buttonTextColor);
		// The background switches between the normal and the pressed key image. The two trailing
		// nulls leave the factory's remaining state slots without a drawable.
		btn1.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		// Width 0 with weight 1 makes the row share its width evenly among its keys. With three
		// keys per row, each key gets a third, for example 240 px apiece on a 720 px wide row.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		firstLayout.addView(btn1, p);
		Button btn2 = new Button(context);
		btn2.setId(R.id.btn2);
		btn2.setTextSize(32);
		btn2.setTextColor(buttonTextColor);
		btn2.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		// A new params object is created for every key, because one LayoutParams instance handed
		// to several views would be shared and mutated by all of them.
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		firstLayout.addView(btn2, p);
		Button btn3 = new Button(context);
		btn3.setId(R.id.btn3);
		btn3.setTextSize(32);
		btn3.setTextColor(buttonTextColor);
		btn3.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		firstLayout.addView(btn3, p);

		LinearLayout secondLayout = new LinearLayout(context);
		keyboardLayout.addView(secondLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 10));
		Button btn4 = new Button(context);
		btn4.setId(R.id.btn4);
		btn4.setTextSize(32);
		btn4.setTextColor(buttonTextColor);
		btn4.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		secondLayout.addView(btn4, p);
		Button btn5 = new Button(context);
		btn5.setId(R.id.btn5);
		btn5.setTextSize(32);
		btn5.setTextColor(buttonTextColor);
		btn5.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		secondLayout.addView(btn5, p);
		Button btn6 = new Button(context);
		btn6.setId(R.id.btn6);
		btn6.setTextSize(32);
		btn6.setTextColor(buttonTextColor);
		btn6.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		secondLayout.addView(btn6, p);

		LinearLayout thirdLayout = new LinearLayout(context);
		keyboardLayout.addView(thirdLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 10));
		Button btn7 = new Button(context);
		btn7.setId(R.id.btn7);
		btn7.setTextSize(32);
		btn7.setTextColor(buttonTextColor);
		btn7.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		thirdLayout.addView(btn7, p);
		Button btn8 = new Button(context);
		btn8.setId(R.id.btn8);
		btn8.setTextSize(32);
		btn8.setTextColor(buttonTextColor);
		btn8.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		thirdLayout.addView(btn8, p);
		Button btn9 = new Button(context);
		btn9.setId(R.id.btn9);
		btn9.setTextSize(32);
		btn9.setTextColor(buttonTextColor);
		btn9.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		thirdLayout.addView(btn9, p);

		// The bottom row keeps the same three-column grid, but its two outer columns are
		// ImageButtons that show an icon instead of text.
		LinearLayout fouthLayout = new LinearLayout(context);
		keyboardLayout.addView(fouthLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 10));
		// hideBtn has no text colour or size because its content is an icon bitmap drawn over the
		// shared key background.
		ImageButton hideBtn = new ImageButton(context);
		hideBtn.setId(R.id.hide_keyboard_btn);
		hideBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"), 
				null, null));
		// setImageBitmap sets the icon as the button's content, so it is drawn on top of the state
		// background set just above.
		hideBtn.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir
				+ "a00000keyboard_down_btn_icon"));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		fouthLayout.addView(hideBtn, p);
		Button btn0 = new Button(context);
		btn0.setId(R.id.btn0);
		btn0.setTextSize(32);
		btn0.setTextColor(buttonTextColor);
		btn0.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		fouthLayout.addView(btn0, p);
		// delBtn mirrors hideBtn: the same background images, a different icon, and the del_btn id
		// for lookup.
		ImageButton delBtn = new ImageButton(context);
		delBtn.setId(R.id.del_btn);
		delBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"), 
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
				null, null));
		delBtn.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir
				+ "a00000keyboard_delete_btn_icon"));
		p = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;
		fouthLayout.addView(delBtn, p);

		// All four rows are now attached, and the keypad is returned still GONE and without a
		// parent.
		return keyboardLayout;
	}
}
