package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.bankcard2.KeyboardLayout;

/**
 * Builds the bank choice and card number screen: order details, a bank picker, a card number input
 * and a next button that starts disabled.
 */
public class ChooseBankView {
	
    /**
     * These ids live in the 700001 to 700013 block, apart from CardInfoView's 120000 block.
     */
    private static final int KEY_ORDER_DETAIL = 700001;
    private static final int KEY_SCROLLVIEW = 700002;
    private static final int KEY_CONTENT = 700003;
    private static final int KEY_TITLE_BAR = 700004;
    private static final int KEY_BANK_BUTTON = 700005;
    private static final int KEY_CHOOSE_BANK_BUTTON = 700006;
    private static final int KEY_CARD_NO = 700007;
    private static final int KEY_NOTE = 700008;
    private static final int KEY_CHOOSE_BANK_TITLE = 700009;
    private static final int KEY_PAY = 700010;
    private static final int KEY_BANK_ITEM_ICON = 700011;
    private static final int KEY_DOWN = 700012;
    private static final int KEY_CARD_NO_EDIT = 700013;
    
    private static final String IMAGE_BG = "a00000bg";
    private static final String IMAGE_CHOOSE_BANK_BUTTON = "a00000choose_bank_btn_img";
    private static final String IMAGE_BUTTON = "a00000bottom";
    
    private static final String IMAGE_TWO_INPUTS_BG = "a00000two_inputs_bg_img";
    
