/*
 * Builds the order summary panel placed at the top of the card page's scroll content. A compact
 * block with item name and price and a details block with five title/value rows are both
 * bottom-aligned in one RelativeLayout. An arrow button in the bottom-right corner is drawn on top
 * of them. Because the details block starts GONE, only the compact block gives the panel its
 * height. Every text is a fixed string set here, and each view gets an id from R.id.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no state; each call returns a new panel for the given Activity.
 */
public class OrderInfoView {
    //订单详情
	public View buildOrderInfoPage(Activity activity)
	{
		RelativeLayout OrderInfo_rl=new RelativeLayout(activity);
		// The card page sets this same background colour again on the returned view.
		OrderInfo_rl.setBackgroundColor(0xFFFEF6E6);
		
		RelativeLayout normalOrderInfo_RL=new RelativeLayout(activity);
		// Only orderInfo, infoTitle, infoPriceTitle, businessTitle, timeTitle and orderNumTitle
		// are targets of rules in this method. The other ids, this one included, are not
		// referenced here.
		normalOrderInfo_RL.setId(R.id.normalOrderInfo_RL);
		TextView orderInfo=new TextView(activity);
		orderInfo.setId(R.id.orderInfo);
		orderInfo.setText("HTC野火手机");
		orderInfo.setTextColor(0xFF404040);
		orderInfo.setTextSize(20);
		LayoutParams orderInfoParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		orderInfoParams.topMargin=22;
		// The 22-pixel left inset matches the left margin of the details titles, so both blocks
		// start at the same column.
		orderInfoParams.leftMargin=22;
		normalOrderInfo_RL.addView(orderInfo,orderInfoParams);
		
		TextView infoPrice=new TextView(activity);
		infoPrice.setId(R.id.infoPrice);	
		infoPrice.setText("2562.00元");
		infoPrice.setTextColor(0xFFD60017);
		infoPrice.setTextSize(20);
		LayoutParams infoPriceParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoPriceParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.orderInfo);
		// ALIGN_LEFT plus BELOW stacks the price under the item name at the same left edge, 16
		// pixels lower.
		infoPriceParams.addRule(RelativeLayout.BELOW, R.id.orderInfo);
		infoPriceParams.topMargin=16;	
		normalOrderInfo_RL.addView(infoPrice,infoPriceParams);
		LayoutParams normalOrderInfoParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The details block is bottom-aligned as well, so both blocks share the panel's bottom
		// edge.
		normalOrderInfoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		OrderInfo_rl.addView(normalOrderInfo_RL,normalOrderInfoParams);
		
		//订单详情
		RelativeLayout details=new RelativeLayout(activity);
		details.setId(R.id.details);
		// GONE, unlike INVISIBLE, takes no layout space, so the panel is only as tall as the
		// compact block until this block is shown.
		details.setVisibility(View.GONE);
		
		TextView infoTitle=new TextView(activity);
		infoTitle.setId(R.id.infoTitle);
		infoTitle.setText("商品名称：");
		infoTitle.setTextColor(0xFF404040);
		infoTitle.setTextSize(20);
		LayoutParams infoTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoTitleParams.leftMargin=22;
		infoTitleParams.topMargin=22;
		// This title is the left-edge anchor for every other title row through ALIGN_LEFT, so
		// moving it moves the whole title column.
		details.addView(infoTitle, infoTitleParams);
		
