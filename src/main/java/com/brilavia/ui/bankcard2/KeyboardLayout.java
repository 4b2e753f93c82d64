/*
 * Builds a numeric keypad in code as a vertical LinearLayout of four rows. The first three rows
 * hold keys 1–9 in reading order, and the last row holds an icon key, key 0 and a second icon key.
 * Each row is screenHeight / 10 tall, and each key gets an equal third of its row through zero
 * width and weight 1. The container gets id 73 and the keys get 74 to 85 in reading order. No
 * click listeners are attached here, and the keypad is returned hidden.
 */
package com.brilavia.ui.bankcard2;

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

public class KeyboardLayout {
	/**
	 * Each call creates a fresh set of views. The digit keys share one text colour list, while
	 * each key calls the state factory itself for its background.
	 */
	public LinearLayout buildKeyboard(Activity activity) {
		// ColorStateList is immutable, so one instance can be safely shared by every digit key's
		// text.
		ColorStateList textColor = ButtonStateFactory.createColorStateList(
				Color.WHITE, Color.RED, Color.WHITE, 0xffa6a6a6);

		LinearLayout keyboardLayout = new LinearLayout(activity);
		keyboardLayout.setId(73);
		keyboardLayout.setOrientation(LinearLayout.VERTICAL);
		// Because it starts GONE, the keypad takes no space in its parent until other code makes
		// it visible.
		keyboardLayout.setVisibility(View.GONE);

		LinearLayout row1Layout = new LinearLayout(activity);
		keyboardLayout.addView(row1Layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppState.screenHeight / 10));
		Button key1Button = new Button(activity);
		key1Button.setId(74);
		// setTextSize(float) takes scaled pixels, so 30 grows with the user's font-size setting.
		key1Button.setTextSize(30);

		key1Button.setTextColor(textColor);
		key1Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// With zero width and weight 1, the horizontal row splits its width evenly among its three
		// keys; a 720-pixel row gives each key 240.
		lp.weight = 1;
		row1Layout.addView(key1Button, lp);

		Button key2Button = new Button(activity);
		key2Button.setId(75);
		key2Button.setTextSize(30);

		key2Button.setTextColor(textColor);
		key2Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		// A new params object is built for each key rather than reusing the previous one, so each
		// key owns its own params instance.
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row1Layout.addView(key2Button, lp);

		Button key3Button = new Button(activity);
		key3Button.setId(76);
		key3Button.setTextSize(30);

		key3Button.setTextColor(textColor);
		key3Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row1Layout.addView(key3Button, lp);

		LinearLayout row2Layout = new LinearLayout(activity);
		keyboardLayout.addView(row2Layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppState.screenHeight / 10));
		// The second row repeats the first row's pattern for keys 4–6, with ids 77–79.
		Button key4Button = new Button(activity);
		key4Button.setId(77);
		key4Button.setTextSize(30);

		key4Button.setTextColor(textColor);
		key4Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row2Layout.addView(key4Button, lp);

		Button key5Button = new Button(activity);
		key5Button.setId(78);
		key5Button.setTextSize(30);

		key5Button.setTextColor(textColor);
		key5Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row2Layout.addView(key5Button, lp);

		Button key6Button = new Button(activity);
		key6Button.setId(79);
		key6Button.setTextSize(30);

		key6Button.setTextColor(textColor);
		key6Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row2Layout.addView(key6Button, lp);

		LinearLayout row3Layout = new LinearLayout(activity);
		keyboardLayout.addView(row3Layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppState.screenHeight / 10));
		// The third row repeats the pattern for keys 7–9, with ids 80–82.
		Button key7Button = new Button(activity);
		key7Button.setId(80);
		key7Button.setTextSize(30);

		key7Button.setTextColor(textColor);
		key7Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row3Layout.addView(key7Button, lp);

		Button key8Button = new Button(activity);
		key8Button.setId(81);
		key8Button.setTextSize(30);

		key8Button.setTextColor(textColor);
		key8Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row3Layout.addView(key8Button, lp);

		Button key9Button = new Button(activity);
		key9Button.setId(82);
		key9Button.setTextSize(30);

		key9Button.setTextColor(textColor);
		key9Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row3Layout.addView(key9Button, lp);

		LinearLayout row4Layout = new LinearLayout(activity);
		keyboardLayout.addView(row4Layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppState.screenHeight / 10));
		// This key (83) is an ImageButton with a bitmap icon and no text, so the shared text
		// colour list is not applied to it. It uses the same pressed and unpressed backgrounds as
		// the digit keys.
		ImageButton hideButton = new ImageButton(activity);
		hideButton.setId(83);

		hideButton
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"), null, null));
		hideButton.setImageBitmap(ImageLoader.loadBitmap(activity,
				AppState.imageDir + "a00000keyboard_down_btn_icon"));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row4Layout.addView(hideButton, lp);

		// Key 0 sits in the middle of the bottom row, between the two icon keys. Its id 84 comes
		// after the icon key's 83, so digit ids are not sequential past 82.
		Button key0Button = new Button(activity);
		key0Button.setId(84);
		key0Button.setTextSize(30);

		key0Button.setTextColor(textColor);
		key0Button
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"),
						null, null));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row4Layout.addView(key0Button, lp);

		ImageButton deleteButton = new ImageButton(activity);
		// The last key (85) mirrors the other icon key: same state background and a bitmap icon
		// instead of text.
		deleteButton.setId(85);

		deleteButton
				.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
						activity,
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img"),
						ImageLoader.getDrawable(activity, AppState.imageDir
								+ "a00000keyboard_btn_bg_img_press"), null, null));
		deleteButton.setImageBitmap(ImageLoader.loadBitmap(
				activity,
				AppState.imageDir
						+ "a00000keyboard_delete_btn_icon"));
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		row4Layout.addView(deleteButton, lp);

		// The keypad is returned without a parent or layout params. The caller chooses both, as
		// BankCardPage does when it pins the keypad to the bottom of its root.
		return keyboardLayout;

	}

}
