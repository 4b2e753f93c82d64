/*
 * Builds, in code, a hidden numeric keypad as a vertical LinearLayout of four rows, each with
 * three equal-width keys. The first three rows hold text keys, and the last row holds an image
 * key, a text key and a second image key. All text keys share one ColorStateList, and every key
 * gets the same normal/pressed pair of background images. The keys carry no labels or listeners
 * here, so they are told apart by their ids, 74 to 85. CardPayLayout adds the result to its root
 * aligned to the bottom.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 此类为银行卡支付的自定义键盘的UI
 */
public class KeyboardLayout {

    /**
     * Each call builds a new tree from the given Activity, and nothing is kept between calls.
     */
    public LinearLayout createKeyboard(Activity context) {

        LinearLayout keyboardLayout = new LinearLayout(context);
        // Id 73 lets the keypad be found with findViewById from an ancestor. It lies outside the
        // 120001–120033 range CardPayLayout uses.
        keyboardLayout.setId(73);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        // Starts GONE, so it takes no room and is not drawn until its visibility is changed.
        keyboardLayout.setVisibility(View.GONE);
        
        // One ColorStateList object serves all text keys. Its four colours are white, red, white
        // and grey, and ButtonStateFactory maps them to button states.
        ColorStateList colors = ButtonStateFactory.createColorStateList(0xFFFFFFFF, 0xFFFF0000,
                0xFFFFFFFF, 0xFFA6A6A6);

        // 第一排
        LinearLayout rowOne = new LinearLayout(context);
        // Each row is 50px high in raw pixels and as wide as the keypad, so the shown keypad is 4
        // × 50 = 200px tall.
        keyboardLayout.addView(rowOne, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
        
        Button first = new Button(context);
        // Ids run from 74 to 85 left to right, top to bottom. A key's place follows from id - 74:
        // for 81, 7 / 3 = 2 gives the third row and 7 % 3 = 1 the middle column.
        first.setId(74);
        first.setTextSize(12);
        first.setTextColor(colors);
        Drawable normal = ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000keyboard_btn_bg_img");
        Drawable press = ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000keyboard_btn_bg_img_press");
        // normal, press and bg are used only for this key, and later keys repeat the same two
        // image names inline.
        Drawable bg = ButtonStateFactory.createStateDrawable(context, normal, press, null,
                null);
        first.setBackgroundDrawable(bg);
        // A width of 0 with weight 1 makes the three keys split the row equally, so a 480px row
        // gives each key 160px. MATCH_PARENT height fills the 50px row.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        firstParams.weight = 1;
        rowOne.addView(first, firstParams);

        // 第一排
        Button two = new Button(context);
        two.setId(75);
        two.setTextSize(12);
        two.setTextColor(colors);
        // Each key makes its own createStateDrawable call instead of reusing bg. One Drawable
        // object set as the background of several views would share their bounds and pressed
        // state.
        two.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams twoParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        twoParams.weight = 1;
        rowOne.addView(two, twoParams);

        // 第一排
        Button three = new Button(context);
        three.setId(76);
        three.setTextSize(12);
        three.setTextColor(colors);
        three.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams threeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        threeParams.weight = 1;
        rowOne.addView(three, threeParams);

        // 第二排
        LinearLayout rowTwo = new LinearLayout(context);
        // The second row repeats the first row's pattern at the same 50px height, with ids
        // continuing at 77.
        keyboardLayout.addView(rowTwo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));

        // 第一个
        Button four = new Button(context);
        four.setId(77);
        four.setTextSize(12);
        four.setTextColor(colors);
        four.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams fourParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        fourParams.weight = 1;
        rowTwo.addView(four, fourParams);

        Button five = new Button(context);
        five.setId(78);
        five.setTextSize(12);
        five.setTextColor(colors);
        five.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams fiveParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        fiveParams.weight = 1;
        rowTwo.addView(five, fiveParams);

        Button six = new Button(context);
        six.setId(79);
        six.setTextSize(12);
        six.setTextColor(colors);
        six.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams sixParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        sixParams.weight = 1;
        rowTwo.addView(six, sixParams);

        // 第三排
        LinearLayout rowThree = new LinearLayout(context);
        // The third row follows the same pattern, with ids 80 to 82.
        keyboardLayout.addView(rowThree, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));

        // 第一个
        Button seven = new Button(context);
        seven.setId(80);
        seven.setTextSize(12);
        seven.setTextColor(colors);
        seven.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams sevenParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        sevenParams.weight = 1;
        rowThree.addView(seven, sevenParams);

        Button eight = new Button(context);
        eight.setId(81);
        eight.setTextSize(12);
        eight.setTextColor(colors);
        eight.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams eightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        eightParams.weight = 1;
        rowThree.addView(eight, eightParams);

        Button nine = new Button(context);
        nine.setId(82);
        nine.setTextSize(12);
        nine.setTextColor(colors);
        nine.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams nineParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        nineParams.weight = 1;
        rowThree.addView(nine, nineParams);
        
        // 第四排
        LinearLayout rowFour = new LinearLayout(context);
        // The last row mixes key types but keeps weight 1 on each key, so the three columns line
        // up with the rows above.
        keyboardLayout.addView(rowFour, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));

        // 第一个
        ImageButton keyboardDown = new ImageButton(context);
        // An ImageButton has no text, so the shared colours are not applied. Its icon is drawn
        // over the same pressed/normal background the text keys use.
        keyboardDown.setId(83);
        keyboardDown.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img"), ImageLoader.getDrawable(context,
                        AppState.imageDir + "a00000keyboard_btn_bg_img_press"), null, null));
        // The StringBuilder produces the same imageDir-plus-name path as the + concatenation used
        // for the backgrounds.
        keyboardDown.setImageBitmap(ImageLoader.loadBitmap(context, new StringBuilder()
                .append(AppState.imageDir).append("a00000keyboard_down_btn_icon").toString()));
        LinearLayout.LayoutParams downParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        downParams.weight = 1;
        rowFour.addView(keyboardDown, downParams);

        Button zero = new Button(context);
        // The only text key in the last row, placed in the middle column with id 84.
        zero.setId(84);
        zero.setTextSize(12);
        zero.setTextColor(colors);
        zero.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context, ImageLoader
                .getDrawable(context, AppState.imageDir + "a00000keyboard_btn_bg_img"),
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img_press"), null, null));
        LinearLayout.LayoutParams zeroParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        zeroParams.weight = 1;
        rowFour.addView(zero, zeroParams);

        ImageButton delete = new ImageButton(context);
        // Mirrors the key with id 83: same background pair, with a different icon, in the
        // right-hand column.
        delete.setId(85);
        delete.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
                ImageLoader.getDrawable(context, AppState.imageDir
                        + "a00000keyboard_btn_bg_img"), ImageLoader.getDrawable(context,
                        AppState.imageDir + "a00000keyboard_btn_bg_img_press"), null, null));
        delete.setImageBitmap(ImageLoader.loadBitmap(context, new StringBuilder()
                .append(AppState.imageDir).append("a00000keyboard_delete_btn_icon").toString()));
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        deleteParams.weight = 1;
        rowFour.addView(delete, deleteParams);
        
        // The layout is returned unattached, so the caller chooses its parent and LayoutParams.
        return keyboardLayout;
    }
}
