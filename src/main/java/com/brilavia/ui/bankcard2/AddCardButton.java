/*
 * Builds the "add new bank card" row. From the top, it stacks an empty vertical container, a 1 px
 * grey divider, and a 90 px white row holding an icon with a label to its right. A chain of BELOW
 * rules sets the vertical order: the divider goes under 200004, and the row goes under 200006.
 * Changing an id therefore means changing the rule that names it.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;

public class AddCardButton
{

	public RelativeLayout buildLayout(Activity context)
	{
		RelativeLayout layout = new RelativeLayout(context);

		// Empty when returned. Its wrap-content height means the divider sits at the very top
		// until something is added here.
		LinearLayout topLinesLayout = new LinearLayout(context);
		topLinesLayout.setId(200004);
		topLinesLayout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(topLinesLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		// 分隔线
		TextView lineView = new TextView(context);
		lineView.setId(200006);
		lineView.setBackgroundColor(0xffcfcfcf);
		RelativeLayout.LayoutParams lineViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		lineViewLP.addRule(RelativeLayout.BELOW, 200004);
		layout.addView(lineView, lineViewLP);
		// 添加新银行卡按钮布局
		RelativeLayout newBankCardItem = new RelativeLayout(context);
		newBankCardItem.setId(200001);
		// CENTER gravity on a RelativeLayout centres the icon and label as one group within the
		// row.
		newBankCardItem.setGravity(Gravity.CENTER);
		newBankCardItem.setBackgroundColor(0xffffffff);
		RelativeLayout.LayoutParams newBankCardLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 90);
		newBankCardLP.addRule(RelativeLayout.BELOW, 200006);
		layout.addView(newBankCardItem, newBankCardLP);

		ImageView imageNewCardIcon = new ImageView(context);
		imageNewCardIcon.setId(200005);
		imageNewCardIcon.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000add_new_card_btn"));
		RelativeLayout.LayoutParams imageNewCardIconLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageNewCardIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
		newBankCardItem.addView(imageNewCardIcon, imageNewCardIconLP);

		TextView textAddNewBankCard = new TextView(context);
		textAddNewBankCard.setId(200003);
		textAddNewBankCard.setTextSize(16);
		textAddNewBankCard.setTextColor(0xff404040);
		textAddNewBankCard.setGravity(Gravity.CENTER_VERTICAL);
		textAddNewBankCard.setText("添加新银行卡");
		RelativeLayout.LayoutParams textAddNewBankCardLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The label sits to the right of the icon (200005) with a 6 px gap. Its fill-parent height
		// and CENTER_VERTICAL gravity put its text on the icon's vertical centre.
		textAddNewBankCardLP.addRule(RelativeLayout.RIGHT_OF, 200005);
		textAddNewBankCardLP.leftMargin = 6;
		newBankCardItem.addView(textAddNewBankCard, textAddNewBankCardLP);

		return layout;
	}

}
