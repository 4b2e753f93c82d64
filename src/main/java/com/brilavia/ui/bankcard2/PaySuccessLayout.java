/*
 * Builds the payment-success screen in code. The root is a background-filled RelativeLayout with a
 * top bar pinned to the top and a ScrollView filling the space below it. Inside the scroll view, a
 * fixed-height row shows a logo beside a status message. A confirm button sits under that row,
 * matching its left and right edges. The ids set on the text and the button let them be looked up
 * in the returned view tree.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;

public class PaySuccessLayout {
  public RelativeLayout buildView(Activity activity) {
    RelativeLayout payLayout = new RelativeLayout(activity);
    payLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bg"));

    com.brilavia.ui.bankcard.TopBarLayout topBarLayout=new com.brilavia.ui.bankcard.TopBarLayout();
    RelativeLayout mTopBar=topBarLayout.buildLayout(activity);
    // The id has to be set here because the ScrollView's BELOW rule refers to it; without a
    // matching id the scroll view would start at the top and cover the bar.
    mTopBar.setId(R.id.pay_result_topbar);
    LayoutParams lp_title = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//对齐父容器上部
    payLayout.addView(mTopBar, lp_title);

    ScrollView sv = new ScrollView(activity);
    sv.setId(R.id.pay_result_sv);
    LayoutParams lp_sv = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    lp_sv.addRule(RelativeLayout.BELOW, R.id.pay_result_topbar);
    payLayout.addView(sv,lp_sv);

    RelativeLayout contentLayout = new RelativeLayout(activity);
    LayoutParams lp_content = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    // A ScrollView takes a single direct child, so all scrolling content goes into this one
    // RelativeLayout.
    sv.addView(contentLayout, lp_content);

    RelativeLayout contentView=new RelativeLayout(activity);
      contentView.setId(R.id.pay_result_mid);
      contentView.setPadding(20,0,20,0);
    // The height is a raw 138 pixels rather than dp. The 16-pixel margins plus the 20-pixel
    // padding inset the image and text 36 pixels from each side.
    LayoutParams lp_rlContnetView=new LayoutParams(LayoutParams.FILL_PARENT, 138);
      lp_rlContnetView.leftMargin=16;
      lp_rlContnetView.rightMargin=16;
    contentLayout.addView(contentView,lp_rlContnetView);

    ImageView mImage = new ImageView(activity);
    mImage.setId(R.id.pay_result_image);
    mImage.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir+"a00000pay_result_logo_img"));
    LayoutParams lp_img = new LayoutParams(60, 60);
    // A 60-pixel square centered vertically in the 138-pixel row leaves (138 - 60) / 2 = 39 pixels
    // above and below.
    lp_img.addRule(RelativeLayout.CENTER_VERTICAL);
    contentView.addView(mImage, lp_img);

    TextView mStateTxt=new TextView(activity);
      mStateTxt.setId(R.id.pay_result_state);
      // setText does no formatting, so the %1$s positional placeholder is displayed literally
      // unless the text is replaced later.
      mStateTxt.setText("您已经成功支付%1$s感谢您使用快钱支付");
      mStateTxt.setTextSize(16);
      mStateTxt.setGravity(Gravity.CENTER_VERTICAL);
      mStateTxt.setTextColor(0xff404040);
      LayoutParams lp_stateTxt=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      // RIGHT_OF depends on the image id set above, so the text fills the rest of the row 12
      // pixels after the logo. Gravity CENTER_VERTICAL centres the lines within the full row
      // height.
      lp_stateTxt.addRule(RelativeLayout.RIGHT_OF,R.id.pay_result_image);
      lp_stateTxt.leftMargin=12;
      contentView.addView(mStateTxt,lp_stateTxt);

    Button confirmBtn=new Button(activity);
    confirmBtn.setId(R.id.pay_result_btn);
    confirmBtn.setText("确定");
    confirmBtn.setTextSize(20);
    confirmBtn.setTextColor(ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6));
    confirmBtn.setBackgroundDrawable(ButtonStateFactory.createStateDrawable(activity,
        ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom"), ImageLoader.getDrawable(activity, AppState.imageDir+"a00000bottom_press"),null,
        ImageLoader.getDrawable(activity,AppState.imageDir+"a00000bottom_grey")));
    LayoutParams lp_confirmBtn = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // Aligning both edges to the row's id gives the button the row's width inside its 16-pixel
    // margins. BELOW with a 22-pixel top margin places it just under the row.
    lp_confirmBtn.addRule(RelativeLayout.ALIGN_LEFT, R.id.pay_result_mid);
    lp_confirmBtn.addRule(RelativeLayout.ALIGN_RIGHT, R.id.pay_result_mid);
    lp_confirmBtn.addRule(RelativeLayout.BELOW, R.id.pay_result_mid);
    lp_confirmBtn.topMargin=22;
    contentLayout.addView(confirmBtn, lp_confirmBtn);

    return payLayout;
  }
}
