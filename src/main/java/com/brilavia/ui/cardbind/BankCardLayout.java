/*
 * Builds the bound-bank-card screen. The action bar (100000) is at the top, a button strip
 * (100005) is pinned to the bottom, and a scroll view (100001) between them holds an empty
 * vertical LinearLayout (100002) for card entries. An empty-state message (100006) covers the same
 * area as the scroll view. The initial state is: add button hidden, delete button shown, message
 * hidden. Filling the list and toggling these views is not done here; they are reachable through
 * their ids.
 */
package com.brilavia.ui.cardbind;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.ui.ButtonStateFactory;
import com.brilavia.ui.bankcard4.ActionBarLayout;
import com.brilavia.ui.ImageLoader;

public class BankCardLayout {
    
	public View buildBankCardLayout(Activity act) {
        RelativeLayout root = new RelativeLayout(act);
        root.setBackgroundDrawable(ImageLoader.getDrawable(act,
                AppState.imageDir + "a00000bg"));
        ActionBarLayout hv = new ActionBarLayout();
        RelativeLayout head = hv.buildActionBar(act);
        head.setId(100000);
        RelativeLayout.LayoutParams headParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        root.addView(head, headParam);

        // The bottom strip has 16 px side margins and sits 20 px above the screen bottom. The
        // scroll view and message are both bounded by it through ABOVE 100005.
        RelativeLayout btnLayout = new RelativeLayout(act);
        btnLayout.setId(100005);
        RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnLayoutParam.leftMargin = 16;
        btnLayoutParam.rightMargin = 16;
        btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnLayoutParam.bottomMargin = 20;
        root.addView(btnLayout, btnLayoutParam);

        Button addBankBtn = new Button(act);
        addBankBtn.setId(100004);
        addBankBtn.setText("添加新银行卡");
        addBankBtn.setTextSize(22);
        // One colour list and one state drawable are built once and then applied to both buttons.
        ColorStateList btnTextColor = ButtonStateFactory.createColorStateList(Color.WHITE,
                Color.WHITE, Color.WHITE, 0xffa6a6a6);
        addBankBtn.setTextColor(btnTextColor);

        StateListDrawable sd = ButtonStateFactory.createStateDrawable(act,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom"),
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_press"),
                null,
                ImageLoader.getDrawable(act, AppState.imageDir + "a00000bottom_grey"));
        addBankBtn.setBackgroundDrawable(sd);

        RelativeLayout.LayoutParams addBankBtnParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Both buttons use the same params object with no position rules, so they occupy the same
        // spot in the strip. The add button starts GONE, so only the delete button shows. If both
        // were visible, the later-added delete button would draw over it.
        btnLayout.addView(addBankBtn, addBankBtnParam);
        addBankBtn.setVisibility(View.GONE);
        Button deleteBankBtn = new Button(act);
        deleteBankBtn.setId(100003);
        deleteBankBtn.setText("删除绑定卡");
        deleteBankBtn.setTextSize(22);
        deleteBankBtn.setTextColor(btnTextColor);

        deleteBankBtn.setBackgroundDrawable(sd);

        btnLayout.addView(deleteBankBtn, addBankBtnParam);

        ScrollView sc = new ScrollView(act);
        sc.setId(100001);
        RelativeLayout.LayoutParams scParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // BELOW the head and ABOVE the strip, the scroll view fills exactly the space between
        // them, with a 20 px gap above the buttons.
        scParam.addRule(RelativeLayout.BELOW, 100000);
        scParam.addRule(RelativeLayout.ABOVE, 100005);
        scParam.bottomMargin = 20;

        root.addView(sc, scParam);

        RelativeLayout sw = new RelativeLayout(act);
        sc.addView(sw, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        LinearLayout bankCardLayout = new LinearLayout(act);
        bankCardLayout.setId(100002);
        // The card list starts empty; no rows are added in this method.
        bankCardLayout.setOrientation(LinearLayout.VERTICAL);

        sw.addView(bankCardLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        TextView noBankCardText = new TextView(act);
        noBankCardText.setId(100006);
        noBankCardText.setText("无绑定银行卡，请添加新银行卡！");
        noBankCardText.setTextSize(22);
        noBankCardText.setTextColor(0xff7f7f7f);
        noBankCardText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams noBankCardTextParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The message uses the same BELOW/ABOVE rules and margin as the scroll view, so when shown
        // it covers the list area.
        noBankCardTextParam.addRule(RelativeLayout.BELOW, 100000);
        noBankCardTextParam.addRule(RelativeLayout.ABOVE, 100005);
        noBankCardTextParam.bottomMargin = 20;
        root.addView(noBankCardText, noBankCardTextParam);

        // The message starts hidden, just like the add button.
        noBankCardText.setVisibility(View.GONE);

        return root;
    }
	
}
