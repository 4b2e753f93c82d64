/*
 * Builds, in code rather than XML, an order card: a light-yellow RelativeLayout holding a two-line
 * summary (item name and price), a five-row detail table, and a down-arrow image button. Both the
 * summary block and the detail block are pinned to the card's bottom, so they overlap in the same
 * area. The details start GONE, which leaves the summary showing. Siblings find each other through
 * the hard-coded 6000xx IDs named in RelativeLayout rules, so changing an ID means changing every
 * rule that names it. All text is fixed sample content, and buildLayout neither toggles visibility
 * nor attaches listeners.
 */
package com.brilavia.ui.bankcard3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

/**
 * Holds no fields, so each buildLayout call makes a fresh, independent view tree.
 */
public class OrderDetailLayout {

	
	/**
	 * Every view gets the given Activity as its Context. The root is returned without LayoutParams
	 * of its own, so the caller sizes it when adding it. Rules are resolved by ID at layout time,
	 * so addView order does not affect them, but it does fix drawing order.
	 */
	public View buildLayout(Activity ctx){
		/**
		 * root layout ---- background color light yellow 
		 */
		RelativeLayout rl_order = new RelativeLayout(ctx);
		// The 0xff top byte makes the ARGB color fully opaque; the same holds for every color
		// literal below.
		rl_order.setBackgroundColor(0xfffef6e6);
		
		/** 
		 *  Order summary --- content
		 * 
		 */
		
		RelativeLayout rl_summary = new RelativeLayout(ctx);
		rl_summary.setId(600000);
		
		/**
		 * Order summary --- goods name
		 * 
		 */
		TextView tv_titleName = new TextView(ctx);
		// The price line stacks under this view by ID 600001. That works because both views are
		// children of rl_summary, and RelativeLayout rules resolve only against siblings.
		tv_titleName.setId(600001);
		tv_titleName.setText("HTC野火手机");
		tv_titleName.setTextColor(0xff404040);
		// A bare setTextSize value is in scaled pixels (sp), while the margins set on LayoutParams
		// fields are raw pixels.
		tv_titleName.setTextSize(18);
		RelativeLayout.LayoutParams titleNameParams = new RelativeLayout.LayoutParams(
		      		     LayoutParams.WRAP_CONTENT,
		      		     LayoutParams.WRAP_CONTENT);
		titleNameParams.topMargin = 16;
		titleNameParams.leftMargin = 16;
		rl_summary.addView(tv_titleName, titleNameParams);
		
		/**
		 * Order summary --- price
		 * 
		 */
		TextView tv_titlePrice = new TextView(ctx);
		tv_titlePrice.setId(600002);
		tv_titlePrice.setText("2562.00元");
		tv_titlePrice.setTextColor(0xffd60017);
		tv_titlePrice.setTextSize(18);
		RelativeLayout.LayoutParams titlePriceParams = new RelativeLayout.LayoutParams(
		      		     LayoutParams.WRAP_CONTENT,
		     		     LayoutParams.WRAP_CONTENT);
		// ALIGN_LEFT plus BELOW with a 16 px top margin puts the price under the name, starting at
		// the same left edge, which is itself 16 px in from the card.
		titlePriceParams.addRule(RelativeLayout.ALIGN_LEFT, 600001);
		titlePriceParams.addRule(RelativeLayout.BELOW, 600001);
		titlePriceParams.topMargin = 16;
		rl_summary.addView(tv_titlePrice, titlePriceParams);
		
		RelativeLayout.LayoutParams rl_summaryParams = new RelativeLayout.LayoutParams(
				 LayoutParams.MATCH_PARENT,
				 LayoutParams.WRAP_CONTENT);
		// Bottom-aligned like rl_details below, which is why the two blocks share one area instead
		// of stacking.
		rl_summaryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl_order.addView(rl_summary, rl_summaryParams);
		
		
		
		/**
		 *  Order details
		 * 
		 */
		RelativeLayout rl_details = new RelativeLayout(ctx);
		rl_details.setId(600004); 
		// GONE, unlike INVISIBLE, takes no space, so the summary shows in its place. The caller
		// can reach this block by ID 600004 to switch the two blocks.
		rl_details.setVisibility(View.GONE);
		
		/**
		 * Order details --- item1 title
		 * 
		 */
		TextView tv_itemName = new TextView(ctx);
		// 600007 anchors the table's left column: every later title aligns its left edge to it, so
		// moving this view moves the whole column.
		tv_itemName.setId(600007);
		tv_itemName.setText("商品名称：");
		tv_itemName.setTextColor(0xff404040);
		tv_itemName.setTextSize(18);
		RelativeLayout.LayoutParams itemNameParams = new RelativeLayout.LayoutParams(
		     		     LayoutParams.WRAP_CONTENT,
		     		     LayoutParams.WRAP_CONTENT);
		itemNameParams.topMargin = 16;
		itemNameParams.leftMargin = 16;
		rl_details.addView(tv_itemName, itemNameParams);
		
		/**
		 * Order details --- item1 value 
		 */
		
		TextView tv_itemValue = new TextView(ctx);
		tv_itemValue.setId(600014);
		tv_itemValue.setText("HTC野火手机");
		tv_itemValue.setTextColor(0xff404040);
		tv_itemValue.setTextSize(18);
		RelativeLayout.LayoutParams itemValueParams = new RelativeLayout.LayoutParams(
		 		   		     LayoutParams.WRAP_CONTENT,
		 		   		     LayoutParams.WRAP_CONTENT);
		// Each value sits RIGHT_OF its own title and shares its top edge. A value's left edge is
		// therefore its title's width plus 16 px, and values in different rows line up only when
		// their titles are equally wide.
		itemValueParams.addRule(RelativeLayout.RIGHT_OF, 600007);
		itemValueParams.addRule(RelativeLayout.ALIGN_TOP, 600007);
		itemValueParams.leftMargin = 16;
		rl_details.addView(tv_itemValue, itemValueParams);
		
		/**
		 * Order details --- item2 title 
		 */
		
		TextView tv_priceName = new TextView(ctx);
		tv_priceName.setId(600008);
		tv_priceName.setText("商品价格：");
		tv_priceName.setTextColor(0xff404040);
		tv_priceName.setTextSize(18);
		RelativeLayout.LayoutParams priceNameParams = new RelativeLayout.LayoutParams(
				     		     LayoutParams.WRAP_CONTENT,
				     		     LayoutParams.WRAP_CONTENT);
		priceNameParams.topMargin = 16;
		priceNameParams.addRule(RelativeLayout.ALIGN_LEFT,600007);
		// Rows stack by chaining BELOW through the titles 600007, 600008, 600009 and 600010. A row
		// inserted in the middle must re-point the BELOW rule of the row after it.
		priceNameParams.addRule(RelativeLayout.BELOW,600007);
		rl_details.addView(tv_priceName, priceNameParams);
		
		/**
		 * Order details ---- item2 value
		 */
		
		TextView tv_priceValue = new TextView(ctx);
		tv_priceValue.setId(600013);
		tv_priceValue.setText("2562.00元");
		tv_priceValue.setTextColor(0xffd60017);
		tv_priceValue.setTextSize(18);
		RelativeLayout.LayoutParams priceValueParams = new RelativeLayout.LayoutParams(
		 		   		     LayoutParams.WRAP_CONTENT,
		 		   		     LayoutParams.WRAP_CONTENT);
		priceValueParams.addRule(RelativeLayout.RIGHT_OF, 600008);
		priceValueParams.addRule(RelativeLayout.ALIGN_TOP, 600008);
		priceValueParams.leftMargin = 16;
		rl_details.addView(tv_priceValue, priceValueParams);
		
		/**
		 * Order details --- item3 title
		 */
		
		TextView tv_storeName = new TextView(ctx);
		tv_storeName.setId(600009);
		tv_storeName.setText("商户名称：");
		tv_storeName.setTextColor(0xff404040);
		tv_storeName.setTextSize(18);
		RelativeLayout.LayoutParams storeNameParams = new RelativeLayout.LayoutParams(
				     		     LayoutParams.WRAP_CONTENT,
				     		     LayoutParams.WRAP_CONTENT);
		storeNameParams.topMargin = 16;
		storeNameParams.addRule(RelativeLayout.ALIGN_LEFT,600007);
		storeNameParams.addRule(RelativeLayout.BELOW,600008);
		rl_details.addView(tv_storeName, storeNameParams);
		
		/**
		 * Order details --- item3 value
		 */
		
		TextView tv_storeValue = new TextView(ctx);
		tv_storeValue.setId(600015);
		tv_storeValue.setText("京东商城");
		tv_storeValue.setTextColor(0xff404040);
		tv_storeValue.setTextSize(18);
		RelativeLayout.LayoutParams storeValueParams = new RelativeLayout.LayoutParams(
		 		   		     LayoutParams.WRAP_CONTENT,
		 		   		     LayoutParams.WRAP_CONTENT);
		storeValueParams.addRule(RelativeLayout.RIGHT_OF, 600009);
		storeValueParams.addRule(RelativeLayout.ALIGN_TOP, 600009);
		storeValueParams.leftMargin = 16;
		rl_details.addView(tv_storeValue, storeValueParams);
	
		/**
		 * Order details --- item4 title
		 */
		
		TextView tv_timeName = new TextView(ctx);
		tv_timeName.setId(600010);
		tv_timeName.setText("时间：");
		tv_timeName.setTextColor(0xff404040);
		tv_timeName.setTextSize(18);
		RelativeLayout.LayoutParams timeNameParams = new RelativeLayout.LayoutParams(
				     		     LayoutParams.WRAP_CONTENT,
				     		     LayoutParams.WRAP_CONTENT);
		timeNameParams.topMargin = 16;
		timeNameParams.addRule(RelativeLayout.ALIGN_LEFT,600007);
		timeNameParams.addRule(RelativeLayout.BELOW,600009);
		rl_details.addView(tv_timeName, timeNameParams);
		
		/**
		 * Order details --- item4 value
		 */
		
		TextView tv_timeValue = new TextView(ctx);
		tv_timeValue.setId(600016);
		// A fixed sample timestamp set as plain text, not formatted from a date value.
		tv_timeValue.setText("2013-8-8 17:50:32");
		tv_timeValue.setTextColor(0xff404040);
		tv_timeValue.setTextSize(18);
		RelativeLayout.LayoutParams timeValueParams = new RelativeLayout.LayoutParams(
		 		   		     LayoutParams.WRAP_CONTENT,
		 		   		     LayoutParams.WRAP_CONTENT);
		timeValueParams.addRule(RelativeLayout.RIGHT_OF, 600010);
		timeValueParams.addRule(RelativeLayout.ALIGN_TOP, 600010);
		timeValueParams.leftMargin = 16;
		rl_details.addView(tv_timeValue, timeValueParams);
		
		/**
		 * Order details --- item5 title
		 */
		
		TextView tv_idName = new TextView(ctx);
		tv_idName.setId(600011);
		tv_idName.setText("订单号：");
		tv_idName.setTextColor(0xff404040);
		tv_idName.setTextSize(18);
		RelativeLayout.LayoutParams idNameParams = new RelativeLayout.LayoutParams(
				     		     LayoutParams.WRAP_CONTENT,
				     		     LayoutParams.WRAP_CONTENT);
		idNameParams.topMargin = 16;
		idNameParams.addRule(RelativeLayout.ALIGN_LEFT,600007);
		idNameParams.addRule(RelativeLayout.BELOW,600010);
		rl_details.addView(tv_idName, idNameParams);
		
		/**
		 * Order details --- item5 value
		 */
		
		TextView tv_idValue = new TextView(ctx);
		tv_idValue.setId(600017);
		tv_idValue.setText("6624563256G5");
		tv_idValue.setTextColor(0xff404040);
		tv_idValue.setTextSize(18);
		RelativeLayout.LayoutParams idValueParams = new RelativeLayout.LayoutParams(
		 		   		     LayoutParams.WRAP_CONTENT,
		 		   		     LayoutParams.WRAP_CONTENT);
		idValueParams.addRule(RelativeLayout.RIGHT_OF, 600011);
		idValueParams.addRule(RelativeLayout.ALIGN_TOP, 600011);
		idValueParams.leftMargin = 16;
		rl_details.addView(tv_idValue, idValueParams);
		
		RelativeLayout.LayoutParams rl_detailsParams = new RelativeLayout.LayoutParams(
				 LayoutParams.MATCH_PARENT,
				 LayoutParams.WRAP_CONTENT);
		rl_detailsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Added after rl_summary, so if both were visible the details would be drawn over the
		// summary.
		rl_order.addView(rl_details, rl_detailsParams);

		//button
		ImageButton img_arrowDetail = new ImageButton(ctx);
		// ID 600006 lets the caller find the arrow. No click listener is set here, so any response
		// to a tap has to be attached by the caller.
		img_arrowDetail.setId(600006);
		// The image name is appended to the AppState.imageDir prefix before ImageLoader loads it;
		// every image in these layouts is loaded the same way.
		img_arrowDetail.setBackgroundDrawable(ImageLoader.getDrawable(ctx,
					AppState.imageDir + "a00000arrow_down"));
		RelativeLayout.LayoutParams arrowDetailParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Bottom-right corner, 16 px from the right and 4 px from the bottom, over the
		// bottom-aligned blocks. It is added last, so it is drawn on top of them.
		arrowDetailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowDetailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		arrowDetailParams.rightMargin = 16;
		arrowDetailParams.bottomMargin = 4;
		rl_order.addView(img_arrowDetail,arrowDetailParams);
		
		return rl_order;
	
	}

}
