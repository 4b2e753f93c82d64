/*
 * Builds the order summary header shown above the payment form: a RelativeLayout holding a short
 * panel with the goods name and amount, a long panel with labelled rows for goods name, price,
 * merchant name, time and order number, and an arrow ImageButton. Both panels are pinned to the
 * parent's bottom, so they occupy the same place. The short panel starts visible and the long one
 * starts GONE, so swapping their visibility switches between the brief and the detailed view. All
 * text is fixed in this method, and ids in the 600000 range let the rows anchor to one another and
 * let the views be found by id.
 */
package com.brilavia.ui.bankcard4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no fields; every call returns a new tree.
 */
public class ProductInfoView {

    public View createProductInfo(Activity activity) {
        // Root container that both panels and the arrow button share as their parent.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(0xFFFEF6E6);

        RelativeLayout short_product_info = new RelativeLayout(activity);
        // Short panel, visible by default. Its two children are positioned relative to its own
        // top-left corner.
        short_product_info.setId(600000);
        // goods name
        TextView goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600001);
        goodsNameTextView.setText("HTC野火手机");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        RelativeLayout.LayoutParams goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 22;
        goods_name_params.leftMargin = 22;
        // The name sits 22 px in from the left and the top, and the amount below aligns with it.
        short_product_info.addView(goodsNameTextView, goods_name_params);

        // amount
        TextView amountTextView = new TextView(activity);
        amountTextView.setId(600002);
        amountTextView.setText("2562.00元");
        amountTextView.setTextColor(0xFFD60017);
        amountTextView.setTextSize(20);
        RelativeLayout.LayoutParams amount_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        amount_params.addRule(RelativeLayout.ALIGN_LEFT, 600001);
        // The amount goes BELOW the name, 16 px lower, sharing its left edge. The rule only
        // resolves because both views are children of short_product_info.
        amount_params.addRule(RelativeLayout.BELOW, 600001);
        amount_params.topMargin = 16;
        short_product_info.addView(amountTextView, amount_params);

        RelativeLayout.LayoutParams short_product_info_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_BOTTOM pins the short panel to the header's bottom edge, the same place the
        // long panel uses.
        short_product_info_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(short_product_info, short_product_info_params);

        RelativeLayout long_product_info = new RelativeLayout(activity);
        long_product_info.setId(600004);
        // Starts GONE, so while hidden it takes no space and only the short panel shows.
        long_product_info.setVisibility(View.GONE);

        // goods name
        goodsNameTextView = new TextView(activity);
        // 600007 anchors the label column: every later label uses ALIGN_LEFT 600007 and BELOW the
        // previous label, so moving this label moves the whole column.
        goodsNameTextView.setId(600007);
        goodsNameTextView.setText("商品名称：");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 22;
        goods_name_params.leftMargin = 22;
        long_product_info.addView(goodsNameTextView, goods_name_params);

        goodsNameTextView = new TextView(activity);
        // goodsNameTextView and goods_name_params are reassigned for every label and value in this
        // panel. Views already added keep their own params, so reassigning a variable after
        // addView leaves earlier views untouched.
        goodsNameTextView.setId(600014);
        goodsNameTextView.setText("HTC野火手机");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Each value sits RIGHT_OF its label, 16 px away, and uses ALIGN_TOP with it, so the pair
        // shares one row. The same pattern repeats for every label and value pair below.
        goods_name_params.addRule(RelativeLayout.RIGHT_OF, 600007);
        goods_name_params.addRule(RelativeLayout.ALIGN_TOP, 600007);
        goods_name_params.leftMargin = 16;
        long_product_info.addView(goodsNameTextView, goods_name_params);

