/*
 * Builds a numeric keypad as a vertical LinearLayout of four rows, each holding three keys, and
 * returns it hidden. Each row is a tenth of the display height and splits its width evenly among
 * its keys by weight, so the whole pad is about two fifths of the screen tall. Keys get fixed IDs
 * 74 to 85 in row order, left to right, and the pad itself gets 73. The two outer keys of the last
 * row are image buttons. No key gets a label or a click handler in this method.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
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
 * 键盘布局文件
 * 
 */
public class KeyboardLayout {
	/**
	 * 初始化布局
	 * 
	 * @param context 所在的Activity
	 * @return 默认隐藏的键盘布局
	 */
	public LinearLayout createLayout(Activity context) {
		// Display height in pixels, read once; every row height below comes from it. For example,
		// a 1280px display gives 128px rows and 512px for all four.
		int height = context.getWindowManager().getDefaultDisplay().getHeight();

		LinearLayout keyboardview = new LinearLayout(context);
		// 73 and the key IDs 74-85 do not overlap the 120001-120033 range that CardBindLayout uses
		// for views in the same tree.
		keyboardview.setId(73);
		keyboardview.setOrientation(LinearLayout.VERTICAL);
		// Returned GONE: the pad takes no space and does not draw until a caller sets it VISIBLE.
		keyboardview.setVisibility(View.GONE);

		// 按钮文字颜色
		ColorStateList textColor = ButtonStateFactory.createColorStateList(0xFFFFFFFF, 0xFFFF0000, 0xFFFFFFFF, 0xffa6a6a6);

		LinearLayout linearLayout_0 = new LinearLayout(context);
		// Integer division gives each row height / 10, so a 1279px display still gets 127px rows.
		keyboardview.addView(linearLayout_0, new LayoutParams(LayoutParams.FILL_PARENT, height / 10));

		// No text is set, so this size and the colours only matter once a label is assigned.
		Button button_0_1 = new Button(context);
		button_0_1.setId(74);
		button_0_1.setTextSize(32);
		button_0_1.setTextColor(textColor);
		// Each key loads its own normal and pressed drawables and builds its own state drawable,
		// because a Drawable shared as background among views shares bounds and state.
		Drawable nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		Drawable pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		// The third and fourth slots are both null, so keys have only a normal and a pressed look.
		// CardBindLayout's next button fills the fourth slot with a disabled image.
		Drawable drawable = ButtonStateFactory.createStateDrawable(
														context, 
														nomalBackgroud,
														pressedBackgroud,
														null, 
														null);
		button_0_1.setBackgroundDrawable(drawable);
		// Width 0 with weight 1 on all three keys splits the row into equal thirds, whatever each
		// key's content width. For example, a 720px-wide row gives 240px per key.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
																	0, 
																	LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_0.addView(button_0_1, params);

		Button button_0_2 = new Button(context);
		button_0_2.setId(75);
		button_0_2.setTextSize(32);
		button_0_2.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_0_2.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_0.addView(button_0_2, params);

		Button button_0_3 = new Button(context);
		button_0_3.setId(76);
		button_0_3.setTextSize(32);
		button_0_3.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_0_3.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_0.addView(button_0_3, params);

		// Second row, keys 77-79, built the same way as the first.
		LinearLayout linearLayout_1 = new LinearLayout(context);
		keyboardview.addView(linearLayout_1, new LayoutParams(LayoutParams.FILL_PARENT, height / 10));

		Button button_1_1 = new Button(context);
		button_1_1.setId(77);
		button_1_1.setTextSize(32);
		button_1_1.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_1_1.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_1.addView(button_1_1, params);

		Button button_1_2 = new Button(context);
		button_1_2.setId(78);
		button_1_2.setTextSize(32);
		button_1_2.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_1_2.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_1.addView(button_1_2, params);

		Button button_1_3 = new Button(context);
		button_1_3.setId(79);
		button_1_3.setTextSize(32);
		button_1_3.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_1_3.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_1.addView(button_1_3, params);

		// Third row, keys 80-82, built the same way.
		LinearLayout linearLayout_2 = new LinearLayout(context);
		keyboardview.addView(linearLayout_2, new LayoutParams(LayoutParams.FILL_PARENT, height / 10));

		Button button_2_1 = new Button(context);
		button_2_1.setId(80);
		button_2_1.setTextSize(32);
		button_2_1.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
										context, 
										nomalBackgroud,
										pressedBackgroud,
										null, 
										null);
		button_2_1.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_2.addView(button_2_1, params);

		Button button_2_2 = new Button(context);
		button_2_2.setId(81);
		button_2_2.setTextSize(32);
		button_2_2.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_2_2.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_2.addView(button_2_2, params);

		Button button_2_3 = new Button(context);
		button_2_3.setId(82);
		button_2_3.setTextSize(32);
		button_2_3.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_2_3.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_2.addView(button_2_3, params);

		// The last row mixes types: image buttons 83 and 85 at the ends, and text key 84 in the
		// middle.
		LinearLayout linearLayout_3 = new LinearLayout(context);
		keyboardview.addView(linearLayout_3, new LayoutParams(LayoutParams.FILL_PARENT, height / 10));

		// An ImageButton gets no text size or text colour, so only its background and bitmap are
		// set.
		ImageButton button_3_1 = new ImageButton(context);
		button_3_1.setId(83);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_3_1.setBackgroundDrawable(drawable);
		// The icon is loaded as a Bitmap and set as the image content, so it draws over the state
		// background instead of replacing it.
		Bitmap downIconBitmap = ImageLoader.loadBitmap(context, AppState.imageDir + "a00000keyboard_down_btn_icon");
		button_3_1.setImageBitmap(downIconBitmap);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_3.addView(button_3_1, params);

		Button button_3_2 = new Button(context);
		button_3_2.setId(84);
		button_3_2.setTextSize(32);
		button_3_2.setTextColor(textColor);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_3_2.setBackgroundDrawable(drawable);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_3.addView(button_3_2, params);

		// Same build as key 83, with a different icon bitmap.
		ImageButton button_3_3 = new ImageButton(context);
		button_3_3.setId(85);
		nomalBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img");
		pressedBackgroud = ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press");
		drawable = ButtonStateFactory.createStateDrawable(
									context, 
									nomalBackgroud,
									pressedBackgroud,
									null, 
									null);
		button_3_3.setBackgroundDrawable(drawable);
		Bitmap deleteIconBitmap = ImageLoader.loadBitmap(context, AppState.imageDir + "a00000keyboard_delete_btn_icon");
		button_3_3.setImageBitmap(deleteIconBitmap);
		params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		linearLayout_3.addView(button_3_3, params);
		
		// Only the pad's root is returned; callers reach individual keys through their IDs.
		return keyboardview;
	}
}
