package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Builds the card details form as a view tree in code. Sibling views are placed by RelativeLayout
 * rules that refer to the integer ids below, so every id must stay unique within this tree.
 */
public class CardInfoView {
	
    /* View ids */
    private static final int KEY_TITLE_BAR               = 120001;
    /**
     * These ids live in the 120001 to 120033 block. ChooseBankView uses the 700000 block, so the
     * two forms never share an id.
     */
    private static final int KEY_SCROLLVIEW              = 120002;
    private static final int KEY_BANK_INFO               = 120003;
    private static final int KEY_BANK_LOGO               = 120004;
    private static final int KEY_BANK_NAME               = 120005;
    private static final int KEY_ACCOUNT_NO              = 120006;
    private static final int KEY_USER_NAME_BG            = 120007;
    private static final int KEY_USER_NAME               = 120008;
    private static final int KEY_IDENTITY_NO_BG          = 120009;
    private static final int KEY_IDENTITY_NO             = 120010;
    private static final int KEY_VALID_THRU_BG           = 120011;
    private static final int KEY_VALID_THRU              = 120012;
    private static final int KEY_CVV2_BG                 = 120013;
    private static final int KEY_CVV2                    = 120014;
    private static final int KEY_CVV2_TIPS               = 120015;
    private static final int KEY_CVV2_SHOW_TEXT          = 120016;
    private static final int KEY_RESERVED_MOBILE_BG      = 120017;
    private static final int KEY_RESERVED_MOBILE         = 120018;
    private static final int KEY_AGREEMENT_BG            = 120019;
    private static final int KEY_AGREEMENT_NOTE          = 120020;
    private static final int KEY_AGREEMENT_NAME          = 120021;
    private static final int KEY_AGREEMENT_CHECKED       = 120022;
    private static final int KEY_NEXT_BUTTON             = 120023;
    private static final int KEY_BOTTOM_END              = 120024;
    private static final int KEY_DOWN                    = 120025;
    private static final int KEY_USER_NAME_EDIT          = 120026;
    private static final int KEY_IDENTITY_NO_EDIT        = 120027;
    private static final int KEY_VALID_THRU_EDIT         = 120028;
    private static final int KEY_CVV2_EDIT               = 120029;
    private static final int KEY_RESERVED_MOBILE_EDIT    = 120030;
    private static final int KEY_CVV2_SHOW               = 120031;
    private static final int KEY_USER_NOTE               = 120032;
    private static final int KEY_USER_LINK               = 120033;
    
    /**
     * Image names are appended to AppState.imageDir and loaded by ImageLoader. The next button
     * also loads the "_press" and "_grey" variants of IMAGE_BUTTON.
     */
    private static final String IMAGE_BG     = "a00000bg";
    private static final String IMAGE_CVV2_TIPS  = "a00000cvv2_tips_img";
    private static final String IMAGE_BUTTON = "a00000bottom";
    private static final String IMAGE_SINGLE_INPUT_BG  = "a00000single_input_bg_img";
    
