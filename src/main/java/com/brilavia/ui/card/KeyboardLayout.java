/*
 * Builds a numeric keypad as a vertical LinearLayout of four rows, each 34 pixels high. Every row
 * holds three keys that share its width equally. Rows one to three hold the digit keys 1 to 9 with
 * ids 74 to 82 in order. The last row holds the hide key 83, the zero key 84 and the delete key
 * 85. Keys are told apart by these ids. The pad itself has id 73 and is returned GONE for the
 * caller to place and show.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 键盘布局
 */
public class KeyboardLayout {
	/**
	 * 生成键盘布局
	 */
	public LinearLayout buildKeyboard(Activity context) {
		LinearLayout view = new LinearLayout(context);
		// Ids 73 to 85 are fixed small numbers. They must not clash with other views in the same
		// hierarchy, or findViewById may return the wrong view.
		view.setId(73);
		view.setOrientation(LinearLayout.VERTICAL);
		// The pad starts GONE, so it takes no space and gets no touches until it is set VISIBLE.
		view.setVisibility(View.GONE);

		LayoutParams params;

		// One ColorStateList is built here and reused by every digit key, so changing these four
		// colours changes all ten. The hide and delete keys are ImageButtons and do not use it.
		ColorStateList mColorStateList = ButtonStateFactory.createColorStateList(Color.WHITE, 0xFFFF0000, Color.WHITE, 0xFFA6A6A6);
		// first line of keyboard
		{
			LinearLayout keyboardLine = new LinearLayout(context);
			// Each row is FILL_PARENT wide and 34 pixels tall, so the four rows make the pad 4 ×
			// 34 = 136 pixels tall.
			view.addView(keyboardLine, new LayoutParams(LayoutParams.FILL_PARENT, 34));

			Button key;
			// key 1
			{
				key = new Button(context);
				// Keys 1, 2 and 3 take ids 74, 75 and 76; each digit key's id is one more than the
				// previous digit key's.
				key.setId(74);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				// The normal and pressed background images are fetched again for every key.
				// createStateDrawable receives them with null in the other two state slots.
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				// Width 0 with weight 1 makes LinearLayout split the row evenly among its three
				// keys whatever their content. For example, a 480-pixel row gives each key 160
				// pixels.
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 2
			{
				key = new Button(context);
				key.setId(75);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 3
			{
				key = new Button(context);
				key.setId(76);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
		}

		// second line of keyboard
		{
			// Row two holds keys 4 to 6, ids 77 to 79, built the same way as row one.
			LinearLayout keyboardLine = new LinearLayout(context);
			view.addView(keyboardLine, new LayoutParams(LayoutParams.FILL_PARENT, 34));

			Button key;
			// key 4
			{
				key = new Button(context);
				key.setId(77);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 5
			{
				key = new Button(context);
				key.setId(78);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 6
			{
				key = new Button(context);
				key.setId(79);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
		}

		// third line of keyboard
		{
			// Row three holds keys 7 to 9, ids 80 to 82, built the same way.
			LinearLayout keyboardLine = new LinearLayout(context);
			view.addView(keyboardLine, new LayoutParams(LayoutParams.FILL_PARENT, 34));

			Button key;
			// key 7
			{
				key = new Button(context);
				key.setId(80);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 8
			{
				key = new Button(context);
				key.setId(81);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key 9
			{
				key = new Button(context);
				key.setId(82);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				Drawable bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				Drawable bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				
				key.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
		}

		// the forth line of keyboard
		{
			// The last row mixes ImageButtons and a Button. The locals bp1, bp2 and icon are
			// reassigned for each key, and each key uses its values before the next assignment.
			LinearLayout keyboardLine = new LinearLayout(context);
			view.addView(keyboardLine, new LayoutParams(LayoutParams.FILL_PARENT, 34));

			ImageButton imageKey;
			Drawable bp1, bp2;
			Bitmap icon;
			Button key;
			// key hide keyboard
			{
				imageKey = new ImageButton(context);
				// The hide key, id 83, takes the left column. It shows a bitmap icon over the same
				// key background. As an ImageButton it shows no text, so the shared text colours
				// are not applied.
				imageKey.setId(83);
				bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				imageKey.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				// The icon comes from ImageLoader.loadBitmap as a Bitmap and is set with
				// setImageBitmap. The backgrounds, by contrast, come from getDrawable.
				icon = ImageLoader.loadBitmap(context, AppState.imageDir + "a00000keyboard_down_btn_icon");
				imageKey.setImageBitmap(icon);
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(imageKey, params);
			}
			// key 0
			{
				key = new Button(context);
				// The zero key sits in the middle column. Its id is 84, so the digit ids jump from
				// 82 to 84 across the hide key.
				key.setId(84);

				key.setTextSize(12.0f);
				key.setTextColor(mColorStateList);
				bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				key.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(key, params);
			}
			// key delete
			{
				imageKey = new ImageButton(context);
				// The delete key, id 85, takes the right column and shows its own icon over the
				// shared key background.
				imageKey.setId(85);
				bp1 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
				bp2 = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
				imageKey.setBackgroundDrawable(
						ButtonStateFactory.createStateDrawable(context, bp1, bp2, null, null));
				icon = ImageLoader.loadBitmap(context, AppState.imageDir + "a00000keyboard_delete_btn_icon");
				imageKey.setImageBitmap(icon);
				params = new LayoutParams(0, LayoutParams.FILL_PARENT);
				params.weight = 1;
				keyboardLine.addView(imageKey, params);
			}
		}

		// The pad is still GONE here; the caller decides where it goes and when it shows.
		return view;
	}
}
