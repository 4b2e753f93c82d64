/*
 * Builds the SMS-verification screen in code: a title bar from TitleBarLayout is pinned at the
 * top, with a ScrollView below holding a RelativeLayout of stacked rows. Each row is placed by a
 * BELOW rule on the id of the row above, so the ids on the description, the input row and the
 * confirm button fix the vertical order. Changing one of those ids detaches everything under it.
 * The input row splits the width between a six-digit numeric field from AppUtils.createInputLayout
 * and a send-code button. Two small note lines close the page under the confirm button.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class SmsVerifyLayout {
  public RelativeLayout buildView(Activity activity) {
    RelativeLayout smsVerifyLayout = new RelativeLayout(activity);
    smsVerifyLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg"));

    TitleBarLayout titleBarLayout = new TitleBarLayout();
    RelativeLayout titleLayout = titleBarLayout.buildView(activity);
    // The scroll view's BELOW rule refers to this id, so it must be set before that rule takes
    // effect at layout time.
    titleLayout.setId(R.id.smsverify_title);
    LayoutParams lp_title = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//对齐父容器上部
    smsVerifyLayout.addView(titleLayout, lp_title);

    ScrollView sv = new ScrollView(activity);
    sv.setId(R.id.smsverify_sv);
    LayoutParams lp_sv = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    lp_sv.addRule(RelativeLayout.BELOW, R.id.smsverify_title);
    smsVerifyLayout.addView(sv,lp_sv);

    RelativeLayout contentLayout = new RelativeLayout(activity);
    LayoutParams lp_content = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    // A ScrollView takes a single direct child, so every row below is added to contentLayout
    // rather than to sv.
    sv.addView(contentLayout, lp_content);

    TextView tv_describe = new TextView(activity);
    tv_describe.setId(R.id.smsverify_describe);
    tv_describe.setGravity(Gravity.CENTER_VERTICAL);
    // setText does no formatting, so the %1$s placeholder is shown literally unless the text is
    // replaced later.
    tv_describe.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证");
    tv_describe.setTextColor(0xff404040);
    tv_describe.setTextSize(18);
    // The description has no BELOW rule, so it anchors the top of the scroll content 10 pixels
    // down. It is a fixed 96 pixels tall with 16-pixel side insets that the rows below copy
    // through ALIGN_LEFT and ALIGN_RIGHT.
    LayoutParams lp_describe = new LayoutParams(LayoutParams.FILL_PARENT, 96);
      lp_describe.leftMargin=16;
      lp_describe.topMargin=10;
      lp_describe.rightMargin=16;
    contentLayout.addView(tv_describe, lp_describe);

    RelativeLayout subContentLayout = new RelativeLayout(activity);
    subContentLayout.setId(R.id.smsverify_subcontent);
    LayoutParams lp_subcontent = new LayoutParams(LayoutParams.FILL_PARENT, 72);
    // Matching the description's edges gives this 72-pixel row the same 16-pixel inset; it sits 30
    // pixels under the description.
    lp_subcontent.addRule(RelativeLayout.ALIGN_LEFT,R.id.smsverify_describe);
    lp_subcontent.addRule(RelativeLayout.ALIGN_RIGHT,R.id.smsverify_describe);
    lp_subcontent.topMargin=30;
    lp_subcontent.addRule(RelativeLayout.BELOW, R.id.smsverify_describe);
    contentLayout.addView(subContentLayout, lp_subcontent);

    // LengthFilter(6) caps the entry at six characters and TYPE_CLASS_NUMBER requests a numeric
    // keyboard. The two ids are passed to the helper for the container and the field.
    RelativeLayout smsInputLayout = AppUtils.createInputLayout(activity, new InputFilter[] { new LengthFilter(6) }, R.id.smsverifycode_div, R.id.smsverifycode_input,
        InputType.TYPE_CLASS_NUMBER, "输入验证码", null, "a00000single_input_bg_img");
    // Integer division sets each half's width. On a 720-pixel screen, 720/2 - 26 = 334, and the
    // row is 720 - 32 = 688 wide, leaving a 20-pixel gap between field and button. The field has
    // no alignment rule, so it sits at the row's left edge.
    LayoutParams lp_sms_input = new LayoutParams(AppState.screenWidth/2-26, LayoutParams.FILL_PARENT);
    subContentLayout.addView(smsInputLayout, lp_sms_input);

    Button btn_sms = new Button(activity);
    btn_sms.setId(R.id.smsverifycode_button);
    btn_sms.setText("获取短信验证码");
    btn_sms.setTextSize(16);
    btn_sms.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
    ButtonStateFactory.createStateDrawable(activity, ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), ImageLoader
        .getDrawable(activity, AppState.imageDir+"a00000bottom_press"), null, ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey"));
    // The background set here is the single grey image, so this line gives the button no separate
    // pressed look.
    btn_sms.setBackgroundDrawable(ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom_grey"));
    LayoutParams lp_btn_sms = new LayoutParams(AppState.screenWidth/2-26, LayoutParams.FILL_PARENT);
    // ALIGN_PARENT_RIGHT puts the button at the row's right edge, opposite the input field.
    lp_btn_sms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    subContentLayout.addView(btn_sms, lp_btn_sms);

    Button btn_confirm = new Button(activity);
    btn_confirm.setId(R.id.smsverify_confirm);
    btn_confirm.setText("确定支付");
    btn_confirm.setTextSize(22);
    btn_confirm.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
    btn_confirm.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity, ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom"), ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"),
        null, ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_grey")));
    LayoutParams lp_confirm = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp_confirm.addRule(RelativeLayout.ALIGN_LEFT,R.id.smsverify_describe);
    lp_confirm.addRule(RelativeLayout.ALIGN_RIGHT,R.id.smsverify_describe);
    // The confirm button goes 32 pixels below the input row, with its edges matched to the
    // description's inset.
    lp_confirm.addRule(RelativeLayout.BELOW, R.id.smsverify_subcontent);
    lp_confirm.topMargin=32;
    contentLayout.addView(btn_confirm, lp_confirm);

    TextView tv_describe2 = new TextView(activity);
    tv_describe2.setId(R.id.smsverify_describe2);
    tv_describe2.setGravity(Gravity.CENTER_VERTICAL);
    tv_describe2.setText("注：首次支付请确认已开通工银E支付，如果未开通");
    tv_describe2.setTextColor(0xff404040);
    tv_describe2.setTextSize(12);
    LayoutParams lp_describe2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp_describe.leftMargin=16;
    lp_describe.topMargin=10;
    lp_describe.rightMargin=16;
    // The first note line takes its position and width from the confirm button through these three
    // rules.
    lp_describe2.addRule(RelativeLayout.BELOW, R.id.smsverify_confirm);
    lp_describe2.addRule(RelativeLayout.ALIGN_LEFT,R.id.smsverify_confirm);
    lp_describe2.addRule(RelativeLayout.ALIGN_RIGHT,R.id.smsverify_confirm);
    contentLayout.addView(tv_describe2, lp_describe2);

    TextView tv_describe3 = new TextView(activity);
    tv_describe3.setId(R.id.smsverify_describe3);
    tv_describe3.setGravity(Gravity.CENTER_VERTICAL);
    tv_describe3.setText("点此开通");
    tv_describe3.setTextColor(0xff6699cc);
    tv_describe3.setTextSize(12);
    LayoutParams lp_describe3 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The second note line stacks under the first through its id and is coloured blue. No click
    // handler is set on it here.
    lp_describe3.addRule(RelativeLayout.BELOW, R.id.smsverify_describe2);
    lp_describe3.addRule(RelativeLayout.ALIGN_LEFT,R.id.smsverify_describe2);
    lp_describe3.addRule(RelativeLayout.ALIGN_RIGHT,R.id.smsverify_describe2);
    contentLayout.addView(tv_describe3, lp_describe3);

    return smsVerifyLayout;
  }
}