    /**
     * Returns a new root each call, holding the title bar, the scrollable form and the keyboard.
     * No view is kept in a field.
     */
    public RelativeLayout buildLayout(Activity activity) {
    	
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BG));
        // --- TitleBar ---
        TitleBarLayout titleBar = new TitleBarLayout();
        RelativeLayout titleBarLayout = titleBar.buildLayout(activity);
        titleBarLayout.setId(KEY_TITLE_BAR);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This pins the title bar to the top edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.addView(titleBarLayout, layoutParams);

        // ------  Scrollable content ---------------
        
        ScrollView contentLayout = new ScrollView(activity);
        contentLayout.setId(KEY_SCROLLVIEW);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // The scroll area is laid out under the title bar and fills the rest of the screen.
        layoutParams.addRule(RelativeLayout.BELOW, KEY_TITLE_BAR);
        layout.addView(contentLayout, layoutParams);
        
        //scrollview里面添加relativlayout
        RelativeLayout insideLayout = new RelativeLayout(activity);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // A ScrollView holds a single child, so every form row goes inside this one
        // RelativeLayout.
        contentLayout.addView(insideLayout,layoutParams);
        
        // Bank info header; the rows below align to it
        RelativeLayout wrapperLayout = new RelativeLayout(activity);
        // Every following row copies this header's left and right edges through ALIGN_LEFT and
        // ALIGN_RIGHT. Its 16px side margins therefore set the width of the whole form.
        wrapperLayout.setId(KEY_BANK_INFO);
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            82);
        layoutParams.leftMargin   = 16;
        layoutParams.topMargin    = 10;
        layoutParams.rightMargin  = 16;
        layoutParams.bottomMargin = 5;
        insideLayout.addView(wrapperLayout, layoutParams);
        
        ImageView bankLogo = new ImageView(activity);
        bankLogo.setId(KEY_BANK_LOGO);
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 12;
        wrapperLayout.addView(bankLogo, layoutParams);
        
        // TextView for bankName
        TextView bankName = new TextView(activity);
        bankName.setId(KEY_BANK_NAME);
        bankName.setText("中国农业银行信用卡");
    	bankName.setTextColor(0xff404040);
    	bankName.setTextSize(20);
        layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 14;
        // The bank name needs the logo's id to be set before layout, or RIGHT_OF has nothing to
        // resolve.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, KEY_BANK_LOGO);
        wrapperLayout.addView(bankName,layoutParams);
        
        // TextView for accountNo
        TextView accountNo = new TextView(activity);
        accountNo.setId(KEY_ACCOUNT_NO);
        accountNo.setText("6228480000000000");
        accountNo.setTextColor(0xff404040);
        accountNo.setTextSize(18);
        layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The account number starts at the same x as the bank name, under it, so both stay clear
        // of the logo.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_NAME);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_BANK_NAME);
        wrapperLayout.addView(accountNo,layoutParams);
        //Layout of user_name
    	RelativeLayout layout_user_name=new RelativeLayout(activity);
    	layout_user_name.setId(KEY_USER_NAME_BG);
    	layout_user_name.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_SINGLE_INPUT_BG));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        // Each input row is 72px tall and spans the header's width. The rows chain downward
        // through BELOW, so moving a row means moving the BELOW ids of its neighbours as well.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_BANK_INFO);
        insideLayout.addView(layout_user_name, layoutParams);
        
        // The name allows at most 16 characters. In this call -1 is passed where the other rows
        // pass an input type.
        RelativeLayout layout_user_name_input=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(16)},KEY_USER_NAME,KEY_USER_NAME_EDIT,-1,"姓名",null,null);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout_user_name.addView(layout_user_name_input,layoutParams);
        //Layout of identity_no
    	RelativeLayout layout_identity_no=new RelativeLayout(activity);
    	layout_identity_no.setId(KEY_IDENTITY_NO_BG);
    	layout_identity_no.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_SINGLE_INPUT_BG));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        // From here on each row has a 12px gap above it. The first row sits directly under the
        // header and has none.
        layoutParams.topMargin = 12;
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_USER_NAME_BG);
        insideLayout.addView(layout_identity_no,layoutParams);
        // The identity number allows up to 18 characters. Only its length is limited; this call
        // passes no digit-only listener.
        RelativeLayout layout_identity_no_input=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(18)},KEY_IDENTITY_NO,KEY_IDENTITY_NO_EDIT,-1,"身份证号码",null,null);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout_identity_no.addView(layout_identity_no_input,layoutParams);
        //Layout of valid_thru
    	RelativeLayout layout_valid_thru=new RelativeLayout(activity);
    	layout_valid_thru.setId(KEY_VALID_THRU_BG);
    	layout_valid_thru.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_SINGLE_INPUT_BG));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        layoutParams.topMargin = 12;
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_IDENTITY_NO_BG);
        insideLayout.addView(layout_valid_thru,layoutParams);
        // Four digits with no separator, as the hint says: 05/15 is typed as 0515.
        // TYPE_CLASS_NUMBER brings up a numeric soft keyboard.
        RelativeLayout layout_valid_thru_input=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(4)},KEY_VALID_THRU,KEY_VALID_THRU_EDIT,InputType.TYPE_CLASS_NUMBER,"卡正面有效期，如05/15就输入0515",null,null);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout_valid_thru.addView(layout_valid_thru_input,layoutParams);
        //Layout of cvv2
    	RelativeLayout layout_cvv2=new RelativeLayout(activity);
    	// Unlike the other rows, the CVV2 row gets no background here. Only the 120px input on its
    	// left is given IMAGE_SINGLE_INPUT_BG through createInputLayout.
    	layout_cvv2.setId(KEY_CVV2_BG);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        layoutParams.topMargin = 12;
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_VALID_THRU_BG);
        insideLayout.addView(layout_cvv2,layoutParams);
        
        // The password variation masks the value. The DigitsKeyListener with false, false
        // accepts only unsigned whole numbers, and entry is capped at 4 characters.
        RelativeLayout layout_cvv2_input=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(4)},KEY_CVV2,KEY_CVV2_EDIT,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,"CVV2",new DigitsKeyListener(false, false),IMAGE_SINGLE_INPUT_BG);
        // The returned layout gets its own id so the tips image can anchor RIGHT_OF it. KEY_CVV2
        // and KEY_CVV2_EDIT were already used for the views inside it.
        layout_cvv2_input.setId(KEY_CVV2_SHOW);
        layoutParams = new RelativeLayout.LayoutParams(
                120,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout_cvv2.addView(layout_cvv2_input,layoutParams);
        
        TextView cvv2Text = new TextView(activity);
        cvv2Text.setId(KEY_CVV2_SHOW_TEXT);
        cvv2Text.setText("卡背面签名栏\n后三位数字");
		// A fixed 126px for the hint text pinned to the right. Together with the 120px input on
		// the left, it leaves the middle for the tips image.
		layoutParams = new RelativeLayout.LayoutParams(126,  RelativeLayout.LayoutParams.FILL_PARENT);
		cvv2Text.setTextColor(0xff7f7f7f);
		cvv2Text.setTextSize(14);
		cvv2Text.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		layout_cvv2.addView(cvv2Text, layoutParams);

	    ImageView imageCvv2Tips = new ImageView(activity);
	    imageCvv2Tips.setId(KEY_CVV2_TIPS);
	    String cvv2TipsImageFile = AppState.imageDir + IMAGE_CVV2_TIPS;
	    imageCvv2Tips.setBackgroundDrawable(ImageLoader.getDrawable(activity, cvv2TipsImageFile));
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT);
        // The image fills the gap between the input and the hint text. With FILL_PARENT and both
        // side rules, its width is the row width minus 120, minus 126, minus the 16px margin.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, KEY_CVV2_SHOW);
        layoutParams.addRule(RelativeLayout.LEFT_OF, KEY_CVV2_SHOW_TEXT);
		layoutParams.leftMargin = 16;
		layout_cvv2.addView(imageCvv2Tips, layoutParams);

        //Layout of reserved_mobile
    	RelativeLayout layout_reserved_mobile=new RelativeLayout(activity);
    	layout_reserved_mobile.setId(KEY_RESERVED_MOBILE_BG);
    	layout_reserved_mobile.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_SINGLE_INPUT_BG));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        layoutParams.topMargin = 12;
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        // The mobile row follows the CVV2 row and caps entry at 11 characters on a numeric
        // keyboard.
        layoutParams.addRule(RelativeLayout.BELOW, KEY_CVV2_BG);
        insideLayout.addView(layout_reserved_mobile,layoutParams);
        RelativeLayout layout_reserved_mobile_input=AppUtils.createInputLayout(activity,new InputFilter[]{new InputFilter.LengthFilter(11)},KEY_RESERVED_MOBILE,KEY_RESERVED_MOBILE_EDIT,InputType.TYPE_CLASS_NUMBER,"银行预留手机号",null,null);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout_reserved_mobile.addView(layout_reserved_mobile_input,layoutParams);
       
        //Layout of agreement
        RelativeLayout layout_agreement=new RelativeLayout(activity);
        layout_agreement.setId(KEY_AGREEMENT_BG);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                72);
        // The agreement row has no top margin and no background. Its children are laid out left to
        // right: prompt, name, checkbox.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_RESERVED_MOBILE_BG);
        insideLayout.addView(layout_agreement,layoutParams);
        
        // TextView for agreement prompt
        TextView agreeText = new TextView(activity);
        agreeText.setId(KEY_AGREEMENT_NOTE);
        agreeText.setText("同意");
        agreeText.setTextSize(18);
    	agreeText.setTextColor(0xff404040);
        agreeText.setGravity(Gravity.CENTER_VERTICAL);    
        layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.FILL_PARENT);
        layout_agreement.addView(agreeText,layoutParams);
        
 
        // TextView for agreement name
        TextView agreementName = new TextView(activity);
        agreementName.setId(KEY_AGREEMENT_NAME);
        agreementName.setText("《示例快捷支付协议》");
        agreementName.setTextSize(18);
    	agreementName.setTextColor(0xff106ab2);
        agreementName.setGravity(Gravity.CENTER_VERTICAL); 
        layoutParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, KEY_AGREEMENT_NOTE);
        layoutParams.leftMargin = 10;  
        layout_agreement.addView(agreementName,layoutParams);
        
        CheckBox userProtocol=new CheckBox(activity);
        userProtocol.setId(KEY_AGREEMENT_CHECKED);
        // The checkbox starts checked, so the agreement is accepted by default until the user
        // unticks it.
        userProtocol.setChecked(true);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 18;  
        layoutParams.addRule(RelativeLayout.RIGHT_OF, KEY_AGREEMENT_NAME);
        layout_agreement.addView(userProtocol,layoutParams);
        
        //添加首次支付请确认已开通工银E支付
        TextView userNote=new TextView(activity);
        userNote.setId(KEY_USER_NOTE);
        userNote.setGravity(Gravity.CENTER_VERTICAL); 
        userNote.setText("注：首次支付请确认已开通工银E支付，如果未开通");
        userNote.setTextColor(0xff404040);
        userNote.setTextSize(12);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The note and the link below it take the agreement row's edges. Because they are
        // WRAP_CONTENT, their height depends on how the text wraps at that width.
        layoutParams.addRule(RelativeLayout.BELOW, KEY_AGREEMENT_BG);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_AGREEMENT_BG);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_AGREEMENT_BG);
        insideLayout.addView(userNote, layoutParams);
        
        //添加工开通用户交叉链接
        TextView userLink=new TextView(activity);
        userLink.setId(KEY_USER_LINK);
        userLink.setGravity(Gravity.CENTER_VERTICAL); 
        userLink.setText("点此开通");
        userLink.setTextColor(0xff6699cc);
        userLink.setTextSize(12);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_USER_NOTE);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_USER_NOTE);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_USER_NOTE);
        insideLayout.addView(userLink, layoutParams);
	
        //nextButton
        Drawable onDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON);
        Drawable focusDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON+"_press");
        Drawable offDrawable=ImageLoader.getDrawable(activity,AppState.imageDir + IMAGE_BUTTON+"_grey");
        
        Button nextButton = new Button(activity);
        nextButton.setId(KEY_NEXT_BUTTON);
        nextButton.setText("下一步");
        nextButton.setTextSize(22);
        nextButton.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff,0xffffffff,0xffffffff,0xffa6a6a6));
        nextButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,onDrawable, focusDrawable, null, offDrawable));
        layoutParams = new RelativeLayout.LayoutParams(
	    	RelativeLayout.LayoutParams.FILL_PARENT,
	        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, KEY_BANK_INFO);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, KEY_BANK_INFO);
        // The next button hangs below the link, the last text line, with a 12px gap.
        layoutParams.addRule(RelativeLayout.BELOW, KEY_USER_LINK);
        layoutParams.topMargin=12;
        insideLayout.addView(nextButton, layoutParams); 
         
        // A 20px empty strip under the button, so the end of the scrolled content does not sit
        // flush against the button.
        RelativeLayout layout_bottom_end=new RelativeLayout(activity);
        layout_bottom_end.setId(KEY_BOTTOM_END);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                20);
        layoutParams.addRule(RelativeLayout.BELOW, KEY_NEXT_BUTTON);
        insideLayout.addView(layout_bottom_end, layoutParams);

        
        // KeyBoard
        KeyboardLayout keyBoardLayout = new KeyboardLayout();
        // The keyboard is added to the root after the scroll view and pinned to the bottom. It is
        // drawn over the lower part of the scroll area rather than shrinking it.
        LinearLayout keyboard = keyBoardLayout.buildKeyboard(activity);
        keyboard.setBackgroundColor(Color.BLACK);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout.addView(keyboard, layoutParams);

        // Hidden spacer below the next button
        RelativeLayout layoutDown = new RelativeLayout(activity);
        layoutDown.setId(KEY_DOWN);
        layoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.FILL_PARENT,
        		AppState.screenHeight / 5 * 2);
            // Both this spacer and the bottom strip hang BELOW the next button, so they overlap
            // rather than stack.
            layoutParams.addRule(RelativeLayout.BELOW, KEY_NEXT_BUTTON);
        insideLayout.addView(layoutDown, layoutParams);
        layoutDown.setVisibility(View.GONE);

        return layout;
    }
	
}
