/*
 * Assembles a whole payment screen from the other page builders and returns it as one
 * RelativeLayout. A title bar from TitleBarView sits at the top. Below it, a ScrollView holds the
 * order panel from OrderInfoView, followed by a body with a bank chooser, a card number field, a
 * hint line, a disabled next button and a hidden area under that button. The keypad from
 * KeyboardView is attached to the root rather than the scroll content, and it stays hidden as
 * built. Views that other views are positioned against get their ids before the rules naming those
 * ids are added.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.graphics.Color;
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

public class PaymentPageView {

    /**
     * Returns a root with no parent. Ids such as next_btn, bank_number and the keypad ids are what
     * code elsewhere can use to find the pieces built here.
     */
    public View buildPaymentPage(Activity context) {
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));

        RelativeLayout titleLayout = new TitleBarView().buildTitleBarLayout(context);
        titleLayout.setId(R.id.title_layout_id);
        rootLayout.addView(titleLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setId(R.id.scroll_layout_id);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The rule names R.id.title_layout_id directly, so it depends on titleLayout having
        // received that id above. Without that id the rule has no anchor, and the scroll view
        // would start at the top under the title bar.
        rp.addRule(RelativeLayout.BELOW, R.id.title_layout_id);
        rootLayout.addView(scrollView, rp);

        RelativeLayout infoLayout = new RelativeLayout(context);
        // The scroll view hosts this single RelativeLayout, and all scrolling content is added
        // inside it.
        scrollView.addView(infoLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        View orderInfoLayout = new OrderInfoView().buildOrderInfo(context);
        orderInfoLayout.setId(R.id.order_info_layout_id);
        orderInfoLayout.setBackgroundColor(0xfffef6e6);
        RelativeLayout.LayoutParams odParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 20 px bottom padding separates the order panel from the divider line that starts the
        // body.
        orderInfoLayout.setPadding(0, 0, 0, 20);
        infoLayout.addView(orderInfoLayout, odParams);

        RelativeLayout bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(R.id.body_layout_id);
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The body is placed below the order panel through the id set on the returned view a few
        // statements earlier.
        rp.addRule(RelativeLayout.BELOW, R.id.order_info_layout_id);
        infoLayout.addView(bodyLayout, rp);
        TextView horizontalSplit = new TextView(context);
        horizontalSplit.setBackgroundColor(0xffcfcfcf);
        // A grey strip 1 px high serves as the divider along the top of the body.
        bodyLayout.addView(horizontalSplit, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1));

        RelativeLayout bankListLayout = new RelativeLayout(context);
        bankListLayout.setId(R.id.bank_list_layout_id);
        bankListLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000two_inputs_bg_img"));
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                160);
        rp.leftMargin = 22;
        rp.rightMargin = 22;
        rp.topMargin = 26;
        bodyLayout.addView(bankListLayout, rp);

        RelativeLayout chooseBankLayout = new RelativeLayout(context);
        chooseBankLayout.setId(R.id.choose_bank_layout_id);
        chooseBankLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000choose_bank_btn_img"));
        bankListLayout.addView(chooseBankLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 82));

        ImageView bankIconView = new ImageView(context);
        bankIconView.setId(R.id.bank_icon_view_id);
        rp = new RelativeLayout.LayoutParams(54, 54);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.leftMargin = 10;
        chooseBankLayout.addView(bankIconView, rp);
        // Hidden at build time, and no image is set on it here.
        bankIconView.setVisibility(View.GONE);

        TextView bankTextView = new TextView(context);
        bankTextView.setId(R.id.bank_text_view_id);
        bankTextView.setText("请选择银行");
        bankTextView.setTextColor(0xff404040);
        bankTextView.setTextSize(20);
        bankTextView.setGravity(Gravity.CENTER_VERTICAL);
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 82);
        rp.leftMargin = 16;
        rp.rightMargin = 16;
        rp.addRule(RelativeLayout.RIGHT_OF, bankIconView.getId());
        chooseBankLayout.addView(bankTextView, rp);

        // AppUtils.createInputLayout builds the card number row. The LengthFilter limits typed
        // input to 23 characters, and the other arguments are interpreted by that helper.
        RelativeLayout cardNumberInputLayout = AppUtils.createInputLayout(context, 
        							new InputFilter[]{ new InputFilter.LengthFilter(23)}, 
                                    700007, R.id.bank_number, 0, 
                                    "输入银行卡号", null, null);
        rp =  new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 78);
        rp.rightMargin = 16;
        rp.leftMargin = 6;
        // Placed below the chooser through its id, so this row starts 82 px down inside the 160 px
        // frame and ends exactly at its bottom.
        rp.addRule(RelativeLayout.BELOW,R.id.choose_bank_layout_id);
        bankListLayout.addView(cardNumberInputLayout, rp);

        TextView tipText = new TextView(context);
        tipText.setId(R.id.tip_text_id);
        tipText.setText("请按提示完成支付操作");
        tipText.setTextColor(0xff7f7f7f);
        tipText.setTextSize(16);
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.topMargin = 16;
        // Aligning left and right to bankListLayout gives the hint the same width as the bank
        // block, including its 22 px side margins.
        rp.addRule(RelativeLayout.ALIGN_LEFT, bankListLayout.getId());
        rp.addRule(RelativeLayout.ALIGN_RIGHT, bankListLayout.getId());
        rp.addRule(RelativeLayout.BELOW, bankListLayout.getId());
        bodyLayout.addView(tipText, rp);

        Button nextBtn = new Button(context);
        nextBtn.setId(R.id.next_btn);
        nextBtn.setText("下一步");
        nextBtn.setTextSize(24);
        nextBtn.setTextColor(ButtonStateFactory.createColorStateList(Color.WHITE,
                Color.WHITE, Color.WHITE, 0xffa6a6a6));
        nextBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(context,
        		ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom"),
        		ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press"),
        		null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey")));
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_LEFT, bankListLayout.getId());
        rp.addRule(RelativeLayout.ALIGN_RIGHT, bankListLayout.getId());
        rp.addRule(RelativeLayout.BELOW, tipText.getId());
        rp.topMargin = 26;
        // Starts disabled, so the button ignores clicks until code elsewhere calls
        // setEnabled(true).
        nextBtn.setEnabled(false);
        bodyLayout.addView(nextBtn, rp);
        
        LinearLayout keyboardLayout = new KeyboardView().buildKeyboard(context);
        // Black background behind the keys. The keypad is still GONE as returned by KeyboardView,
        // so it takes no space until shown.
        keyboardLayout.setBackgroundColor(0xff000000);
        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Added to rootLayout, not to the scroll view, so the keypad stays at the screen bottom
        // and can overlap the scrolling content.
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rootLayout.addView(keyboardLayout, rp);
        
        RelativeLayout bankListProgressBarLayout = new RelativeLayout(context);
        bankListProgressBarLayout.setId(R.id.bank_list_progress_bar_layout_id);
        rp = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, 
        		AppState.screenHeight / 5 * 2);
        // Sits below the next button in the scrolling body. While GONE it adds no height, and once
        // shown it lengthens the scrollable content.
        rp.addRule(RelativeLayout.BELOW, R.id.next_btn);
        bodyLayout.addView(bankListProgressBarLayout, rp);
        bankListProgressBarLayout.setVisibility(View.GONE);
        return rootLayout;
    }
}
