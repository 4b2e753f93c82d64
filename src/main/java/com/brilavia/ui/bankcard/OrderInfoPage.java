/*
 * Builds the order information block that BankCardPage puts at the top of its scroll content. Two
 * alternative views share the bottom of a light-coloured root: a compact summary with a name line
 * and a price line, and a detail table of label/value rows that starts GONE. Both are aligned to
 * the parent's bottom, so when the table is shown it occupies the same area as the summary. An
 * arrow image button sits at the right, bottom-aligned with the summary. All texts are fixed
 * strings set here, and ids in the 6000xx range let the RelativeLayout rules place siblings
 * relative to each other.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class OrderInfoPage {
	/**
	 * Returns a fresh RelativeLayout on each call. The activity is the context for the views and
	 * for loading the arrow drawable.
	 */
	public View buildOrderInfoPage(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundColor(0xFFFEF6E6);
		
		RelativeLayout simpleOrderInfoLayout = new RelativeLayout(activity);
		// The summary needs an id because the arrow button is bottom-aligned to it with
		// ALIGN_BOTTOM 600000.
		simpleOrderInfoLayout.setId(600000);
		TextView summaryGoodsName = new TextView(activity);
		summaryGoodsName.setId(600001);
		summaryGoodsName.setText("HTC野火手机");
		summaryGoodsName.setTextColor(0xFF404040);
		summaryGoodsName.setTextSize(12);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.leftMargin = 10;
		// With no rule, the name text sits at the summary's top-left corner, offset 10 px right
		// and 6 px down.
		simpleOrderInfoLayout.addView(summaryGoodsName, params);
		
		TextView price = new TextView(activity);
		price.setId(600002);
		price.setText("2562.00元");
		price.setTextColor(0xFFD60017);
		price.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_LEFT plus BELOW 600001 stacks the price under the name with the same left edge, so
		// it gets the 10 px indent without a margin of its own.
		params.addRule(RelativeLayout.ALIGN_LEFT, 600001);
		params.addRule(RelativeLayout.BELOW, 600001);
		params.topMargin = 6;
		simpleOrderInfoLayout.addView(price, params);
		
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_BOTTOM pins the summary to the root's bottom edge, and the detail table
		// uses the same rule.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(simpleOrderInfoLayout, params);
		
		RelativeLayout orderDetailLayout = new RelativeLayout(activity);
		orderDetailLayout.setId(600004);
		// The table is hidden at build time, so only the summary shows, and nothing here switches
		// between the two.
		orderDetailLayout.setVisibility(View.GONE);
		TextView goodsName = new TextView(activity);
		goodsName.setId(600007);
		goodsName.setText("\u5546\u54c1\u540d\u79f0\uff1a");
		goodsName.setTextColor(0xFF404040);
		goodsName.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.leftMargin = 10;
		// The first label anchors the table. Later labels use ALIGN_LEFT 600007 and BELOW the
		// previous label, so they form one left-aligned column.
		orderDetailLayout.addView(goodsName, params);
		
		TextView goodsNameContent = new TextView(activity);
		goodsNameContent.setId(600014);
		goodsNameContent.setText("HTC野火手机");
		goodsNameContent.setTextColor(0xFF404040);
		goodsNameContent.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF the label puts the value on the label's row, and ALIGN_TOP lines up their top
		// edges. Every value in the table follows this pattern with its own label.
		params.addRule(RelativeLayout.RIGHT_OF, 600007);
		params.addRule(RelativeLayout.ALIGN_TOP, 600007);
		params.leftMargin = 10;
		orderDetailLayout.addView(goodsNameContent, params);
		
		TextView goodsPrice = new TextView(activity);
		goodsPrice.setId(600008);
		goodsPrice.setText("\u5546\u54c1\u4ef7\u683c\uff1a");
		goodsPrice.setTextColor(0xFF404040);
		goodsPrice.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
		params.addRule(RelativeLayout.BELOW, 600007);
		orderDetailLayout.addView(goodsPrice, params);
		
		TextView goodsPriceContent = new TextView(activity);
		goodsPriceContent.setId(600013);
		goodsPriceContent.setText("2562.00元");
		goodsPriceContent.setTextColor(0xFFD60017);
		goodsPriceContent.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 600008);
		params.addRule(RelativeLayout.ALIGN_TOP, 600008);
		// The price value keeps a 16 px gap after its label, instead of the 10 px the other values
		// use.
		params.leftMargin = 16;
		orderDetailLayout.addView(goodsPriceContent, params);
		
		TextView businessName = new TextView(activity);
		businessName.setId(600009);
		businessName.setText("\u5546\u6237\u540d\u79f0\uff1a");
		businessName.setTextColor(0xFF404040);
		businessName.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
		// BELOW 600008 chains the rows in the order name, price, business name, time, order
		// number. Inserting a row means repointing the next label's BELOW rule to the new label.
		params.addRule(RelativeLayout.BELOW, 600008);
		orderDetailLayout.addView(businessName, params);
		
		TextView businessNameContent = new TextView(activity);
		businessNameContent.setId(600015);
		businessNameContent.setText("星光百货");
		businessNameContent.setTextColor(0xFF404040);
		businessNameContent.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 600009);
		params.addRule(RelativeLayout.ALIGN_TOP, 600009);
		params.leftMargin = 10;
		orderDetailLayout.addView(businessNameContent, params);
		
		TextView timeTitle = new TextView(activity);
		timeTitle.setId(600010);
		timeTitle.setText("\u65f6\u95f4\uff1a");
		timeTitle.setTextColor(0xFF404040);
		timeTitle.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
		params.addRule(RelativeLayout.BELOW, 600009);
		orderDetailLayout.addView(timeTitle, params);
		
		TextView time = new TextView(activity);
		time.setId(600016);
		time.setText("2013-8-8 17:50:32");
		time.setTextColor(0xFF404040);
		time.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 600010);
		params.addRule(RelativeLayout.ALIGN_TOP, 600010);
		params.leftMargin = 10;
		orderDetailLayout.addView(time, params);
		
		TextView orderNumTitle = new TextView(activity);
		orderNumTitle.setId(600011);
		orderNumTitle.setText("\u8ba2\u5355\u53f7\uff1a");
		orderNumTitle.setTextColor(0xFF404040);
		orderNumTitle.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 6;
		params.addRule(RelativeLayout.ALIGN_LEFT, 600007);
		params.addRule(RelativeLayout.BELOW, 600010);
		orderDetailLayout.addView(orderNumTitle, params);
		
		TextView orderNum = new TextView(activity);
		orderNum.setId(600017);
		orderNum.setText("6624563256G5");
		orderNum.setTextColor(0xFF404040);
		orderNum.setTextSize(12);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, 600011);
		params.addRule(RelativeLayout.ALIGN_TOP, 600011);
		params.leftMargin = 10;
		orderDetailLayout.addView(orderNum, params);
		
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The table is added after the summary, so if both are visible it is drawn over it.
		layout.addView(orderDetailLayout, params);
		
		ImageButton downBtn = new ImageButton(activity);
		downBtn.setId(600006);
		// The arrow graphic is set as the button's background, so under WRAP_CONTENT the button
		// takes its size from that drawable.
		downBtn.setBackgroundDrawable(ImageLoader.getDrawable(activity, AppState.imageDir + "a00000arrow_down"));
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// ALIGN_BOTTOM 600000 lines the arrow up with the summary's bottom edge. Because the
		// summary sits at the root's bottom, the arrow ends at the bottom right, 10 px in from the
		// right edge.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
		params.rightMargin = 10;
		layout.addView(downBtn, params);
		
		return layout;
	}
}
