/*
 * Builds the SMS code verification screen. The shared action bar is pinned at the top. Below it, a
 * scroll view holds a hint line, a row with a 6-digit numeric code input and a "get code" button,
 * a full-width pay button, and two small notice lines. Every placement is a RelativeLayout rule
 * that names another view's id (160001 to 160009). Changing an id therefore means updating each
 * rule that refers to it. No listeners or data are attached; the returned root is only the view
 * tree.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class SmsVerifyLayout {

    @SuppressWarnings("deprecation")
    public RelativeLayout buildVerifyLayout(Activity act) {
        RelativeLayout root = new RelativeLayout(act);
        root.setBackgroundDrawable(ImageLoader.getDrawable(act, AppState.imageDir + "a00000bg"));
        // ActionBarLayout returns a fresh bar whose own buttons keep ids 150000 to 150002. Only
        // the bar container gets 160001 here.
        RelativeLayout head = new ActionBarLayout().buildActionBar(act);
        
        head.setId(160001);
        RelativeLayout.LayoutParams headParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        headParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        root.addView(head, headParam);
        
        ScrollView scrollView = new ScrollView(act);
       
        scrollView.setId(160002);
       
        RelativeLayout.LayoutParams scrollViewParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // BELOW 160001 keeps the scrolling area under the bar, and MATCH_PARENT lets it take the
        // remaining height.
        scrollViewParam.addRule(RelativeLayout.BELOW, 160001);
     
        root.addView(scrollView, scrollViewParam);

        RelativeLayout container = new RelativeLayout(act);
       
        // A ScrollView takes a single direct child, so all scrollable content goes into this one
        // container.
        scrollView.addView(container, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView hint = new TextView(act);
      
        hint.setId(160003);
        
        hint.setGravity(Gravity.CENTER_VERTICAL);
        // The %1$s placeholder is shown literally; setText performs no formatting.
        hint.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
        hint.setTextColor(0xff404040);
        hint.setTextSize(18);
        RelativeLayout.LayoutParams hintParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // The 22 px side margins set the content width. The code row, pay button and notices align
        // to this view's left and right edges, so they inherit the same inset.
        hintParam.leftMargin = 22;
        hintParam.topMargin = 10;
        hintParam.rightMargin = 22;
        container.addView(hint, hintParam);

       
        RelativeLayout cardLayout = new RelativeLayout(act);
     
        cardLayout.setId(160004);
      
        RelativeLayout.LayoutParams cardLayoutParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 82);
        cardLayoutParam.addRule(RelativeLayout.ALIGN_LEFT, 160003);
        cardLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
        cardLayoutParam.topMargin = 30;
        cardLayoutParam.addRule(RelativeLayout.BELOW, 160003);
        container.addView(cardLayout, cardLayoutParam);

        // The LengthFilter caps input at 6 characters, and TYPE_CLASS_NUMBER requests a numeric
        // keyboard. Ids 160005 and 160008 are handed to AppUtils for the views it creates.
        RelativeLayout editView =
                AppUtils.createInputLayout(act, new InputFilter[] { new InputFilter.LengthFilter(6) },
                        160005, 160008, InputType.TYPE_CLASS_NUMBER, "输入验证码", null,
                        "a00000single_input_bg_img");
        // The input and the button are each half the screen width minus 26. On a 1080 px screen
        // the row is 1080 - 44 = 1036 px wide and each child is 514 px, which leaves an 8 px gap
        // between them.
        cardLayout.addView(editView, new RelativeLayout.LayoutParams( AppState.screenWidth / 2 - 26,
                LayoutParams.MATCH_PARENT));

        Button getVerCode = new Button(act);
    
        getVerCode.setId(160006);
      
        getVerCode.setText("获取短信验证码");
      
        getVerCode.setTextSize(18);
        
        getVerCode.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE,
                Color.WHITE, 0xffa6a6a6));
    
        // the built state drawable is not used; the button starts with the grey background
        ButtonStateFactory.createStateDrawable(act,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom"),
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_press"), null,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_grey"));
        
        // A single fixed image is set rather than a state list, so this button's background does
        // not change when pressed or disabled.
        getVerCode.setBackgroundDrawable(ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_grey"));
       
        RelativeLayout.LayoutParams vcodeParam =
                new RelativeLayout.LayoutParams( AppState.screenWidth / 2 - 26,
                        LayoutParams.MATCH_PARENT);
        // Only the button gets ALIGN_PARENT_RIGHT. The input has no rule and stays at the row's
        // left edge.
        vcodeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cardLayout.addView(getVerCode, vcodeParam);

        Button payButton = new Button(act);
    
        payButton.setId(160007);
     
        payButton.setText("确定支付");
  
        payButton.setTextSize(22);
   
        payButton.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE, Color.WHITE,
                Color.WHITE, 0xffa6a6a6));
       
        payButton.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(act,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom"),
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_press"), null,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_grey")));
       
        RelativeLayout.LayoutParams payParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
       
        payParam.addRule(RelativeLayout.ALIGN_LEFT, 160003);
        payParam.addRule(RelativeLayout.ALIGN_RIGHT, 160003);
        // The pay button sits 32 px below the code row (160004) and spans the hint's width.
        payParam.addRule(RelativeLayout.BELOW, 160004);
        payParam.topMargin = 32;
        container.addView(payButton, payParam);

        TextView warn = new TextView(act);
        
        warn.setId(160009);
        
        warn.setGravity(Gravity.CENTER_VERTICAL);
        warn.setText("注：首次支付请确认已开通工银E支付，如果未开通");
        warn.setTextColor(0xff404040);
        warn.setTextSize(12);
       
        RelativeLayout.LayoutParams warnParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
     
        hintParam.leftMargin = 16;
        hintParam.topMargin = 10;
        hintParam.rightMargin = 16;
       
        // Each notice line is chained below the previous view and copies its left and right edges.
        // The warning follows the pay button, and the link-coloured line follows the warning.
        warnParam.addRule(RelativeLayout.BELOW, 160007);
        warnParam.addRule(RelativeLayout.ALIGN_LEFT, 160007);
        warnParam.addRule(RelativeLayout.ALIGN_RIGHT, 160007);
        container.addView(warn, warnParam);

        TextView content = new TextView(act);
        
        content.setId(1600010);

        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setText("点此开通");
        content.setTextColor(0xff6699cc);
        content.setTextSize(12);
        

        RelativeLayout.LayoutParams contentParam =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        
        // The blue "click to open" line is placed under the warning (160009) and matches its
        // edges.
        contentParam.addRule(RelativeLayout.BELOW, 160009);
        contentParam.addRule(RelativeLayout.ALIGN_LEFT, 160009);
        contentParam.addRule(RelativeLayout.ALIGN_RIGHT, 160009);
        container.addView(content, contentParam);

        return root;
    }
}
