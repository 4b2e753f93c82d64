/*
 * Builds a keypad as a vertical LinearLayout of four rows, each a horizontal LinearLayout one
 * tenth of the screen tall holding three keys of equal width. Ten text Buttons share one
 * ColorStateList for their text colour, two ImageButtons in the last row show icon bitmaps
 * instead, and every key gets its own normal and pressed background from ButtonStateFactory. The
 * container has id 73 and the keys have ids 74 to 85 in row order, so they can be found with
 * findViewById once the group is attached. The group starts GONE and must be made visible before
 * it shows or takes any space.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no fields; each createKeyboard call builds a new, separate view tree.
 */
public class KeyboardLayout {

    /**
     * The caller owns the returned group and picks its LayoutParams. Row heights come from the
     * display size, not from the parent, and no key gets text or a click listener in this method.
     */
    public LinearLayout createKeyboard(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        // Raw display height in pixels, read once. Each row is screenHeight / 10 in integer
        // division: 1280 px gives 128 px rows and a 512 px keypad, while 1279 px gives 127 px
        // rows.
        int screenHeight = display.getHeight();

        LinearLayout keyboardGroup = new LinearLayout(context);
        // Id 73 identifies the whole keypad; the keys take 74 to 85 left to right, top to bottom.
        keyboardGroup.setId(73);
        keyboardGroup.setOrientation(LinearLayout.VERTICAL);
        keyboardGroup.setVisibility(View.GONE);

        // Built once and passed to every text key. A ColorStateList holds no per-view state, so
        // one instance can serve all ten Buttons; the ImageButtons never use it.
        ColorStateList colorStatesList = ButtonStateFactory.createColorStateList(Color.WHITE, Color.RED, Color.WHITE,
                0xFFA6A6A6);

        LinearLayout linearLayout = new LinearLayout(context);
        // First row: full width, a fixed height of screenHeight / 10, holding keys 74 to 76.
        keyboardGroup.addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 10));
        Button button = new Button(context);
        button.setId(74);
        // The one-argument setTextSize takes scaled pixels (sp), so the label size follows the
        // user's font scale.
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        // Each key gets the result of its own createStateDrawable call, because a Drawable keeps
        // its own bounds and state, and one instance shared between views would mix them up. Keys
        // pass null for the last two drawables, whereas PaymentPage's continue button supplies a
        // grey image in the last slot.
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        // Width 0 plus weight 1 on all three keys splits the row width equally, so a 720 px wide
        // row gives each key 240 px. The height fills the row.
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        // Add order fixes the position, so key 74 is the leftmost in its row.
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(75);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        // A new params object for each key, rather than reusing the previous one, keeps each
        // child's weight and size independent.
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(76);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        // Second row, set up like the first, holding keys 77 to 79.
        linearLayout = new LinearLayout(context);
        keyboardGroup.addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 10));
        button = new Button(context);
        button.setId(77);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(78);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(79);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        // Third row, holding keys 80 to 82.
        linearLayout = new LinearLayout(context);
        keyboardGroup.addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 10));
        button = new Button(context);
        button.setId(80);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(81);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        button = new Button(context);
        button.setId(82);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        // The fourth row mixes key types: ImageButton 83, text Button 84 and ImageButton 85.
        linearLayout = new LinearLayout(context);
        keyboardGroup
                .addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 10));
        ImageButton imgbtn = new ImageButton(context);
        imgbtn.setId(83);
        // ImageButtons get the same background states as the text keys but no text colour, since
        // they show a bitmap rather than text.
        imgbtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        // The keyboard_down_btn_icon bitmap is drawn as the image over the state background, so
        // the pressed background still appears around it.
        imgbtn.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir + "a00000keyboard_down_btn_icon"));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(imgbtn, layoutParams);

        button = new Button(context);
        button.setId(84);
        button.setTextSize(32);
        button.setTextColor(colorStatesList);
        button.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(button, layoutParams);

        imgbtn = new ImageButton(context);
        // Rightmost key of the last row, showing the keyboard_delete_btn_icon bitmap.
        imgbtn.setId(85);
        imgbtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(
                context,
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img_press"),
                null,
                null
                ));
        imgbtn.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir
                + "a00000keyboard_delete_btn_icon"));
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1;
        linearLayout.addView(imgbtn, layoutParams);

        // Returns the detached, hidden group.
        return keyboardGroup;
    }

}
