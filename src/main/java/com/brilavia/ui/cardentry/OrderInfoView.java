/*
 * Builds the order summary panel as a RelativeLayout and returns it. Two blocks share the
 * container's bottom edge. The first is a visible block with a goods label and the total amount.
 * The second is a detail block of label and value rows for goods name, price, merchant, time and
 * order number, and it starts GONE. An arrow ImageButton is added last, in the bottom-right
 * corner. All texts are fixed strings set here, and this code attaches no click handler to the
 * arrow.
 */
package com.brilavia.ui.cardentry;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class OrderInfoView {

	/**
	 * Ids are local to this panel. Each detail row finds its label, and the label above it,
	 * through these values, so they must stay distinct within the panel.
	 */
	private static final int TOTAL_INFO_ID = 600000;
	private static final int GOODS_LABEL_ID = 600001;
	private static final int TOTAL_AMOUNT_ID = 600002;
	private static final int EXPAND_BTN_ID = 600006;
	private static final int GOODS_NAME_LABEL_ID = 600007;
	private static final int GOODS_NAME_ID = 600014;
	private static final int PRICE_LABEL_ID = 600008;
	private static final int PRICE_ID = 600013;
	private static final int SELLER_LABEL_ID = 600009;
	private static final int SELLER_ID = 600015;
	private static final int TRADE_TIME_LABEL_ID = 600010;
	private static final int TRADE_TIME_ID = 600016;
	private static final int ORDER_NO_LABEL_ID = 600011;
	private static final int ORDER_NO_ID = 600017;
	private static final int DETAIL_INFO_ID = 600004;

	public View buildOrderInfoPage(Activity activity) {
		RelativeLayout container = new RelativeLayout(activity);
		container.setBackgroundColor(0xfffef6e6);

		// 基本信息
		RelativeLayout totalInfo = new RelativeLayout(activity);
		totalInfo.setId(TOTAL_INFO_ID);

		// 商品信息标签
		TextView label = new TextView(activity);
		label.setId(GOODS_LABEL_ID);
		label.setText("HTC野火手机");
		label.setTextColor(0xff404040);
		label.setTextSize(20);

		LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// These margins put the goods label 22 pixels from the top and left edges of the summary
		// block. The amount then lines up under it.
		params.topMargin = 22;
		params.leftMargin = 22;
		totalInfo.addView(label, params);

		// 订单总金额
		TextView amount = new TextView(activity);
		amount.setId(TOTAL_AMOUNT_ID);
		amount.setText("2562.00元");
		amount.setTextColor(0xffd60017);
		amount.setTextSize(20);

		LayoutParams amountParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// ALIGN_LEFT together with BELOW stacks the amount directly under the goods label, with
		// the left edges lined up and a 16-pixel gap.
		amountParams.addRule(RelativeLayout.ALIGN_LEFT, GOODS_LABEL_ID);
		amountParams.addRule(RelativeLayout.BELOW, GOODS_LABEL_ID);
		amountParams.topMargin = 16;
		totalInfo.addView(amount, amountParams);

		LayoutParams tmpParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom, the summary block ends flush with the container's lower edge. The
		// detail block is pinned the same way, so the two occupy the same space.
		tmpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		container.addView(totalInfo, tmpParams);

		// 具体信息
		RelativeLayout detailInfo = new RelativeLayout(activity);
		detailInfo.setId(DETAIL_INFO_ID);
		// GONE views take no space and do not draw, so only the summary block shows from the
		// start.
		detailInfo.setVisibility(View.GONE);

		TextView txt = new TextView(activity);
		txt.setId(GOODS_NAME_LABEL_ID);
		txt.setText("商品名称：");
		txt.setTextColor(0xff404040);
		txt.setTextSize(20);

		LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The goods-name label is the column anchor: every later label aligns left with it and
		// sits BELOW the label of the row above.
		lp.topMargin = 22;
		lp.leftMargin = 22;
		detailInfo.addView(txt, lp);

		TextView tmp = new TextView(activity);
		tmp.setId(GOODS_NAME_ID);
		tmp.setText("HTC野火手机");
		tmp.setTextColor(0xff404040);
		tmp.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Each value follows the same pattern: RIGHT_OF its label, ALIGN_TOP so the baselines
		// start level, and a 16-pixel gap.
		lp.addRule(RelativeLayout.RIGHT_OF, GOODS_NAME_LABEL_ID);
		lp.addRule(RelativeLayout.ALIGN_TOP, GOODS_NAME_LABEL_ID);
		lp.leftMargin = 16;

		detailInfo.addView(tmp, lp);

		txt = new TextView(activity);
		txt.setId(PRICE_LABEL_ID);
		txt.setText("商品价格：");
		txt.setTextColor(0xff404040);
		txt.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.topMargin = 16;
		lp.addRule(RelativeLayout.ALIGN_LEFT, GOODS_NAME_LABEL_ID);
		lp.addRule(RelativeLayout.BELOW, GOODS_NAME_LABEL_ID);

		detailInfo.addView(txt, lp);

		tmp = new TextView(activity);
		tmp.setId(PRICE_ID);
		tmp.setText("2562.00元");
		tmp.setTextColor(0xffd60017);
		tmp.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.RIGHT_OF, PRICE_LABEL_ID);
		lp.addRule(RelativeLayout.ALIGN_TOP, PRICE_LABEL_ID);
		lp.leftMargin = 16;

		detailInfo.addView(tmp, lp);

		txt = new TextView(activity);
		txt.setId(SELLER_LABEL_ID);
		txt.setText("商户名称：");
		txt.setTextColor(0xff404040);
		txt.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.topMargin = 16;
		lp.addRule(RelativeLayout.ALIGN_LEFT, GOODS_NAME_LABEL_ID);
		// The next row chains to the previous label rather than to the value beside it. Because
		// the value shares the label's top edge, rows stack by label height.
		lp.addRule(RelativeLayout.BELOW, PRICE_LABEL_ID);

		detailInfo.addView(txt, lp);

		tmp = new TextView(activity);
		tmp.setId(SELLER_ID);
		tmp.setText("示例商户");
		tmp.setTextColor(0xff404040);
		tmp.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.RIGHT_OF, SELLER_LABEL_ID);
		lp.addRule(RelativeLayout.ALIGN_TOP, SELLER_LABEL_ID);
		lp.leftMargin = 16;

		detailInfo.addView(tmp, lp);

		txt = new TextView(activity);
		txt.setId(TRADE_TIME_LABEL_ID);
		txt.setText("时间：");
		txt.setTextColor(0xff404040);
		txt.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.topMargin = 16;
		lp.addRule(RelativeLayout.ALIGN_LEFT, GOODS_NAME_LABEL_ID);
		lp.addRule(RelativeLayout.BELOW, SELLER_LABEL_ID);

		detailInfo.addView(txt, lp);

		tmp = new TextView(activity);
		tmp.setId(TRADE_TIME_ID);
		tmp.setText("2013-8-8 17:50:32");
		tmp.setTextColor(0xff404040);
		tmp.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.RIGHT_OF, TRADE_TIME_LABEL_ID);
		lp.addRule(RelativeLayout.ALIGN_TOP, TRADE_TIME_LABEL_ID);
		lp.leftMargin = 16;

		detailInfo.addView(tmp, lp);

		txt = new TextView(activity);
		txt.setId(ORDER_NO_LABEL_ID);
		txt.setText("订单号：");
		txt.setTextColor(0xff404040);
		txt.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.topMargin = 16;
		lp.addRule(RelativeLayout.ALIGN_LEFT, GOODS_NAME_LABEL_ID);
		lp.addRule(RelativeLayout.BELOW, TRADE_TIME_LABEL_ID);

		detailInfo.addView(txt, lp);

		tmp = new TextView(activity);
		tmp.setId(ORDER_NO_ID);
		tmp.setText("6624563256G5");
		tmp.setTextColor(0xff404040);
		tmp.setTextSize(20);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.RIGHT_OF, ORDER_NO_LABEL_ID);
		lp.addRule(RelativeLayout.ALIGN_TOP, ORDER_NO_LABEL_ID);
		lp.leftMargin = 16;

		detailInfo.addView(tmp, lp);

		tmpParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// Using the same bottom pin as the summary block means the detail rows, once visible, end
		// at the panel's bottom edge.
		tmpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		container.addView(detailInfo, tmpParams);

		// 展开
		ImageButton expand = new ImageButton(activity);
		expand.setId(EXPAND_BTN_ID);
		// The arrow is set as the background, so with WRAP_CONTENT the button takes the image's
		// intrinsic size.
		expand.setBackgroundDrawable(ImageLoader.getDrawable(activity,
				AppState.imageDir + "a00000arrow_down"));

		tmpParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tmpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tmpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tmpParams.rightMargin = 16;
		tmpParams.bottomMargin = 4;

		// Added last, the button draws above both blocks in the bottom-right corner, 16 pixels
		// from the right edge and 4 from the bottom.
		container.addView(expand, tmpParams);

		return container;
	}
}