        // amount 2
        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600008);
        goodsNameTextView.setText("商品价格：");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 16;
        goods_name_params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
        // The price label goes BELOW 600007 with a 16 px gap and shares the first label's left
        // edge.
        goods_name_params.addRule(RelativeLayout.BELOW, 600007);
        long_product_info.addView(goodsNameTextView, goods_name_params);

        amountTextView = new TextView(activity);
        // 600013 holds the price value. The value ids do not follow label order, so read the
        // RIGHT_OF rule to see which label a value belongs to.
        amountTextView.setId(600013);
        amountTextView.setText("2562.00元");
        amountTextView.setTextColor(0xFFD60017);
        amountTextView.setTextSize(20);
        RelativeLayout.LayoutParams amount2_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        amount2_params.addRule(RelativeLayout.RIGHT_OF, 600008);
        amount2_params.addRule(RelativeLayout.ALIGN_TOP, 600008);
        amount2_params.leftMargin = 16;
        long_product_info.addView(amountTextView, amount2_params);

        // merchant name
        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600009);
        goodsNameTextView.setText("商户名称：");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 16;
        goods_name_params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
        // BELOW 600008 chains the merchant row under the price row.
        goods_name_params.addRule(RelativeLayout.BELOW, 600008);
        long_product_info.addView(goodsNameTextView, goods_name_params);

        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600015);
        goodsNameTextView.setText("示例商城");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.addRule(RelativeLayout.RIGHT_OF, 600009);
        goods_name_params.addRule(RelativeLayout.ALIGN_TOP, 600009);
        goods_name_params.leftMargin = 16;
        long_product_info.addView(goodsNameTextView, goods_name_params);

        // time
        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600010);
        goodsNameTextView.setText("时间：");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 16;
        goods_name_params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
        // BELOW 600009 chains the time row under the merchant row.
        goods_name_params.addRule(RelativeLayout.BELOW, 600009);
        long_product_info.addView(goodsNameTextView, goods_name_params);

        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600016);
        goodsNameTextView.setText("2013-8-8 17:50:32");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.addRule(RelativeLayout.RIGHT_OF, 600010);
        goods_name_params.addRule(RelativeLayout.ALIGN_TOP, 600010);
        goods_name_params.leftMargin = 16;
        long_product_info.addView(goodsNameTextView, goods_name_params);

        // order number
        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600011);
        goodsNameTextView.setText("订单号：");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.topMargin = 16;
        goods_name_params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
        // BELOW 600010 chains the order number row under the time row. This is the last row, so
        // the long panel's height ends with it.
        goods_name_params.addRule(RelativeLayout.BELOW, 600010);
        long_product_info.addView(goodsNameTextView, goods_name_params);

        goodsNameTextView = new TextView(activity);
        goodsNameTextView.setId(600017);
        goodsNameTextView.setText("6624563256G5");
        goodsNameTextView.setTextColor(0xFF404040);
        goodsNameTextView.setTextSize(20);
        goods_name_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        goods_name_params.addRule(RelativeLayout.RIGHT_OF, 600011);
        goods_name_params.addRule(RelativeLayout.ALIGN_TOP, 600011);
        goods_name_params.leftMargin = 16;
        long_product_info.addView(goodsNameTextView, goods_name_params);

        RelativeLayout.LayoutParams long_product_info_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom like the short panel, so whichever panel is visible takes the same
        // place.
        long_product_info_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(long_product_info, long_product_info_params);

        // drop-down arrow
        ImageButton imgbtn = new ImageButton(activity);
        imgbtn.setId(600006);
        // The arrow image is set as the background, and the button gets no click listener in this
        // method.
        imgbtn.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000arrow_down"));

        RelativeLayout.LayoutParams imgbtn_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imgbtn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgbtn_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgbtn_params.rightMargin = 16;
        imgbtn_params.bottomMargin = 4;
        // Added last, so it is drawn above both panels in the bottom-right corner, 16 px from the
        // right edge and 4 px from the bottom edge.
        layout.addView(imgbtn, imgbtn_params);

        // Returns the detached header; PaymentPage gives it id 700001 and places the form panel
        // below it.
        return layout;
    }
}