		TextView infoContent=new TextView(activity);
		infoContent.setId(R.id.infoContent);
		infoContent.setText("HTC野火手机");
		infoContent.setTextColor(0xFF404040);
		infoContent.setTextSize(20);
		LayoutParams infoContentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each value is placed RIGHT_OF its own title and ALIGN_TOP with it, 16 pixels to the
		// right. Values therefore follow their title's width rather than a fixed column.
		infoContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.infoTitle);
		infoContentParams.addRule(RelativeLayout.ALIGN_TOP, R.id.infoTitle);
		infoContentParams.leftMargin=16;
		details.addView(infoContent, infoContentParams);
				
		TextView infoPriceTitle=new TextView(activity);
		infoPriceTitle.setId(R.id.infoPriceTitle);
		infoPriceTitle.setText("商品价格：");
		infoPriceTitle.setTextColor(0xFF404040);
		infoPriceTitle.setTextSize(20);	
		LayoutParams infoPriceTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoPriceTitleParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.infoTitle);
		infoPriceTitleParams.topMargin=16;
		// The titles form a BELOW chain: infoTitle, infoPriceTitle, businessTitle, timeTitle,
		// orderNumTitle, each 16 pixels under the last. Inserting a row means pointing the
		// following row's BELOW rule at the new one.
		infoPriceTitleParams.addRule(RelativeLayout.BELOW, R.id.infoTitle);
		details.addView(infoPriceTitle, infoPriceTitleParams);
				
		TextView infoPriceContent=new TextView(activity);
		infoPriceContent.setId(R.id.infoPriceContent);
		infoPriceContent.setText("2562.00元");
		infoPriceContent.setTextColor(0xFFD60017);
		infoPriceContent.setTextSize(20);
		LayoutParams infoPriceContentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoPriceContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.infoPriceTitle);
		infoPriceContentParams.addRule(RelativeLayout.ALIGN_TOP, R.id.infoPriceTitle);
		infoPriceContentParams.leftMargin=16;
		details.addView(infoPriceContent, infoPriceContentParams);
		
		
		TextView businessTitle=new TextView(activity);
		businessTitle.setId(R.id.businessTitle);
		businessTitle.setText("商户名称：");
		businessTitle.setTextColor(0xFF404040);
		businessTitle.setTextSize(20);
		LayoutParams businessTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		businessTitleParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.infoTitle);
		businessTitleParams.topMargin=16;
		businessTitleParams.addRule(RelativeLayout.BELOW, R.id.infoPriceTitle);
		details.addView(businessTitle, businessTitleParams);
			
		TextView businessContent=new TextView(activity);
		businessContent.setId(R.id.businessContent);
		businessContent.setText("示例商户");
		businessContent.setTextColor(0xFF404040);
		businessContent.setTextSize(20);
		LayoutParams businessContentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		businessContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.businessTitle);
		businessContentParams.addRule(RelativeLayout.ALIGN_TOP, R.id.businessTitle);
		businessContentParams.leftMargin=16;
		details.addView(businessContent, businessContentParams);
				
		TextView timeTitle=new TextView(activity);
		timeTitle.setId(R.id.timeTitle);
		timeTitle.setText("时间：");
		timeTitle.setTextColor(0xFF404040);
		timeTitle.setTextSize(20);
		LayoutParams timeTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeTitleParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.infoTitle);
		timeTitleParams.topMargin=16;
		timeTitleParams.addRule(RelativeLayout.BELOW, R.id.businessTitle);
		details.addView(timeTitle, timeTitleParams);
		
		TextView timeContent=new TextView(activity);
		timeContent.setId(R.id.timeContent);
		timeContent.setText("2013-8-8 17:50:32");
		timeContent.setTextColor(0xFF404040);
		timeContent.setTextSize(20);
		LayoutParams timeContentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.timeTitle);
		timeContentParams.addRule(RelativeLayout.ALIGN_TOP, R.id.timeTitle);
		timeContentParams.leftMargin=16;
		details.addView(timeContent, timeContentParams);
				
		TextView orderNumTitle=new TextView(activity);
		orderNumTitle.setId(R.id.orderNumTitle);
		orderNumTitle.setText("订单号：");
		orderNumTitle.setTextColor(0xFF404040);
		orderNumTitle.setTextSize(20);
		LayoutParams orderNumTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		orderNumTitleParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.infoTitle);
		orderNumTitleParams.topMargin=16;
		orderNumTitleParams.addRule(RelativeLayout.BELOW, R.id.timeTitle);
		details.addView(orderNumTitle, orderNumTitleParams);
		
		TextView orderNumContent=new TextView(activity);
		orderNumContent.setId(R.id.orderNumContent);
		orderNumContent.setText("6624563256G5");
		orderNumContent.setTextColor(0xFF404040);
		orderNumContent.setTextSize(20);
		LayoutParams orderNumContentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		orderNumContentParams.addRule(RelativeLayout.RIGHT_OF, R.id.orderNumTitle);
		orderNumContentParams.addRule(RelativeLayout.ALIGN_TOP, R.id.orderNumTitle);
		orderNumContentParams.leftMargin=16;
		details.addView(orderNumContent, orderNumContentParams);
		LayoutParams detailsParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		detailsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Added after the compact block, so when both are visible the details block is drawn over
		// it in the same bottom-aligned area.
		OrderInfo_rl.addView(details,detailsParams);
		
		ImageButton orderInfoArrow=new ImageButton(activity);
		orderInfoArrow.setId(R.id.orderInfoArrow);
		// The arrow image is the ImageButton's background, so with WRAP_CONTENT the button takes
		// the drawable's size.
		orderInfoArrow.setBackgroundDrawable(ImageLoader.getDrawable(
				activity, AppState.imageDir+"a00000arrow_down"));
		LayoutParams orderInfoArrowParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom-right corner, 16 pixels in from the right and 4 up from the bottom.
		// Because it is added last, it is drawn over both blocks.
		orderInfoArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		orderInfoArrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		orderInfoArrowParams.rightMargin=16;
		orderInfoArrowParams.bottomMargin=4;
		OrderInfo_rl.addView(orderInfoArrow,orderInfoArrowParams);
		
		return OrderInfo_rl;
	}
}
