/*
 * Builds an order summary panel as a RelativeLayout tree and returns it. The root holds two
 * alternative sections in the same place at its bottom edge. The compact section has a name line
 * and a price line and is visible at first. The detail section has five label/value rows and is
 * created GONE. An arrow ImageButton sits in the root's bottom-right corner over both sections.
 * Inside each section, positions come from RelativeLayout rules that name sibling ids, so each
 * referenced view gets its id before any rule uses it. Every text is a fixed string set here;
 * nothing is read from a data object.
 */
package com.brilavia.ui.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class OrderInfoView {
    /**
     * Returns the root view with no parent, and the caller decides its size. Each call builds a
     * new tree with the same fixed ids. If two such trees sat in one hierarchy, a findViewById
     * search for one of those ids would return only the first match.
     */
    public View buildOrderInfo(Activity context){
        RelativeLayout rootLayout = new RelativeLayout(context);
        // Opaque background colour drawn behind both sections; PaymentPageView sets the same
        // colour again on the returned view.
        rootLayout.setBackgroundColor(0xfffef6e6);
        // order basic info
        RelativeLayout orderBasicLayout = new RelativeLayout(context);
        // The id lets code elsewhere find this section; no rule inside this method refers to it.
        orderBasicLayout.setId(R.id.order_basic_layout_id);
        
        TextView nameTextView = new TextView(context);
        nameTextView.setId(R.id.name_text_view_id);
        nameTextView.setText("HTC野火手机");
        nameTextView.setTextColor(0xff404040);
        nameTextView.setTextSize(20);
        // Margins in LayoutParams are raw pixels, not density-independent units, so the 22 px
        // inset looks smaller on denser screens.
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.WRAP_CONTENT, 
                         RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the name line is placed by margins against the section's top-left corner; the price
        // line is placed relative to the name line.
        nameParams.topMargin = 22;
        nameParams.leftMargin = 22;
        orderBasicLayout.addView(nameTextView, nameParams);
        
        TextView  priceTextView = new TextView(context);
        priceTextView.setId(R.id.price_text_view_id);
        priceTextView.setText("2562.00元");
        priceTextView.setTextColor(0xffd60017);
        priceTextView.setTextSize(20);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_LEFT plus BELOW puts the price directly under the name with the left edges
        // matched, 16 px lower. Both rules resolve through nameTextView's id, which is why that id
        // is set before the rules are added.
        priceParams.addRule(RelativeLayout.ALIGN_LEFT, nameTextView.getId());
        priceParams.addRule(RelativeLayout.BELOW, nameTextView.getId());
        priceParams.topMargin = 16;
        orderBasicLayout.addView(priceTextView, priceParams);
        
        RelativeLayout.LayoutParams orderBasicParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the compact section to the root's bottom edge. The detail section uses the same
        // rule, so both claim the same slot and only their visibility decides which one shows.
        orderBasicParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(orderBasicLayout, orderBasicParam);
        // order detail
        RelativeLayout orderDetailLayout = new RelativeLayout(context);
        orderDetailLayout.setId(R.id.order_detail_layout_id);
        // Hidden at build time. As GONE it takes no space and is not drawn, which leaves the
        // compact section as the only visible one.
        orderDetailLayout.setVisibility(View.GONE);
        // order name
        TextView orderNameTextView = new TextView(context);
        orderNameTextView.setId(R.id.order_name_text_view_id);
        orderNameTextView.setText("商品名称：");
        orderNameTextView.setTextColor(0xff404040);
        orderNameTextView.setTextSize(20);
        RelativeLayout.LayoutParams orderNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // orderNameTextView anchors the whole left column: every later label aligns its left edge
        // to this view, so these 22 px margins move the entire column.
        orderNameParams.topMargin = 22;
        orderNameParams.leftMargin = 22;
        orderDetailLayout.addView(orderNameTextView, orderNameParams);
        
        TextView  orderNameText = new TextView(context);
        orderNameText.setId(R.id.order_name_text_id);
        orderNameText.setText("HTC野火手机");
        orderNameText.setTextColor(0xff404040);
        orderNameText.setTextSize(20);
        RelativeLayout.LayoutParams orderNameTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each value sits to the right of its label with a 16 px gap and shares the label's top
        // edge, so label and value read as one row whatever the label's width.
        orderNameTextParams.addRule(RelativeLayout.RIGHT_OF, orderNameTextView.getId());
        orderNameTextParams.addRule(RelativeLayout.ALIGN_TOP, orderNameTextView.getId());
        orderNameTextParams.leftMargin = 16;
        orderDetailLayout.addView(orderNameText, orderNameTextParams);
        // order price
        TextView orderPriceTextView = new TextView(context);
        orderPriceTextView.setId(R.id.order_price_text_view_id);
        orderPriceTextView.setText("商品价格：");
        orderPriceTextView.setTextColor(0xff404040);
        orderPriceTextView.setTextSize(20);
        RelativeLayout.LayoutParams orderPriceParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderPriceParams.topMargin = 16;
        // Rows chain vertically through the labels only: price below name, merchant below price,
        // time below merchant and number below time. Each label has a 16 px top margin.
        orderPriceParams.addRule(RelativeLayout.ALIGN_LEFT, orderNameTextView.getId());
        orderPriceParams.addRule(RelativeLayout.BELOW, orderNameTextView.getId());
        orderDetailLayout.addView(orderPriceTextView, orderPriceParams);
        
        TextView  orderPrice = new TextView(context);
        orderPrice.setId(R.id.order_price_id);
        orderPrice.setText("2562.00元");
        orderPrice.setTextColor(0xffd60017);
        orderPrice.setTextSize(20);
        RelativeLayout.LayoutParams orderPriceNumberParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderPriceNumberParams.addRule(RelativeLayout.RIGHT_OF, orderPriceTextView.getId());
        orderPriceNumberParams.addRule(RelativeLayout.ALIGN_TOP, orderPriceTextView.getId());
        orderPriceNumberParams.leftMargin = 16;
        orderDetailLayout.addView(orderPrice, orderPriceNumberParams);
        // merchant name
        TextView merchantNameTextView = new TextView(context);
        merchantNameTextView.setId(R.id.merchant_name_text_view_id);
        merchantNameTextView.setText("商户名称：");
        merchantNameTextView.setTextColor(0xff404040);
        merchantNameTextView.setTextSize(20);
        RelativeLayout.LayoutParams merchantNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        merchantNameParams.topMargin = 16;
        merchantNameParams.addRule(RelativeLayout.ALIGN_LEFT, orderNameTextView.getId());
        // The merchant label is placed below the price label, continuing the chain, while its left
        // edge still follows orderNameTextView rather than the label directly above it.
        merchantNameParams.addRule(RelativeLayout.BELOW, orderPriceTextView.getId());
        orderDetailLayout.addView(merchantNameTextView, merchantNameParams);
        
        TextView  merchantNameText = new TextView(context);
        merchantNameText.setId(R.id.merchant_name_text_id);
        merchantNameText.setText("示例商户");
        merchantNameText.setTextColor(0xff404040);
        merchantNameText.setTextSize(20);
        RelativeLayout.LayoutParams merchantNameNumberParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        merchantNameNumberParams.addRule(RelativeLayout.RIGHT_OF, merchantNameTextView.getId());
        merchantNameNumberParams.addRule(RelativeLayout.ALIGN_TOP, merchantNameTextView.getId());
        merchantNameNumberParams.leftMargin = 16;
        orderDetailLayout.addView(merchantNameText, merchantNameNumberParams);
        // order time
        TextView orderTimeTextView = new TextView(context);
        orderTimeTextView.setId(R.id.order_time_text_view_id);
        orderTimeTextView.setText("时间：");
        orderTimeTextView.setTextColor(0xff404040);
        orderTimeTextView.setTextSize(20);
        RelativeLayout.LayoutParams orderTimeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderTimeParams.topMargin = 16;
        orderTimeParams.addRule(RelativeLayout.ALIGN_LEFT, orderNameTextView.getId());
        // The time label is placed below the merchant label and keeps the same left anchor.
        orderTimeParams.addRule(RelativeLayout.BELOW, merchantNameTextView.getId());
        orderDetailLayout.addView(orderTimeTextView, orderTimeParams);
        
        TextView  orderTimeText = new TextView(context);
        orderTimeText.setId(R.id.order_time_text_id);
        orderTimeText.setText("2013-8-8 17:50:32");
        orderTimeText.setTextColor(0xff404040);
        orderTimeText.setTextSize(20);
        RelativeLayout.LayoutParams orderTimeNumberParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderTimeNumberParams.addRule(RelativeLayout.RIGHT_OF, orderTimeTextView.getId());
        orderTimeNumberParams.addRule(RelativeLayout.ALIGN_TOP, orderTimeTextView.getId());
        orderTimeNumberParams.leftMargin = 16;
        orderDetailLayout.addView(orderTimeText, orderTimeNumberParams);
        // order number
        TextView orderNumberTextView = new TextView(context);
        orderNumberTextView.setId(R.id.order_number_text_view_id);
        orderNumberTextView.setText("订单号：");
        orderNumberTextView.setTextColor(0xff404040);
        orderNumberTextView.setTextSize(20);
        RelativeLayout.LayoutParams orderNumberParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderNumberParams.topMargin = 16;
        orderNumberParams.addRule(RelativeLayout.ALIGN_LEFT, orderNameTextView.getId());
        // The last row of the chain, placed below the time label; no view is placed under it.
        orderNumberParams.addRule(RelativeLayout.BELOW, orderTimeTextView.getId());
        orderDetailLayout.addView(orderNumberTextView, orderNumberParams);
        
        TextView  orderNumber = new TextView(context);
        orderNumber.setId(R.id.order_number_id);
        orderNumber.setText("6624563256G5");
        orderNumber.setTextColor(0xff404040);
        orderNumber.setTextSize(20);
        RelativeLayout.LayoutParams orderNumberNumberParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderNumberNumberParams.addRule(RelativeLayout.RIGHT_OF, orderNumberTextView.getId());
        orderNumberNumberParams.addRule(RelativeLayout.ALIGN_TOP, orderNumberTextView.getId());
        orderNumberNumberParams.leftMargin = 16;
        orderDetailLayout.addView(orderNumber, orderNumberNumberParams);
        
        RelativeLayout.LayoutParams orderDetailParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Uses the same bottom rule as the compact section. When made VISIBLE, the detail section
        // fills the same slot and, being added later, is drawn over the compact one.
        orderDetailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(orderDetailLayout, orderDetailParams);
        
        // Added last, so it is drawn above both sections where they overlap in the bottom-right
        // corner.
        ImageButton arrowImageButton = new ImageButton(context);
        arrowImageButton.setId(R.id.arrow_image_view_id);
        // The arrow image is the background rather than the content, so with WRAP_CONTENT the
        // button takes the drawable's own size.
        arrowImageButton.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000arrow_down"));
        RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed in the root's bottom-right corner, inset 16 px from the right edge and 4 px from
        // the bottom edge.
        arrowParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arrowParam.rightMargin = 16;
        arrowParam.bottomMargin = 4;
        rootLayout.addView(arrowImageButton, arrowParam);

        return rootLayout;
    }
}
