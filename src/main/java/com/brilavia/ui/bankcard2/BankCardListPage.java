/*
 * Builds the bound-card list screen: the top bar at the top, a bottom bar holding two buttons, and
 * the area between them. That area holds either a scrollable card container or an empty-list hint.
 * Both use the same BELOW 100000 and ABOVE 100005 rules, so they occupy the same region. The hint
 * and the add button start GONE, leaving the delete button visible. No card rows are created here;
 * the vertical container 100002 starts empty.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.bankcard.TopBarLayout;

public class BankCardListPage {

	/**
	 * Returns a plain View, so the parts can only be reached through the fixed ids set below.
	 */
	public View buildLayout(Activity context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));

		// topBar
		RelativeLayout topBar = new TopBarLayout().buildLayout(context);
		topBar.setId(100000);
		layout.addView(topBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams) topBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// 底部布局
		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setId(100005);
		RelativeLayout.LayoutParams bottomLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomLayoutLP.leftMargin = 16;
		bottomLayoutLP.rightMargin = 16;
		// Pinned to the bottom with 16 px side margins and a 20 px bottom margin; its height wraps
		// the button.
		bottomLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayoutLP.bottomMargin = 20;
		layout.addView(bottomLayout, bottomLayoutLP);

		// 添加新银行卡按钮
		Button btnAddNewBankCard = new Button(context);
		btnAddNewBankCard.setId(100004);
		btnAddNewBankCard.setText("添加新银行卡");
		btnAddNewBankCard.setTextSize(22);
		// The delete button below also uses this colour list and the drawable that follows, so
		// changing either restyles both buttons.
		ColorStateList colorStateList = ButtonStateFactory.createColorStateList(0xffffffff, 0xffffffff, 0xffffffff, 0xffa6a6a6);
		btnAddNewBankCard.setTextColor(colorStateList);
		StateListDrawable stateDrawable = ButtonStateFactory.createStateDrawable(context, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom"),
				ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_press"), null, ImageLoader.getDrawable(context, AppState.imageDir + "a00000bottom_grey"));
		btnAddNewBankCard.setBackgroundDrawable(stateDrawable);
		RelativeLayout.LayoutParams btnAddNewBankCardLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomLayout.addView(btnAddNewBankCard, btnAddNewBankCardLP);
		// Both buttons share these params and have no position rules, so they stack in the same
		// spot. Hiding the add button leaves only the delete button showing.
		btnAddNewBankCard.setVisibility(View.GONE);
		// 删除绑定卡按钮，与添加按钮共用布局参数
		Button btnDeleteCard = new Button(context);
		btnDeleteCard.setId(100003);
		btnDeleteCard.setText("删除绑定卡");
		btnDeleteCard.setTextSize(22);
		btnDeleteCard.setTextColor(colorStateList);
		btnDeleteCard.setBackgroundDrawable(stateDrawable);
		bottomLayout.addView(btnDeleteCard, btnAddNewBankCardLP);

		// 银行卡列表
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(100001);
		RelativeLayout.LayoutParams scrollViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		scrollViewLP.addRule(RelativeLayout.BELOW, 100000);
		// Fills the space between the top bar and the bottom bar. The 20 px bottom margin keeps
		// the last card clear of the buttons.
		scrollViewLP.addRule(RelativeLayout.ABOVE, 100005);
		scrollViewLP.bottomMargin = 20;
		layout.addView(scrollView, scrollViewLP);

		// 滚动视图容器
		RelativeLayout scrollRelativeLayout = new RelativeLayout(context);
		scrollView.addView(scrollRelativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// 银行卡列表容器
		LinearLayout cardsLayout = new LinearLayout(context);
		cardsLayout.setId(100002);
		cardsLayout.setOrientation(LinearLayout.VERTICAL);
		// The vertical card container lives inside the single child of the scroll view, and it
		// starts with no rows.
		scrollRelativeLayout.addView(cardsLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// 没有绑定银行卡时显示的提示布局
		TextView noBCardTipsLayout = new TextView(context);
		noBCardTipsLayout.setId(100006);
		noBCardTipsLayout.setText("无绑定银行卡，请添加新银行卡！");
		noBCardTipsLayout.setTextSize(18);
		noBCardTipsLayout.setTextColor(0xff7f7f7f);
		noBCardTipsLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams noBCardTipsLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		noBCardTipsLayoutLP.addRule(RelativeLayout.BELOW, 100000);
		noBCardTipsLayoutLP.addRule(RelativeLayout.ABOVE, 100005);
		noBCardTipsLayoutLP.bottomMargin = 20;
		// Added after the scroll view, so when it is made visible it draws on top of the scroll
		// view in the same region.
		layout.addView(noBCardTipsLayout, noBCardTipsLayoutLP);
		noBCardTipsLayout.setVisibility(View.GONE);

		return layout;
	}

}
