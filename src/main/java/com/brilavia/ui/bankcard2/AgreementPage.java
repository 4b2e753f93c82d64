/*
 * Assembles the agreement screen from top to bottom: the shared top bar, an 80 px centred title,
 * and a scroll view filling the remaining height. The scroll view holds the agreement body from
 * TextResources.text29. Placement depends on BELOW rules keyed to ids 200001 and 200004.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.TextResources;
import com.brilavia.ui.bankcard.TopBarLayout;

/**
 * 协议页面，包含协议标题和协议正文
 * 
 */
public class AgreementPage
{

	public RelativeLayout buildLayout(Activity context)
	{
		RelativeLayout layout = new RelativeLayout(context);

		// 背景
		layout.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));

		// topBar
		RelativeLayout topBar = new TopBarLayout().buildLayout(context);
		// The title's BELOW rule names this id, so the two must match.
		topBar.setId(200001);
		layout.addView(topBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams) topBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// 标题
		TextView txtTitle = new TextView(context);
		txtTitle.setId(200004);
		txtTitle.setText("快捷支付协议");
		txtTitle.setTextSize(24);
		txtTitle.setTextColor(0xff404040);
		txtTitle.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams txtTitleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 80);
		txtTitleLP.addRule(RelativeLayout.BELOW, 200001);
		layout.addView(txtTitle, txtTitleLP);

		// 滚动视图
		ScrollView agreementScrollView = new ScrollView(context);
		agreementScrollView.setId(200002);
		RelativeLayout.LayoutParams agreementScrollViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Fill-parent height below the title gives the scroll view all the height that is left.
		agreementScrollViewLP.addRule(RelativeLayout.BELOW, 200004);
		layout.addView(agreementScrollView, agreementScrollViewLP);

		// 滚动内容
		RelativeLayout content = new RelativeLayout(context);
		// A ScrollView takes a single direct child, so the text goes inside this container and
		// long agreement text can scroll.
		agreementScrollView.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		// 协议文本
		TextView textAgreement = new TextView(context);
		textAgreement.setId(200003);
		textAgreement.setText(TextResources.text29);
		textAgreement.setTextSize(18);
		// 16 px of side padding keeps the text off the screen edges.
		textAgreement.setPadding(16, 0, 16, 0);
		textAgreement.setGravity(Gravity.CENTER_VERTICAL);
		textAgreement.setTextColor(0xff404040);
		content.addView(textAgreement, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		return layout;
	}

}
