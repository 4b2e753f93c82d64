/*
 * Builds the order header that sits above the card form. It holds a compact summary with the goods
 * name and price, a hidden detail panel of label-value rows (name, price, merchant, time, order
 * number) and an arrow image button at the right. The summary and detail panels are both pinned to
 * the bottom of the same RelativeLayout, so they share one spot and only their visibility decides
 * which one shows. Every text is a fixed string set here.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

/**
 * 订单概要的视图
 */
public class OrderSummaryView {
	/**
	 * 生成订单概要视图
	 */
	public View buildOrderSummary(Activity context) {
		RelativeLayout.LayoutParams params;
		
		RelativeLayout mainLayout = new RelativeLayout(context);
		// This light background colour fills the whole header behind both panels and the arrow.
		mainLayout.setBackgroundColor(0xffFEF6E6);

		// order summary layout
		{

			RelativeLayout orderSummaryLayout = new RelativeLayout(context);
			// 600000 is the anchor of the arrow's ALIGN_BOTTOM rule, so the arrow lines up with
			// this panel's bottom edge.
			orderSummaryLayout.setId(600000);

			// goods name
			{
				TextView goodsName = new TextView(context);
				// The price below uses 600001 for both its left edge and its vertical place, so
				// this id must stay on the name view.
				goodsName.setId(600001);
				goodsName.setText("HTC野火手机");
				goodsName.setTextColor(0xff404040);
				goodsName.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.leftMargin = 10;

				orderSummaryLayout.addView(goodsName, params);
				goodsName = null;
				params = null;
			}

			// goods price
			{
				TextView goodsPrice = new TextView(context);
				goodsPrice.setId(600002);
				goodsPrice.setText("2562.00元");
				goodsPrice.setTextColor(0xffD60017);
				goodsPrice.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// BELOW plus ALIGN_LEFT stacks the price under the name and lines it up with the
				// name's 10-pixel left margin. Its own topMargin of 6 adds the gap between them.
				params.addRule(RelativeLayout.ALIGN_LEFT, 600001);
				params.addRule(RelativeLayout.BELOW, 600001);
				params.topMargin = 6;

				orderSummaryLayout.addView(goodsPrice, params);
				goodsPrice = null;
				params = null;
			}

			// 生成
			// 600000
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// ALIGN_PARENT_BOTTOM pins the summary to the header's bottom edge.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mainLayout.addView(orderSummaryLayout, params);
			params = null;
		}

		// order detail view, default not show
		{
			RelativeLayout orderDetailLayout = new RelativeLayout(context);
			orderDetailLayout.setId(600004);
			// The detail panel starts GONE, so only the summary shows. Once made visible, it takes
			// the same bottom-aligned spot and draws over the summary, because it is added later.
			orderDetailLayout.setVisibility(View.GONE);

			// goods name view
			{
				TextView prompt = new TextView(context);
				// Labels use ids 600007 to 600011. Each label after this one sits BELOW the
				// previous label and ALIGN_LEFT with 600007, forming one left column.
				prompt.setId(600007);
				prompt.setText("商品名称：");
				prompt.setTextColor(0xff404040);
				prompt.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.leftMargin = 10;
				orderDetailLayout.addView(prompt, params);
				prompt = null;
				params = null;

				TextView goodsName = new TextView(context);
				goodsName.setId(600014);
				goodsName.setText("HTC野火手机");
				goodsName.setTextColor(0xff404040);
				goodsName.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Each value is placed RIGHT_OF its own label and ALIGN_TOP with it. The next
				// label is placed BELOW the label, not below the value.
				params.addRule(RelativeLayout.RIGHT_OF, 600007);
				params.addRule(RelativeLayout.ALIGN_TOP, 600007);
				params.leftMargin = 10;

				orderDetailLayout.addView(goodsName, params);
				goodsName = null;
				params = null;
			}

			// goods price
			{
				TextView prompt = new TextView(context);
				prompt.setId(600008);
				prompt.setText("商品价格：");
				prompt.setTextColor(0xff404040);
				prompt.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
				params.addRule(RelativeLayout.BELOW, 600007);

				orderDetailLayout.addView(prompt, params);
				prompt = null;
				params = null;

				TextView goodsPrice = new TextView(context);
				goodsPrice.setId(600013);
				goodsPrice.setText("2562.00元");
				goodsPrice.setTextColor(0xffD60017);
				goodsPrice.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF, 600008);
				params.addRule(RelativeLayout.ALIGN_TOP, 600008);
				// The price value uses a 16-pixel left margin, while the other values use 10.
				params.leftMargin = 16;

				orderDetailLayout.addView(goodsPrice, params);
				goodsPrice = null;
				params = null;
			}

			// shop name
			{
				TextView prompt = new TextView(context);
				prompt.setId(600009);
				prompt.setText("商户名称：");
				prompt.setTextColor(0xff404040);
				prompt.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
				// The merchant label continues the column, BELOW the price label 600008.
				params.addRule(RelativeLayout.BELOW, 600008);

				orderDetailLayout.addView(prompt, params);
				prompt = null;
				params = null;

				TextView shopName = new TextView(context);
				shopName.setId(600015);
				shopName.setText("示例商户");
				shopName.setTextColor(0xff404040);
				shopName.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF, 600009);
				params.addRule(RelativeLayout.ALIGN_TOP, 600009);
				params.leftMargin = 10;

				orderDetailLayout.addView(shopName, params);
				shopName = null;
				params = null;
			}

