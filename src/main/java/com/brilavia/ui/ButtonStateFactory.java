/*
 * Builds Android state-keyed resources for buttons: a color list and a background drawable, each
 * mapping pressed, focused, enabled and window-focused states to four supplied values in the same
 * priority order.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonStateFactory {
	/**
	 * Android picks the first row whose states all match, so order sets priority: a pressed
	 * enabled view gets pressed, a disabled unfocused view in a focused window gets unable, and
	 * the empty last row makes normal the fallback.
	 */
	public static ColorStateList createColorStateList(int normal, int pressed,
			int focused, int unable) {
		// Each color lines up by index with the states row of the same index.
		int[] colors = new int[] { pressed, focused, normal, focused, unable,
				normal };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * Adds the same state rows in the same order as createColorStateList, so a background built
	 * here switches in step with that color list.
	 */
	public static  StateListDrawable createStateDrawable(Context context, Drawable sNormal,
			Drawable sPressed, Drawable sFocused, Drawable sUnable) {
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed,
								android.R.attr.state_enabled }, sPressed);
		bg.addState(new int[] { android.R.attr.state_enabled,
								android.R.attr.state_focused }, sFocused);
		bg.addState(new int[] { android.R.attr.state_enabled }, sNormal);
		bg.addState(new int[] { android.R.attr.state_focused }, sFocused);
		bg.addState(new int[] { android.R.attr.state_window_focused },sUnable);
		bg.addState(new int[] {},sNormal);
		return bg;
	}
}
