/*
 * Builds a hidden four-row, three-column keypad as a vertical LinearLayout. Each row's height is
 * one tenth of the display height read from the activity's WindowManager, and each of the twelve
 * keys gets an equal third of its row through zero width and weight 1. IDs come from the local
 * keys array: index 0 goes to the frame and indexes 1 to 12 go to the keys in row order, left to
 * right. All ten text keys share one ColorStateList. The first and third keys of the last row are
 * ImageButtons that show an icon instead of text.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no state. Each call to buildKeyboard builds a new keypad.
 */
public class KeyboardLayout {
	
	/**
	 * Returns the frame with visibility GONE, so it shows only after a caller makes it visible. No
	 * key text is set in this method.
	 */
	public LinearLayout buildKeyboard(Activity context) {
		
		// The height is in pixels. For example, a display 800 px tall gives rows of 80 px and a
		// panel of 320 px.
		int screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();

		// The array needs at least 13 entries because keys[12] is read for the last key. A shorter
		// array would throw ArrayIndexOutOfBoundsException partway through building.
		final int keys[] = { 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84,85 };
		LinearLayout keyboardFrame =new LinearLayout(context);
		{
			keyboardFrame.setId(keys[0]);
			keyboardFrame.setOrientation(LinearLayout.VERTICAL);
			// While GONE, the frame takes no space in its parent's layout.
			keyboardFrame.setVisibility(View.GONE);
		}

		// One list is created and set on every text key. This is workable because a ColorStateList
		// cannot be changed once built.
		ColorStateList btnTxtClrStatLst = ButtonStateFactory.createColorStateList(0xffffffff, 0xffff0000, 0xffffffff, 0xffa6a6a6);
		{
			// 添加键盘顶行
			LinearLayout row = new LinearLayout(context);
			// Integer division truncates the row height. For example, 854/10 gives 85 px, so four
			// rows total 340 px rather than 341.6.
			keyboardFrame.addView(row,new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, screenHeight/10));
			{
				Button btn1 = new Button(context);
				{
					btn1.setId(keys[1]);
					btn1.setTextSize(20);
					btn1.setTextColor(btnTxtClrStatLst);
					// A new state drawable is built for every key, because a single Drawable set
					// on several views would share its bounds and pressed state across all of
					// them. The normal and pressed images fill the first two slots, and the other
					// two slots are null.
					btn1.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					// With zero width and weight 1 the row is split evenly. For example, a 480 px
					// row gives each of its three keys 160 px.
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row.addView(btn1, llParams);
				}

				Button btn2 = new Button(context);
				{
					btn2.setId(keys[2]);
					btn2.setTextSize(20);
					btn2.setTextColor(btnTxtClrStatLst);
					btn2.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row.addView(btn2,llParams );
				}

				Button btn3 = new Button(context);
				{
					btn3.setId(keys[3]);
					btn3.setTextSize(20);
					btn3.setTextColor(btnTxtClrStatLst);
					btn3.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row.addView(btn3,llParams);
				}

			}

			// 添加键盘第二行
			LinearLayout row2 = new LinearLayout(context);
			// The second row uses the same one-tenth height and the same three equal-weight keys
			// as the first.
			keyboardFrame.addView(row2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/10));
			{
				Button btn4 = new Button(context);
				{
					btn4.setId(keys[4]);
					btn4.setTextSize(20);
					btn4.setTextColor(btnTxtClrStatLst);
					btn4.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row2.addView(btn4, llParams);
				}

				Button btn5 = new Button(context);
				{
					btn5.setId(keys[5]);
					btn5.setTextSize(20);
					btn5.setTextColor(btnTxtClrStatLst);
					btn5.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row2.addView(btn5,llParams );
				}

				Button btn6 = new Button(context);
				{
					btn6.setId(keys[6]);
					btn6.setTextSize(20);
					btn6.setTextColor(btnTxtClrStatLst);
					btn6.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row2.addView(btn6,llParams);
				}

			}

			// 添加键盘第三行
			LinearLayout row3 = new LinearLayout(context);
			// The third row repeats the same layout, with IDs keys[7] to keys[9].
			keyboardFrame.addView(row3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/10));
			{
				Button btn7 = new Button(context);
				{
					btn7.setId(keys[7]);
					btn7.setTextSize(20);
					btn7.setTextColor(btnTxtClrStatLst);
					btn7.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row3.addView(btn7, llParams);
				}

				Button btn8 = new Button(context);
				{
					btn8.setId(keys[8]);
					btn8.setTextSize(20);
					btn8.setTextColor(btnTxtClrStatLst);
					btn8.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row3.addView(btn8, llParams);
				}

				Button btn9 = new Button(context);
				{
					btn9.setId(keys[9]);
					btn9.setTextSize(20);
					btn9.setTextColor(btnTxtClrStatLst);
					btn9.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row3.addView(btn9, llParams);
				}

			}

			// 添加键盘底边行
			LinearLayout row4 = new LinearLayout(context);
			// The bottom row mixes key types: an ImageButton, a text Button, then another
			// ImageButton.
			keyboardFrame.addView(row4,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/10));
			{
				// An ImageButton takes no text colour or size. It draws the loaded bitmap over the
				// same key background used by the text keys.
				ImageButton btn10 = new ImageButton(context);
				{
					btn10.setId(keys[10]);
					btn10.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					btn10.setImageBitmap(ImageLoader.loadBitmap(context,AppState.imageDir+"a00000keyboard_down_btn_icon"));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row4.addView(btn10,llParams);
				}
				// The middle key of the bottom row is a text key, set up like the keys in rows one
				// to three.
				Button btn11 = new Button(context);
				{
					btn11.setId(keys[11]);
					btn11.setTextSize(20);
					btn11.setTextColor(btnTxtClrStatLst);
					btn11.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row4.addView(btn11, llParams);
				}

				// The last key uses ID keys[12], the highest index the array must provide.
				ImageButton btn12 = new ImageButton(context);
				{
					btn12.setId(keys[12]);
					btn12.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img"),
							ImageLoader.getDrawable(context,AppState.imageDir + "a00000keyboard_btn_bg_img_press"),null,null));
					btn12.setImageBitmap(ImageLoader.loadBitmap(context,AppState.imageDir+"a00000keyboard_delete_btn_icon"));
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
					llParams.weight = 1;
					row4.addView(btn12,llParams);
				}

			}

		}
		// The frame is returned with all four rows already attached, still hidden.
		return keyboardFrame;
	}

}