			// time
			{
				TextView prompt = new TextView(context);
				prompt.setId(600010);
				prompt.setText("时间：");
				prompt.setTextColor(0xff404040);
				prompt.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
				// The time label continues the column, BELOW the merchant label 600009.
				params.addRule(RelativeLayout.BELOW, 600009);

				orderDetailLayout.addView(prompt, params);
				prompt = null;
				params = null;

				TextView time = new TextView(context);
				time.setId(600016);
				time.setText("2013-8-8 17:50:32");
				time.setTextColor(0xff404040);
				time.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF, 600010);
				params.addRule(RelativeLayout.ALIGN_TOP, 600010);
				params.leftMargin = 10;

				orderDetailLayout.addView(time, params);
				time = null;
				params = null;
			}

			// order no.
			{
				TextView prompt = new TextView(context);
				prompt.setId(600011);
				prompt.setText("订单号：");
				prompt.setTextColor(0xff404040);
				prompt.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 6;
				params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
				// The order-number label is the last in the column, BELOW the time label 600010.
				params.addRule(RelativeLayout.BELOW, 600010);

				orderDetailLayout.addView(prompt, params);
				prompt = null;
				params = null;

				TextView orderNo = new TextView(context);
				orderNo.setId(600017);
				orderNo.setText("6624563256G5");
				orderNo.setTextColor(0xff404040);
				orderNo.setTextSize(14.0f);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF, 600011);
				params.addRule(RelativeLayout.ALIGN_TOP, 600011);
				params.leftMargin = 10;

				orderDetailLayout.addView(orderNo, params);
				orderNo = null;
				params = null;
			}

			// 生成
			// 600004
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom like the summary, so the two panels overlap rather than stack.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mainLayout.addView(orderDetailLayout, params);
			params = null;
		}

		// arrow image
		{
			ImageButton imageArrow = new ImageButton(context);
			imageArrow.setId(600006);
			// The arrow image is set as the button's background, not its content image, so its
			// WRAP_CONTENT size comes from that image.
			imageArrow.setBackgroundDrawable(ImageLoader.getDrawable(context,AppState.imageDir + "a00000arrow_down"));
			params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// ALIGN_PARENT_RIGHT with a 10-pixel right margin, plus ALIGN_BOTTOM on 600000, puts
			// the arrow at the summary's bottom-right corner.
			params.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
			params.rightMargin = 10;

			mainLayout.addView(imageArrow, params);
		}

		// The returned layout is WRAP_CONTENT-sized by its caller, BankCardPage, which adds 10
		// pixels of bottom padding.
		return mainLayout;
	}
}
