/*
 * Builds the order summary panel that opens the payment screen's scroll content. A compact part
 * shows the product name and amount. A detailed part, which starts hidden, shows label/value rows
 * for product name, price, merchant name, time and order number. Both parts and an image button
 * are aligned to the bottom of one RelativeLayout, so while the detailed part is GONE only the
 * compact part and the button show. All text comes from string literals, and ids in the 600000
 * range tie each value to its label through layout rules.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class OrderSummaryView {
	/**
	 * Returns a new panel on each call. BankCardPage sets the same background colour again on the
	 * returned view.
	 */
	public View createView(Activity activity) {

		RelativeLayout orderSummaryLayout = new RelativeLayout(activity);

		orderSummaryLayout.setBackgroundColor(0xfffef6e6);

		// top summary layout
		RelativeLayout topOrderSummaryLayout = new RelativeLayout(activity);
		topOrderSummaryLayout.setId(600000);
		{ // product name text view
			TextView summaryNameTextView = new TextView(activity);
			summaryNameTextView.setId(600001);
			summaryNameTextView.setText("HTC野火手机");
			summaryNameTextView.setTextColor(0xff404040);
			summaryNameTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;
			// Top and left margins of 16 indent the name. The amount below takes its left edge
			// from the name through ALIGN_LEFT rather than from a margin of its own.
			lp.leftMargin = 16;
			topOrderSummaryLayout.addView(summaryNameTextView, lp);
		}

		{
			TextView summaryAmountTextView = new TextView(activity);
			summaryAmountTextView.setId(600002);
			summaryAmountTextView.setText("2562.00元");
			summaryAmountTextView.setTextColor(0xffd60017);
			// The amount and the detailed price use red 0xffd60017; every other text uses dark
			// grey 0xff404040.
			summaryAmountTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_LEFT,
					600001);
			lp.addRule(RelativeLayout.BELOW, 600001);
			lp.topMargin = 16;
			topOrderSummaryLayout.addView(summaryAmountTextView, lp);
		}

		{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The compact part is bottom-aligned, and so is the detailed part added later; the two
			// share the same bottom edge of the panel.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			orderSummaryLayout.addView(topOrderSummaryLayout, lp);
		}

		// bottom (detailed) summary layout, hidden at first
		RelativeLayout bottomOrderSummaryLayout = new RelativeLayout(activity);
		bottomOrderSummaryLayout.setId(600004);
		// A GONE child is skipped during measuring, so the panel's height comes from the compact
		// part and the button until this part is shown.
		bottomOrderSummaryLayout.setVisibility(View.GONE);
		{
			TextView productNameSummaryTextView = new TextView(activity);

			productNameSummaryTextView
					.setId(600007);
			productNameSummaryTextView.setText("商品名称：");
			productNameSummaryTextView.setTextColor(0xff404040);
			productNameSummaryTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp.topMargin = 16;
			lp.leftMargin = 16;
			// The first label (600007) anchors the whole block. Every later label uses ALIGN_LEFT
			// on it and BELOW on the label before it, so inserting a row means repointing the next
			// row's BELOW rule.
			bottomOrderSummaryLayout.addView(productNameSummaryTextView, lp);
		}
		{
			TextView productNameTextView = new TextView(activity);

			productNameTextView.setId(600014);
			productNameTextView.setText("HTC野火手机");
			productNameTextView.setTextColor(0xff404040);
			productNameTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Each value sits RIGHT_OF its own label with a margin of 16 and shares that label's
			// top. Its start therefore depends on the label's width: the shorter time label puts
			// the time value further left than the product value.
			lp.addRule(RelativeLayout.RIGHT_OF,
					600007);
			lp.addRule(RelativeLayout.ALIGN_TOP,
					600007);
			lp.leftMargin = 16;
			bottomOrderSummaryLayout.addView(productNameTextView, lp);
		}
		{
			TextView priceSummaryTextView = new TextView(activity);
			priceSummaryTextView.setId(600008);
			priceSummaryTextView.setText("商品价格：");
			priceSummaryTextView.setTextColor(0xff404040);
			priceSummaryTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;
			lp.addRule(RelativeLayout.ALIGN_LEFT,
					600007);
			// The price label chains under the product label. Merchant chains under price
			// (600008), time under merchant (600009), and order number under time (600010).
			lp.addRule(RelativeLayout.BELOW,
					600007);
			bottomOrderSummaryLayout.addView(priceSummaryTextView, lp);
		}

		{
			TextView priceTextView = new TextView(activity);
			priceTextView.setId(600013);
			// This text repeats the compact amount, but the two views are set separately, so
			// changing one leaves the other as it was.
			priceTextView.setText("2562.00元");
			priceTextView.setTextColor(0xffd60017);
			priceTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.RIGHT_OF, 600008);
			lp.addRule(RelativeLayout.ALIGN_TOP, 600008);
			lp.leftMargin = 16;
			bottomOrderSummaryLayout.addView(priceTextView, lp);
		}
		{
			TextView merchantNameSummaryTextView = new TextView(activity);
			merchantNameSummaryTextView
					.setId(600009);
			merchantNameSummaryTextView.setText("商户名称：");
			merchantNameSummaryTextView.setTextColor(0xff404040);
			merchantNameSummaryTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;
			lp.addRule(RelativeLayout.ALIGN_LEFT,
					600007);
			lp.addRule(RelativeLayout.BELOW, 600008);
			bottomOrderSummaryLayout
					.addView(merchantNameSummaryTextView, lp);
		}
		{
			TextView merchantNameTextView = new TextView(activity);
			merchantNameTextView.setId(600015);
			merchantNameTextView.setText("测试商户");
			merchantNameTextView.setTextColor(0xff404040);
			merchantNameTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.RIGHT_OF,
					600009);
			lp.addRule(RelativeLayout.ALIGN_TOP,
					600009);
			lp.leftMargin = 16;
			bottomOrderSummaryLayout.addView(merchantNameTextView, lp);
		}

		{
			TextView timeSummaryTextView = new TextView(activity);
			timeSummaryTextView.setId(600010);
			timeSummaryTextView.setText("时间：");
			timeSummaryTextView.setTextColor(0xff404040);
			timeSummaryTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;
			lp.addRule(RelativeLayout.ALIGN_LEFT,
					600007);
			lp.addRule(RelativeLayout.BELOW,
					600009);
			bottomOrderSummaryLayout.addView(timeSummaryTextView, lp);
		}

		{
			TextView timeTextView = new TextView(activity);
			timeTextView.setId(600016);
			timeTextView.setText("2013-8-8 17:50:32");
			timeTextView.setTextColor(0xff404040);
			timeTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp.addRule(RelativeLayout.RIGHT_OF,
					600010);
			lp.addRule(RelativeLayout.ALIGN_TOP,
					600010);
			lp.leftMargin = 16;
			bottomOrderSummaryLayout.addView(timeTextView, lp);
		}
		{
			TextView orderNumSummaryTextView = new TextView(activity);
			orderNumSummaryTextView.setId(600011);
			orderNumSummaryTextView.setText("订单号：");
			orderNumSummaryTextView.setTextColor(0xff404040);
			orderNumSummaryTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;

			lp.addRule(RelativeLayout.ALIGN_LEFT,
					600007);
			lp.addRule(RelativeLayout.BELOW, 600010);
			bottomOrderSummaryLayout.addView(orderNumSummaryTextView, lp);

		}

		{
			TextView orderNumTextView = new TextView(activity);
			orderNumTextView.setId(600017);
			orderNumTextView.setText("6624563256G5");
			orderNumTextView.setTextColor(0xff404040);
			orderNumTextView.setTextSize(18);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.RIGHT_OF,
					600011);
			lp.addRule(RelativeLayout.ALIGN_TOP,
					600011);
			lp.leftMargin = 16;
			bottomOrderSummaryLayout.addView(orderNumTextView, lp);
		}

		{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The detailed part is added after the compact part. RelativeLayout draws later
			// children on top, so when shown the detailed part is drawn over the compact one.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			orderSummaryLayout.addView(bottomOrderSummaryLayout, lp);
		}

		{// arrow down button
			ImageButton arrowDownButton = new ImageButton(activity);
			arrowDownButton.setId(600006);
			arrowDownButton.setBackgroundDrawable(ImageLoader
					.getDrawable(activity, AppState.imageDir
							+ "a00000arrow_down"));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.rightMargin = 16;
			lp.bottomMargin = 4;
			// The button (600006) has no listener here. It sits in the bottom-right corner, 16
			// from the right and 4 from the bottom, above whichever part is visible.
			orderSummaryLayout.addView(arrowDownButton, lp);
		}
		// The panel is returned without layout params; BankCardPage gives it MATCH_PARENT width
		// and WRAP_CONTENT height.
		return orderSummaryLayout;

	}
}
