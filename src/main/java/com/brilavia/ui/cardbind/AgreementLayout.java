/*
 * Builds the quick-payment agreement screen as a vertical chain of RelativeLayout rules. The
 * shared action bar (200001) sits at the top, a fixed-height title (200004) sits below it, and a
 * scroll view (200002) under the title holds the agreement text from TextResources.text29. Only
 * the agreement body scrolls; the bar and title stay fixed above it.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.bankcard4.ActionBarLayout;
import com.brilavia.ui.TextResources;
import com.brilavia.app.AppState;

public class AgreementLayout {
	
	public RelativeLayout buildAgreementLayout(Activity act){
	    //创建根布局
	    RelativeLayout root=new RelativeLayout(act);
	    //设置背景
	    root.setBackgroundDrawable(ImageLoader.getDrawable(act, AppState.imageDir+"a00000bg"));
	  //创建头部布局
	    ActionBarLayout hv=new ActionBarLayout();
	    // A new action bar is built for this screen, and its container is given id 200001 so the
	    // title can anchor to it.
	    RelativeLayout head=hv.buildActionBar(act);
	    head.setId(200001);
	    RelativeLayout.LayoutParams headParam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    headParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    root.addView(head, headParam);
	    //设置标题
	    TextView kjAgreement=new TextView(act);
	    kjAgreement.setId(200004);
	    kjAgreement.setText("快捷支付协议");
	    kjAgreement.setTextSize(26);
	    kjAgreement.setTextColor(0xff404040);

	    kjAgreement.setGravity(Gravity.CENTER);
	    // The title row has a fixed 100 px height, with its text centred inside it.
	    RelativeLayout.LayoutParams kaparam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
	    kaparam.addRule(RelativeLayout.BELOW, 200001);
	    root.addView(kjAgreement, kaparam);
	    //创建ScrollView
	    ScrollView scrollView=new ScrollView(act);
	    scrollView.setId(200002);
	    RelativeLayout.LayoutParams scParam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    // Anchoring the scroll view below the title, not the head, is what keeps the title out of
	    // the scrolling area.
	    scParam.addRule(RelativeLayout.BELOW,200004);
	    root.addView(scrollView, scParam);
	    //创建ScrollView中RelativeLayout布局
	    RelativeLayout contentLayout=new RelativeLayout(act);
	    // The ScrollView's single child is a container, so more views can be added beside the text
	    // without changing the scroll setup.
	    scrollView.addView(contentLayout,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    //创建协议文本信息
	    TextView contentTv=new TextView(act);
	    contentTv.setId(200003);
	    contentTv.setText(TextResources.text29);
	    contentTv.setTextSize(18);
	    // The 22 px horizontal inset is applied as padding inside the text view because it fills
	    // its parent in both directions.
	    contentTv.setPadding(22, 0, 22, 0);
	    contentTv.setGravity(Gravity.CENTER_VERTICAL);
	    contentTv.setTextColor(0xff404040);
	    RelativeLayout.LayoutParams cparams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    contentLayout.addView(contentTv,cparams);
	    return root;
	}
	
}
