/*
 * Drives an on-screen digit pad whose buttons already exist in the activity's layout and are found
 * by fixed view ids. attach stores the target EditText and listener, gets the vibrator, picks the
 * labels (fixed or shuffled), binds every key and then slides the pad in. That order matters,
 * because bindKeys reads keyLabels and the key handlers use the vibrator. Digit keys append to the
 * field, one key deletes the last character (or clears on a long press), and one hides the pad and
 * notifies the KeyboardListener.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;

import java.util.Random;

public class NumericKeyboard {
	EditText inputField;
	Vibrator vibrator;
	
	private LinearLayout keyboardLayout;
	private KeyboardListener listener;
	/**
	 * This flag belongs to each instance, so the shown state is tracked per keyboard.
	 */
	private boolean keyboardShown = false;
	
	/**
	 * Twelve key ids in layout order. Index 9 is the hide key and index 11 the delete key; the
	 * other ten take keyLabels in turn, so keyLabels[9] lands on index 10.
	 */
	private int[] buttonIds = new int[] { 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85 };
	
	private String[] keyLabels;
	/**
	 * Scratch buffer reused by appendText and cleared on each call.
	 */
	private StringBuffer inputBuffer = new StringBuffer();

	private void bindKeys(Activity activity) {
		// A separate counter is needed because two of the twelve ids are not digit keys; it
		// reaches 10 by the end of the loop.
		int labelsIdx = 0;
		for (int idx = 0; idx < buttonIds.length; idx++) {
			if (idx == 9) { // 关闭键盘
				final ImageButton hideKeyboardButton = (ImageButton) activity.findViewById(buttonIds[9]);
				final Activity finalActivity = activity;
				hideKeyboardButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// The icon switches to its pressed image on touch down and back on
							// release; hiding and vibrating happen on release only.
							hideKeyboardButton.setImageBitmap(ImageLoader.loadBitmap(finalActivity, AppState.imageDir + "a00000keyboard_down_btn_icon_press"));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							hideKeyboardButton.setImageBitmap(ImageLoader.loadBitmap(finalActivity, AppState.imageDir + "a00000keyboard_down_btn_icon"));
							hideKeyboard();
							vibrator.vibrate(20);
						}
						// Returning false leaves the event unconsumed, so the button's normal
						// press handling still runs.
						return false;
					}
				});
			} else if (idx == 11) { // 清除键盘
				final ImageButton clearInputButton = (ImageButton) activity.findViewById(buttonIds[11]);
				final Activity finalActivity = activity;
				clearInputButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							clearInputButton.setImageBitmap(ImageLoader.loadBitmap(finalActivity, AppState.imageDir + "a00000keyboard_delete_btn_icon_press"));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							clearInputButton.setImageBitmap(ImageLoader.loadBitmap(finalActivity, AppState.imageDir + "a00000keyboard_delete_btn_icon"));
							// 单次清除
							if (inputField.getText().length() > 1) {
								inputField.setText(inputField.getText().subSequence(0, inputField.getText().length() - 1));
								inputField.setSelection(inputField.getText().length());
							} else {
								inputField.setText("");
							}
							vibrator.vibrate(20);
						}
						// Not consuming the touch lets the long-click listener below still fire.
						return false;
					}
				});

				clearInputButton.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// A long press empties the whole field; returning false reports the long
						// click as not handled.
						inputField.setText("");
						inputField.setSelection(inputField.getText().length());
						vibrator.vibrate(20);
						return false;
					}
				});
			} else {
				// Declared final so that each click listener keeps its own label.
				final String label = keyLabels[labelsIdx];
				Button btn = (Button) activity.findViewById(buttonIds[idx]);
				btn.setText(label);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						appendText(label);
						vibrator.vibrate(28);
					}
				});

				labelsIdx++;
			}

		}
	}

	private void appendText(String label) {
		// Rebuilds the text as the current text plus the label, e.g. "12" and "7" give "127", then
		// moves the cursor to the end so the next key appends after it.
		inputBuffer.setLength(0);
		inputBuffer.append(inputField.getText().toString()).append(label);
		inputField.setText(inputBuffer.toString());
		inputField.setSelection(inputField.getText().length());
	}

	private void shuffleKeys() {
		// tempLabels starts as all zeros, and every draw is checked against slots 0 to 8, so 0 is
		// refused until slot 8 has been filled. The first nine picks are therefore 1 to 9 in
		// random order and the tenth is always 0; in both modes "0" ends up in keyLabels[9].
		keyLabels = new String[10];
		int[] tempLabels = new int[10];

		Random random = new Random();
		
		for (int i = 0; i < 10; i++) {
			int n = random.nextInt(10);
			while ((n == tempLabels[0]) || (n == tempLabels[1])
					|| (n == tempLabels[2]) || (n == tempLabels[3])
					|| (n == tempLabels[4]) || (n == tempLabels[5])
					|| (n == tempLabels[6]) || (n == tempLabels[7])
					|| (n == tempLabels[8])
					) {
				// Draws again until n differs from every checked slot; when filling the last slot
				// only one value is left, so the loop repeats until that value comes up.
				n = random.nextInt(10);
			}
			tempLabels[i] = n;
			keyLabels[i] = String.valueOf(n);
		}
	}

	public NumericKeyboard() {
		super();
	}

	private void showKeyboard() {
		// The guard makes repeated calls a no-op while the pad is shown, so onShow fires once per
		// transition.
		if (!keyboardShown) {
			keyboardLayout.setVisibility(View.VISIBLE);
			keyboardShown = true;

			// Slides the pad up from half a parent height below its resting place, over 200 ms.
			TranslateAnimation yPosAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0);
			yPosAnimation.setDuration(200);
			keyboardLayout.setAnimation(yPosAnimation);

			// listener must be non-null here; attach sets it before calling this method.
			listener.onShow();
		}
	}

	public void hideKeyboard() {
		if (keyboardShown) {
			// The flag is cleared before the null check, so with no layout the pad counts as
			// hidden but onHide is not called.
			keyboardShown = false;
			// Slides down by half a parent height over 200 ms, while the view itself is set to
			// GONE.
			TranslateAnimation yPosAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, -0.0f,
					Animation.RELATIVE_TO_PARENT, 0.5f); // 设置动画
			yPosAnimation.setDuration(200);
			if (null != keyboardLayout) {
				keyboardLayout.setVisibility(View.GONE);
				keyboardLayout.setAnimation(yPosAnimation);
				listener.onHide();
			}
		}
	}

	public void attach(Activity activity, EditText inputField, KeyboardListener listener, boolean shuffle) {
		this.inputField = inputField;
		this.listener = listener;
		// Fetched before bindKeys so that every key handler has a vibrator when it fires.
		vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		
		// Every branch looks up the pad container by the same view id, 73.
		if (AppState.screenWidth == 240 && AppState.screenHeight == 320) {
			keyboardLayout = (LinearLayout) activity.findViewById(73);
	    } else if (AppState.screenWidth == 320 && AppState.screenHeight == 480) { 
	    	keyboardLayout = (LinearLayout) activity.findViewById(73);
	    } else if (AppState.screenWidth == 480 && AppState.screenHeight >= 800) {
	    	keyboardLayout = (LinearLayout) activity.findViewById(73);
	    } else {
	    	keyboardLayout = (LinearLayout) activity.findViewById(73);
	    } 
		
		if (shuffle) {
			shuffleKeys(); // 混乱按钮
		} else {
			// Fixed order: 1 to 9, then "0" on the key at index 10.
			keyLabels = new String[] { "1", "2", "3", "4", "5", "6", "7","8", "9", "0" };
		}
		
		bindKeys(activity);
		
		// Only the first attach on a given instance shows the pad; later calls are blocked by the
		// flag until hideKeyboard resets it.
		showKeyboard();
	}
	
	/**
	 * Reports the flag only, which is false before attach and after hideKeyboard.
	 */
	public boolean isShown() {
		return keyboardShown;
	}
}