    /**
     * Returns a new root each call. No view is kept in a field.
     */
    public View buildLayout(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BG));
        
        // --- TitleBar ---
        TitleBarLayout titleBar = new TitleBarLayout();
        RelativeLayout titleBarLayout = titleBar.buildLayout(activity);
        titleBarLayout.setId(KEY_TITLE_BAR);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // No ALIGN_PARENT_TOP here. A RelativeLayout child with no vertical rule still sits at the
        // top.
        layout.addView(titleBarLayout, layoutParams);
        
        // ---ScrollView--- 
        ScrollView contentLayout = new ScrollView(activity);
        contentLayout.setId(KEY_SCROLLVIEW);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_TITLE_BAR);
        layout.addView(contentLayout, layoutParams);
        
        //scrollview里面添加relativlayout
        RelativeLayout insideLayout = new RelativeLayout(activity);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        contentLayout.addView(insideLayout,layoutParams);
        
        // Order Layout
        OrderDetailLayout orderDetailLayout = new OrderDetailLayout();
        View orderLayout = orderDetailLayout.buildLayout(activity);
        // The order details are the first block in the scroll area. Everything after it hangs from
        // KEY_ORDER_DETAIL through the content layout.
        orderLayout.setId(KEY_ORDER_DETAIL);
        orderLayout.setBackgroundColor(0xfffef6e6);
        
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Adds 20px of bottom padding inside the order block's own background, above the divider
        // line.
        orderLayout.setPadding(0, 0, 0, 20);
        insideLayout.addView(orderLayout, layoutParams);
        
        // Content below the order details
        RelativeLayout line_layout = new RelativeLayout(activity);
        line_layout.setId(KEY_CONTENT);

        layoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
        		RelativeLayout.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_ORDER_DETAIL);
        insideLayout.addView(line_layout, layoutParams);
        
        
	    // A TextView with no text, 1px tall and grey, serves only as the divider line.
	    TextView line = new TextView(activity);
	    line.setBackgroundColor(0xffcfcfcf);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		line_layout.addView(line, layoutParams);
        
        // bank item layout
        RelativeLayout bankLayout = new RelativeLayout(activity);
        
		// A 160px block holding two 80px rows: the bank picker on top and the card number input
		// under it.
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				160);
		layoutParams.leftMargin = 16;
		layoutParams.rightMargin = 16;
		layoutParams.topMargin = 26;
        bankLayout.setId(KEY_BANK_BUTTON);
        bankLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_TWO_INPUTS_BG));
		line_layout.addView(bankLayout, layoutParams);
	
        RelativeLayout bankButton = new RelativeLayout(activity);
        bankButton.setId(KEY_CHOOSE_BANK_BUTTON);
        bankButton.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_CHOOSE_BANK_BUTTON));
		layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT,
			80);
        bankLayout.addView(bankButton,layoutParams);
        
        // bank icon image 
	    ImageView chooseBankItemIcon = new ImageView(activity);
	    chooseBankItemIcon.setId(KEY_BANK_ITEM_ICON);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.leftMargin=10;
		bankButton.addView(chooseBankItemIcon, layoutParams);
		// The icon starts GONE. RIGHT_OF on a GONE view still resolves, so the title moves to the
		// left edge until the icon is shown.
		chooseBankItemIcon.setVisibility(View.GONE);
        // TextView for note
        TextView chooseBankItemText = new TextView(activity);
        chooseBankItemText.setId(KEY_CHOOSE_BANK_TITLE);
        chooseBankItemText.setText("请选择银行");
        chooseBankItemText.setTextColor(0xff404040);
        chooseBankItemText.setTextSize(20);
        chooseBankItemText.setGravity(Gravity.CENTER_VERTICAL);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                80);
        layoutParams.leftMargin = 16;
        layoutParams.rightMargin = 16;
        layoutParams.addRule(RelativeLayout.RIGHT_OF, KEY_BANK_ITEM_ICON);
        bankButton.addView(chooseBankItemText, layoutParams);
        
        //Layout of card number input
        RelativeLayout cardNoLayout=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(23)},KEY_CARD_NO,KEY_CARD_NO_EDIT,0,"输入银行卡号",null,null);
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            80);
        layoutParams.rightMargin = 16;
        // The smaller 6px left margin here, against 16 for the title above, offsets the input's
        // own inner padding.
        layoutParams.leftMargin = 6;
        layoutParams.addRule(RelativeLayout.BELOW, KEY_CHOOSE_BANK_BUTTON);
                
        bankLayout.addView(cardNoLayout, layoutParams);
        
        // TextView for payment hint
        TextView noteText = new TextView(activity);
        noteText.setId(KEY_NOTE);
        noteText.setText("请按提示完成支付操作");
        noteText.setTextColor(0xff7f7f7f);
        noteText.setTextSize(14);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 16;
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_BUTTON);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_BUTTON);
        // The hint takes the width of the whole bank block, not of its two inner rows.
        layoutParams.addRule(RelativeLayout.BELOW, KEY_BANK_BUTTON);
        line_layout.addView(noteText, layoutParams);
   
        //nextButton
        Drawable onDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON);
        Drawable focusDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON+"_press");
        Drawable offDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON+"_grey");
        
        Button nextButton = new Button(activity);
        nextButton.setId(KEY_PAY);
        nextButton.setText("下一步");
        nextButton.setTextSize(22);
        nextButton.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,0xffffffff,0xffffffff,0xffa6a6a6));
        nextButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,onDrawable, focusDrawable, null, offDrawable));
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_BUTTON);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_BUTTON);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_NOTE);
        layoutParams.topMargin=26;
        // The button starts disabled, so it shows the "_grey" state drawable and the #a6a6a6 text
        // colour.
        nextButton.setEnabled(false);
        line_layout.addView(nextButton, layoutParams); 
        
        // KeyBoard
        KeyboardLayout keyBoardLayout = new KeyboardLayout();
        LinearLayout keyboard = keyBoardLayout.buildKeyboard(activity);
        keyboard.setBackgroundColor(Color.BLACK);
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The keyboard overlays the bottom of the scroll area.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout.addView(keyboard, layoutParams);

        // Hidden spacer below the next button
        RelativeLayout layoutDown = new RelativeLayout(activity);
        layoutDown.setId(KEY_DOWN);
        layoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
        		AppState.screenHeight / 5 * 2);
            layoutParams.addRule(RelativeLayout.BELOW, KEY_PAY);
            // Unlike in CardInfoView, this spacer is added to line_layout, the same parent as the
            // button it hangs below.
            line_layout.addView(layoutDown, layoutParams);
        layoutDown.setVisibility(View.GONE);

    	return layout;
    }

}
