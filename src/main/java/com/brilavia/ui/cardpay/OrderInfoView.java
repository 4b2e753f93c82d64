/*
 * Builds an order summary block in code and returns it as a cream-backed RelativeLayout. A short
 * summary with name and price, and a details table of label and value rows hidden by default, are
 * both anchored to the root's bottom edge. A small arrow image button sits in the bottom-right
 * corner above them. All texts are literals set here. Placement uses RelativeLayout rules on
 * 6000xx IDs, which resolve only among views sharing a parent: name and price rules inside the
 * summary, label and value rules inside the details table.
 */
package com.brilavia.ui.cardpay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class OrderInfoView{


	/**
	 * Builds a new tree on each call and stores nothing on the instance, so separate calls never
	 * share views.
	 */
	public View createOrderInfoView(Activity context)
	{
		RelativeLayout _view = new RelativeLayout(context);
		_view.setBackgroundColor(0xFFFEF6E6);
		
		//分割线上面内容
	 	RelativeLayout top = new RelativeLayout(context);
	 	top.setId(600000);

		TextView orderName = new TextView(context);
		orderName.setId(600001);
		orderName.setText("HTC野火手机");
		orderName.setTextColor(0xFF404040);
		orderName.setTextSize(20);
		LayoutParams orderNameParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		orderNameParam.topMargin = 22;
		orderNameParam.leftMargin = 22;
		// The name sits 22 px from the top and left of the summary and is the anchor for the price
		// beneath it.
		top.addView(orderName, orderNameParam);
		
		//价格
		TextView orderPrice = new TextView(context);
		orderPrice.setId(600002);
		orderPrice.setText("2562.00元");
		orderPrice.setTextColor(0xFFD60017);
		orderPrice.setTextSize(20);
		LayoutParams orderPriceParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		orderPriceParam.addRule(RelativeLayout.ALIGN_LEFT, 600001);
		// BELOW plus ALIGN_LEFT on the name (600001) stacks the price under it, with matching left
		// edges and a 16 px gap.
		orderPriceParam.addRule(RelativeLayout.BELOW, 600001);
		orderPriceParam.topMargin = 16;
		top.addView(orderPrice, orderPriceParam);

		LayoutParams topParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The summary and the details table both use ALIGN_PARENT_BOTTOM, so they overlap at the
		// bottom instead of stacking. The details, added later, are drawn over the summary
		// whenever they are visible.
		topParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		_view.addView(top,topParam);

		//订单详情，默认隐藏
		RelativeLayout orderInfoRec = new RelativeLayout(context);
		orderInfoRec.setId(600004);
		// GONE means the table takes no space and is not drawn until its visibility is changed.
		orderInfoRec.setVisibility(View.GONE);
		
			TextView productName = new TextView(context);
			productName.setId(600007);
			productName.setText("商品名称：");
			productName.setTextColor(0xFF404040);
			productName.setTextSize(20);

			LayoutParams productParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			productParam.topMargin = 22;
			productParam.leftMargin = 22;
			// The first label is the column anchor. Every later label aligns its left edge to
			// 600007, so moving this label shifts the whole column.
			orderInfoRec.addView(productName, productParam);
			
			//商品名称
			TextView productValue = new TextView(context);
			productValue.setId(600014);
			productValue.setText("HTC野火手机");
			productValue.setTextColor(0xFF404040);
			productValue.setTextSize(20);
			LayoutParams productValueLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			productValueLP.addRule(RelativeLayout.RIGHT_OF, 600007);
			// Each value sits RIGHT_OF its label and ALIGN_TOP with it, so its x position depends
			// on that label's width. The values form a straight column only where the labels are
			// equally wide.
			productValueLP.addRule(RelativeLayout.ALIGN_TOP, 600007);
			productValueLP.leftMargin = 16;
			orderInfoRec.addView(productValue, productValueLP);
			
			TextView priceRec = new TextView(context);
			priceRec.setId(600008);
			priceRec.setText("商品价格：");
			priceRec.setTextColor(0xFF404040);
			priceRec.setTextSize(20);

			LayoutParams priceRecParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			priceRecParam.topMargin = 16;
			priceRecParam.addRule(RelativeLayout.ALIGN_LEFT,600007);
			// Rows chain only through labels: each label is BELOW the previous label, never below
			// a value, so a value that wraps onto a second line does not push the next row down.
			// Inserting a row means pointing the following label's BELOW rule at the new label.
			priceRecParam.addRule(RelativeLayout.BELOW,600007);
			orderInfoRec.addView(priceRec, priceRecParam);
			
			//商品价格
			TextView priceValue = new TextView(context);
			priceValue.setId(600013);
			priceValue.setText("2562.00元");
			priceValue.setTextColor(0xFFD60017);			
			priceValue.setTextSize(20);
			LayoutParams priceValueLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			priceValueLp.addRule(RelativeLayout.RIGHT_OF, 600008);
			priceValueLp.addRule(RelativeLayout.ALIGN_TOP,600008);
			priceValueLp.leftMargin = 16;
			orderInfoRec.addView(priceValue, priceValueLp);
			
			//商户名称
			TextView shopNameText = new TextView(context);
			shopNameText.setId(600009);
			shopNameText.setText("商户名称：");
			shopNameText.setTextColor(0xFF404040);
			shopNameText.setTextSize(20);
			LayoutParams shopNameTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			shopNameTextLp.addRule(RelativeLayout.ALIGN_LEFT, 600007);
			shopNameTextLp.topMargin = 16;
			shopNameTextLp.addRule(RelativeLayout.BELOW, 600008);
			orderInfoRec.addView(shopNameText, shopNameTextLp);
			
			TextView shopName = new TextView(context);
			shopName.setId(600015);
			shopName.setText("示例商户");
			shopName.setTextColor(0xFF404040);
			shopName.setTextSize(20);
			LayoutParams shopNameLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			shopNameLp.addRule(RelativeLayout.RIGHT_OF, 600009);
			shopNameLp.addRule(RelativeLayout.ALIGN_TOP, 600009);
			shopNameLp.leftMargin = 16;
			orderInfoRec.addView(shopName, shopNameLp);
			
			//时间
			TextView payTimeText = new TextView(context);
			payTimeText.setId(600010);
			payTimeText.setText("时间：");
			payTimeText.setTextColor(0xFF404040);
			payTimeText.setTextSize(20);
			LayoutParams payTimeTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			payTimeTextLp.addRule(RelativeLayout.ALIGN_LEFT, 600007);
			payTimeTextLp.topMargin = 16;
			payTimeTextLp.addRule(RelativeLayout.BELOW, 600009);
			orderInfoRec.addView(payTimeText, payTimeTextLp);
			
			TextView payTime = new TextView(context);
			payTime.setId(600016);
			payTime.setText("2013-8-8 17:50:32"); //时间
			payTime.setTextColor(0xFF404040);
			payTime.setTextSize(20);
			LayoutParams payTimeLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			payTimeLp.addRule(RelativeLayout.RIGHT_OF, 600010);
			payTimeLp.addRule(RelativeLayout.ALIGN_TOP, 600010);
			payTimeLp.leftMargin = 16;
			orderInfoRec.addView(payTime, payTimeLp);
			
			//订单号
			TextView orderNoText = new TextView(context);
			orderNoText.setId(600011);
			orderNoText.setText("订单号：");
			orderNoText.setTextColor(0xFF404040);
			orderNoText.setTextSize(20);
			LayoutParams orderNoTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			orderNoTextLp.addRule(RelativeLayout.ALIGN_LEFT, 600007);
			orderNoTextLp.topMargin = 16;
			orderNoTextLp.addRule(RelativeLayout.BELOW, 600010);
			orderInfoRec.addView(orderNoText, orderNoTextLp);
			
			TextView orderNo = new TextView(context);
			orderNo.setId(600017);
			orderNo.setText("6624563256G5");
			orderNo.setTextColor(0xFF404040);
			orderNo.setTextSize(20);
			LayoutParams orderNoLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			orderNoLp.addRule(RelativeLayout.RIGHT_OF, 600011);
			orderNoLp.addRule(RelativeLayout.ALIGN_TOP, 600011);
			orderNoLp.leftMargin = 16;
			orderInfoRec.addView(orderNo, orderNoLp);
			
		LayoutParams rLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		_view.addView(orderInfoRec, rLp);
		
		//下拉箭头
		ImageButton recButton = new ImageButton(context);
		recButton.setId(600006);
		// The arrow image is set as the button's background drawable, loaded from
		// AppState.imageDir like the other images here.
		recButton.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000arrow_down"));
		LayoutParams recButtonParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		recButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The arrow sits bottom-right, inset 16 px from the right and 4 px from the bottom. It is
		// added last, so it draws over both the summary and the details table.
		recButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		recButtonParam.rightMargin = 16;
		recButtonParam.bottomMargin = 4;
		_view.addView(recButton, recButtonParam);
		
		return _view;
	}
}
