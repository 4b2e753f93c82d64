/*
 * Builds, in code, the bank-card entry screen of a card payment. A full-screen RelativeLayout
 * holds the shared top bar, a ScrollView of form rows under it, and the keypad from KeyboardLayout
 * pinned to the bottom. Views are placed with RelativeLayout rules that point at the numeric ids
 * given by setId, so each id in the 120001–120033 range must stay unique within its parent and
 * match every rule that names it. The form rows stack by each naming the row above with BELOW, and
 * most of them borrow their left and right edges from the card head. createLayout keeps no state,
 * so each call builds a new view tree.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

/**
 * 此类为信用卡支付中填写银行卡页面的UI
 */
public class CardPayLayout {

    /**
     * Uses the Activity as the Context for every view and loads each image through ImageLoader
     * from AppState.imageDir plus a fixed file name.
     */
    public RelativeLayout createLayout(Activity context) {

        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000bg"));

        // 公用的头部
        RelativeLayout topBarLayout = new TopBarLayout().buildLayout(context);
        // The ScrollView's BELOW rule names 120001, so this id and that rule must change together.
        topBarLayout.setId(120001);
        LayoutParams topBarParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Verb-only rules such as ALIGN_PARENT_TOP need a non-zero subject such as
        // RelativeLayout.TRUE to take effect.
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mainLayout.addView(topBarLayout, topBarParams);

        // 中间填充数据
        ScrollView fillClientScroll = new ScrollView(context);
        fillClientScroll.setId(120002);
        // Fills the rest of the screen under the top bar. The keypad added later is a sibling
        // aligned to the parent bottom, so when shown it is drawn over the lower part of this
        // scroll view rather than shrinking it.
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        contentLayoutParams.addRule(RelativeLayout.BELOW, 120001);
        mainLayout.addView(fillClientScroll, contentLayoutParams);

        // A ScrollView takes one direct child, so every form row goes into this RelativeLayout,
        // and its own rules do the stacking.
        RelativeLayout fillClient = new RelativeLayout(context);
        fillClientScroll.addView(fillClient, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        // 1.卡头
        RelativeLayout cardHead = new RelativeLayout(context);
        cardHead.setId(120003);
        // The header is a fixed 62px tall, because LayoutParams sizes and margins are raw pixels,
        // not dp. Its 10px left and right margins become the side insets of every row that aligns
        // to 120003.
        LayoutParams cardHeadParams = new LayoutParams(LayoutParams.FILL_PARENT, 62);
        cardHeadParams.leftMargin = 10;
        cardHeadParams.topMargin = 10;
        cardHeadParams.rightMargin = 10;
        cardHeadParams.bottomMargin = 5;
        fillClient.addView(cardHead, cardHeadParams);

        // 卡logo
        ImageView cardLogo = new ImageView(context);
        cardLogo.setId(120004);
        LayoutParams cardLogoParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 6px top margin lowers the logo inside the 62px head.
        cardLogoParams.topMargin = 6;
        cardHead.addView(cardLogo, cardLogoParams);

        // 卡中文名
        TextView cardCnName = new TextView(context);
        cardCnName.setId(120005);
        cardCnName.setText("中国农业银行信用卡");
        cardCnName.setTextColor(0xff404040);
        // setTextSize with one argument is in scaled pixels (sp), unlike the pixel margins around
        // it.
        cardCnName.setTextSize(12);
        LayoutParams cardCnNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cardCnNameParams.leftMargin = 14;
        // The name sits 14px right of the logo and at the top of the head, since it has no
        // vertical rule.
        cardCnNameParams.addRule(RelativeLayout.RIGHT_OF, 120004);
        cardHead.addView(cardCnName, cardCnNameParams);

        // 卡号
        TextView cardNumber = new TextView(context);
        cardNumber.setId(120006);
        cardNumber.setText("6228480000000000");
        cardNumber.setTextColor(0xff404040);
        cardNumber.setTextSize(12);
        LayoutParams cardNumberParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Left-aligned with the name and directly under it, so the two texts form a column beside
        // the logo.
        cardNumberParams.addRule(RelativeLayout.ALIGN_LEFT, 120005);
        cardNumberParams.addRule(RelativeLayout.BELOW, 120005);
        cardHead.addView(cardNumber, cardNumberParams);

        // 2.持卡者姓名
        RelativeLayout cardHolderName = new RelativeLayout(context);
        cardHolderName.setId(120007);
        cardHolderName.setGravity(Gravity.CENTER_VERTICAL);
        // The row background is set on this wrapper, and the input built by createInputLayout is
        // stretched over it below.
        cardHolderName.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000single_input_bg_img"));
        LayoutParams cardHolderNameParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // FILL_PARENT width is narrowed by ALIGN_LEFT and ALIGN_RIGHT to the card head's span,
        // which is the parent width minus 10px on each side. For example, a 480px-wide form gives
        // a 460px row.
        cardHolderNameParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        cardHolderNameParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        cardHolderNameParams.addRule(RelativeLayout.BELOW, 120003);
        fillClient.addView(cardHolderName, cardHolderNameParams);

        // The length filter stops input after 16 characters. This call passes -1 where the numeric
        // rows pass an InputType constant.
        RelativeLayout holderNameContent = AppUtils.createInputLayout(context, new InputFilter[] {
                new InputFilter.LengthFilter(16) }, 120008, 120026, -1, "姓名",
                null, null);
        // FILL_PARENT on both axes makes the input fill the background row.
        cardHolderName.addView(holderNameContent, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // 3.持卡者身份证号
        RelativeLayout cardHolderID = new RelativeLayout(context);
        cardHolderID.setId(120009);
        cardHolderID.setGravity(Gravity.CENTER_VERTICAL);
        cardHolderID.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000single_input_bg_img"));
        LayoutParams cardHolderIDParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Each row after the first has an 8px gap above it. The first row relies on the head's 5px
        // bottom margin.
        cardHolderIDParams.topMargin = 8;
        cardHolderIDParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        cardHolderIDParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        cardHolderIDParams.addRule(RelativeLayout.BELOW, 120007);
        fillClient.addView(cardHolderID, cardHolderIDParams);

        // Caps input at 18 characters, again with -1 in the input-type slot.
        RelativeLayout holderIDContent = AppUtils.createInputLayout(context, new InputFilter[] {
                new InputFilter.LengthFilter(18) }, 120010, 120027, -1,
                "身份证号码", null, null);
        cardHolderID.addView(holderIDContent, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // 4.本卡有效期
        RelativeLayout cardValidDate = new RelativeLayout(context);
        cardValidDate.setId(120011);
        cardValidDate.setGravity(Gravity.CENTER_VERTICAL);
        cardValidDate.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000single_input_bg_img"));
        LayoutParams cardValidDateParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        cardValidDateParams.topMargin = 8;
        cardValidDateParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        cardValidDateParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        cardValidDateParams.addRule(RelativeLayout.BELOW, 120009);
        fillClient.addView(cardValidDate, cardValidDateParams);

        // Four numeric characters, month then year, as the hint text shows: 05/15 is typed as
        // 0515, which fills the 4-character limit exactly.
        RelativeLayout monthContent = AppUtils.createInputLayout(context, new InputFilter[] {
                new InputFilter.LengthFilter(4) }, 120012, 120028, InputType.TYPE_CLASS_NUMBER,
                "卡正面有效期，如05/15就输入0515", null, null);
        cardValidDate.addView(monthContent, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // 4.1 安全码
        RelativeLayout securityCode = new RelativeLayout(context);
        securityCode.setId(120013);
        // Unlike the input rows, this row has a fixed 50px height and no background of its own. It
        // holds three side-by-side views: the input, the hint image and the tip text.
        LayoutParams securityCodeParams = new LayoutParams(LayoutParams.FILL_PARENT, 50);
        securityCodeParams.topMargin = 8;
        securityCodeParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        securityCodeParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        securityCodeParams.addRule(RelativeLayout.BELOW, 120011);
        fillClient.addView(securityCode, securityCodeParams);

        // 安全码输入框
        RelativeLayout securityCodeInputLayout = AppUtils.createInputLayout(context,
                new InputFilter[] { new InputFilter.LengthFilter(4) }, 120014, 120029,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "CVV2",
                new DigitsKeyListener(false, false), "a00000single_input_bg_img");
        // Because the row has no background, only this input call passes a background image name.
        // DigitsKeyListener(false, false) accepts the digits 0 to 9 only, with no sign or decimal
        // point, and the password variation hides what is typed, up to 4 characters. The id is set
        // so the image below can anchor RIGHT_OF it.
        securityCodeInputLayout.setId(120031);
        // The input is 80px wide at the row's left edge, and FILL_PARENT height gives it the full
        // 50px.
        LayoutParams securityCodeInputParams = new LayoutParams(80, LayoutParams.FILL_PARENT);
        securityCode.addView(securityCodeInputLayout, securityCodeInputParams);

        // 文字
        TextView tips = new TextView(context);
        tips.setId(120016);
        // The newline splits the tip into two lines, centred vertically in the 50px row.
        tips.setText("卡背面签名栏\n后三位数字");
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        tips.setTextColor(0xff7f7f7f);
        tips.setTextSize(12);
        tips.setGravity(Gravity.CENTER_VERTICAL);
        // ALIGN_PARENT_RIGHT with no subject uses RelativeLayout.TRUE.
        tipsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        securityCode.addView(tips, tipsParams);

        // 图片
        ImageView tipImage = new ImageView(context);
        tipImage.setId(120015);
        tipImage.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000cvv2_tips_img"));
        LayoutParams imageParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        // FILL_PARENT width is bounded by the input on the left and the tip text on the right, so
        // the image's background stretches across the gap. For example, a 460px row with a 100px
        // tip leaves 460 - 80 - 10 - 100 = 270px.
        imageParams.addRule(RelativeLayout.RIGHT_OF, 120031);
        imageParams.addRule(RelativeLayout.LEFT_OF, 120016);
        imageParams.leftMargin = 10;
        securityCode.addView(tipImage, imageParams);

        // 5.预留手机号
        RelativeLayout phone = new RelativeLayout(context);
        phone.setId(120017);
        phone.setGravity(Gravity.CENTER_VERTICAL);
        phone.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000single_input_bg_img"));
        LayoutParams phoneParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = 8;
        phoneParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        phoneParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        // Hangs below the security-code row 120013, not the validity row, so the security-code row
        // stays in the chain.
        phoneParams.addRule(RelativeLayout.BELOW, 120013);
        fillClient.addView(phone, phoneParams);

        // Caps input at 11 characters with a numeric input type.
        RelativeLayout phoneContent = AppUtils.createInputLayout(context,
                new InputFilter[] { new InputFilter.LengthFilter(11) }, 120018, 120030,
                InputType.TYPE_CLASS_NUMBER, "银行预留手机号", null, null);
        phone.addView(phoneContent, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // 5.协议选择框
        RelativeLayout protocal = new RelativeLayout(context);
        protocal.setId(120019);
        protocal.setGravity(Gravity.CENTER_VERTICAL);
        // A fixed 52px row. The agree label and protocol text use FILL_PARENT height and are
        // centred vertically inside it.
        LayoutParams protocalParams = new LayoutParams(LayoutParams.FILL_PARENT, 52);
        protocalParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        protocalParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        protocalParams.addRule(RelativeLayout.BELOW, 120017);
        fillClient.addView(protocal, protocalParams);

        TextView agree_txt = new TextView(context);
        agree_txt.setId(120020);
        agree_txt.setText("同意");
        agree_txt.setTextSize(16);
        agree_txt.setTextColor(0xff404040);
        agree_txt.setGravity(Gravity.CENTER_VERTICAL);
        // The label has no horizontal rule, so it sits at the row's left edge, and the protocol
        // text and check box chain to its right.
        protocal.addView(agree_txt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

        TextView protocal_txt = new TextView(context);
        protocal_txt.setId(120021);
        protocal_txt.setText("《示例快捷支付协议》");
        protocal_txt.setTextSize(12);
        protocal_txt.setTextColor(0xFF106AB2);
        protocal_txt.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams protocal_txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        protocal_txtParams.addRule(RelativeLayout.RIGHT_OF, 120020);
        protocal_txtParams.leftMargin = 10;
        protocal.addView(protocal_txt, protocal_txtParams);

        CheckBox protocalChkBtn = new CheckBox(context);
        protocalChkBtn.setId(120022);
        // Starts checked, so the agreement stays ticked unless the user clears it.
        protocalChkBtn.setChecked(true);
        LayoutParams protocalChkParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Placed 14px right of the protocol text. With WRAP_CONTENT height and no vertical rule,
        // the row's CENTER_VERTICAL gravity centres it in the 52px row.
        protocalChkParams.leftMargin = 14;
        protocalChkParams.addRule(RelativeLayout.RIGHT_OF, 120021);
        protocal.addView(protocalChkBtn, protocalChkParams);

        // 开通提示
        TextView detail = new TextView(context);
        detail.setId(120032);
        detail.setGravity(Gravity.CENTER_VERTICAL);
        detail.setText("注：首次支付请确认已开通工银E支付，如果未开通");
        detail.setTextColor(0xFF404040);
        detail.setTextSize(12);
        LayoutParams detailParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Aligns to the protocol row rather than the card head. The edges are the same, since the
        // protocol row itself aligns to 120003.
        detailParams.addRule(RelativeLayout.BELOW, 120019);
        detailParams.addRule(RelativeLayout.ALIGN_LEFT, 120019);
        detailParams.addRule(RelativeLayout.ALIGN_RIGHT, 120019);
        fillClient.addView(detail, detailParams);

        TextView openNow = new TextView(context);
        openNow.setId(120033);
        openNow.setGravity(Gravity.CENTER_VERTICAL);
        openNow.setText("点此开通");
        openNow.setTextColor(0xFF6699CC);
        openNow.setTextSize(12);
        LayoutParams openNowParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Sits directly under the notice at the same width, in a lighter blue than the body text.
        openNowParams.addRule(RelativeLayout.BELOW, 120032);
        openNowParams.addRule(RelativeLayout.ALIGN_LEFT, 120032);
        openNowParams.addRule(RelativeLayout.ALIGN_RIGHT, 120032);
        fillClient.addView(openNow, openNowParams);

        // 下一步按钮
        Button nextStepBtn = new Button(context);
        nextStepBtn.setId(120023);
        nextStepBtn.setText("下一步");
        nextStepBtn.setTextSize(14);
        // Three of the four colours are white and one is grey. ButtonStateFactory decides which
        // button state each colour covers.
        ColorStateList nextStepColors = ButtonStateFactory.createColorStateList(0xFFFFFFFF,
                0xFFFFFFFF, 0xFFFFFFFF, 0xFFA6A6A6);
        nextStepBtn.setTextColor(nextStepColors);
        Drawable normal = ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000bottom");
        Drawable press = ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000bottom_press");
        Drawable disable = ImageLoader.getDrawable(context, AppState.imageDir
                + "a00000bottom_grey");
        // Builds the button background from the normal, pressed and grey images, with null passed
        // in the third slot.
        final Drawable bg = ButtonStateFactory.createStateDrawable(context, normal, press,
                null, disable);
        nextStepBtn.setBackgroundDrawable(bg);
        LayoutParams nextStepBtnParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        nextStepBtnParams.addRule(RelativeLayout.ALIGN_LEFT, 120003);
        nextStepBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, 120003);
        nextStepBtnParams.addRule(RelativeLayout.BELOW, 120033);
        // Leaves a 12px gap under the opening-link text, which is the last item of the text chain.
        nextStepBtnParams.topMargin = 12;
        fillClient.addView(nextStepBtn, nextStepBtnParams);

        RelativeLayout encryLayout = new RelativeLayout(context);
        encryLayout.setId(120024);
        // An empty 20px strip with its own id, placed below the button. Nothing is added to it
        // here.
        RelativeLayout.LayoutParams encryParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
        encryParams.addRule(RelativeLayout.BELOW, 120023);
        fillClient.addView(encryLayout, encryParams);

        // 键盘
        LinearLayout keyboardLayout = new KeyboardLayout().createKeyboard(context);
        keyboardLayout.setBackgroundColor(Color.BLACK);
        LayoutParams keyboardParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Added after the scroll view, so it is drawn on top of it. createKeyboard returns it
        // GONE, so until it is shown it takes no space.
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mainLayout.addView(keyboardLayout, keyboardParams);

        RelativeLayout placeHoder = new RelativeLayout(context);
        placeHoder.setId(120025);
        LayoutParams holderParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                AppState.screenHeight / 5 * 2);
        holderParams.addRule(RelativeLayout.BELOW, 120023);
        fillClient.addView(placeHoder, holderParams);
        // The spacer takes no room until it is made visible, and then it adds 2/5 of the screen
        // height of scrollable space under the button.
        placeHoder.setVisibility(View.GONE);
        // The caller gets only the root, and inner views can be found from it with findViewById
        // and the ids set above.
        return mainLayout;
    }
}
