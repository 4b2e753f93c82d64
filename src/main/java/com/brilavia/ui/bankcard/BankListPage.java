/*
 * Builds the bank selection screen from two AuthInfo lists. It stacks a top bar, a row of two
 * equal-width tab buttons and a scroll view. The scroll view holds one vertical list for credit
 * entries and one for debit entries, added to the same RelativeLayout with no position rules, so
 * they overlap and only the visible one shows; the credit list starts GONE. Each entry becomes a
 * 60-pixel row showing its token. Tapping a row passes that row and its AuthInfo to the listener
 * stored in the field. The tab buttons get no click handlers here.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.model.AuthInfo;
import com.brilavia.ui.ImageLoader;

import java.util.ArrayList;

// 快捷添加银行信息
public class BankListPage {
	/**
	 * Read at click time, not when rows are built, so a later createView call changes what earlier
	 * rows report to; null makes taps do nothing.
	 */
	OnBankSelectListener listener;

	/**
	 * Both lists must be non-null because size() is called on them; an empty list yields an empty
	 * container. Each entry's getSignKey() must be non-null, since it is lowercased.
	 */
	public RelativeLayout createView(Activity activity,
			ArrayList<AuthInfo> credit, ArrayList<AuthInfo> debit,
			OnBankSelectListener selectListener) {
		this.listener = selectListener;

		// 初始化主视图
		RelativeLayout rootView = new RelativeLayout(activity);

		Drawable backImg = ImageLoader.getDrawable(activity, AppState.imageDir
				+ "a00000bg");
		rootView.setBackgroundDrawable(backImg);

		// One params object serves every row; LinearLayout converts these RelativeLayout params
		// into its own type, keeping the full width and the 60-pixel height.
		RelativeLayout.LayoutParams itemParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 60);
		RelativeLayout.LayoutParams param;

		// 初始化信息头
		RelativeLayout messagePannel = new TopBarLayout().buildLayout(activity);
		messagePannel.setId(130000);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		rootView.addView(messagePannel, param);

		LinearLayout modelLayout = new LinearLayout(activity);
		modelLayout.setId(130001);
		modelLayout.setOrientation(LinearLayout.HORIZONTAL);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, 130000);
		rootView.addView(modelLayout, param);

		Button creditClyt = new Button(activity);
		creditClyt.setId(130002);
		// Clearing the background drops the default button frame on the credit tab only; the debit
		// tab keeps it.
		creditClyt.setBackgroundDrawable(null);
		creditClyt.setText("\u4fe1\u7528\u5361");
		creditClyt.setTextSize(12);
		LinearLayout.LayoutParams clytParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Both tabs ask for FILL_PARENT with weight 1, so the negative excess is shared equally:
		// on a 480-pixel row each gets 480 - 240 = 240 pixels.
		clytParam.weight = 1f;
		modelLayout.addView(creditClyt, clytParam);

		Button debitClyt = new Button(activity);
		debitClyt.setId(130003);
		debitClyt.setText("\u501f\u8bb0\u5361");
		debitClyt.setTextSize(12);
		clytParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		clytParam.weight = 1f;
		modelLayout.addView(debitClyt, clytParam);

		ScrollView bankDetailClyt = new ScrollView(activity);
		bankDetailClyt.setId(130004);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		param.addRule(RelativeLayout.BELOW, 130001);
		rootView.addView(bankDetailClyt, param);

		RelativeLayout bankContentView = new RelativeLayout(activity);
		bankDetailClyt.addView(bankContentView, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout.LayoutParams dividedParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 1);

		// The icon slot is fixed at 16 by 32 pixels, independent of the 20-pixel width the image
		// requests inside it.
		LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(16,
				32);
		int iconWidth = 20;
		LinearLayout.LayoutParams seatParam = new LinearLayout.LayoutParams(
				iconWidth, LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// A 16-pixel left margin separates the token text from the icon slot.
		textParam.leftMargin = 16;

		LinearLayout rightCreditLayout = new LinearLayout(activity);
		rightCreditLayout.setId(130005);
		rightCreditLayout.setOrientation(LinearLayout.VERTICAL);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		if (credit.size() > 0) {
			for (int i = 0; i < credit.size(); i++) {
				AuthInfo bankInfo = credit.get(i);
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(30, 0, 20, 0);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);

				LinearLayout iconseat = new LinearLayout(activity);
				iconseat.setGravity(Gravity.CENTER);
				ImageView icon = new ImageView(activity);
				// The image name is imageDir plus "bank_" plus the lowercased sign key, so a key
				// "XY" resolves to "bank_xy".
				Bitmap bitmapbg = ImageLoader.loadBitmap(activity,
						AppState.imageDir + "bank_"
								+ bankInfo.getSignKey().toLowerCase());
				icon.setImageBitmap(bitmapbg);
				// The icon is GONE, but its slot still takes 16 pixels, so token text lines up
				// across rows.
				icon.setVisibility(View.GONE);
				iconseat.addView(icon, seatParam);
				linearLayout.addView(iconseat, iconParam);

				TextView splitText = new TextView(activity);
				// Rows display getToken() and no other field of the entry.
				splitText.setText(bankInfo.getToken());
				splitText.setTextSize(12);
				splitText.setTextColor(0xFF404040);
				splitText.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout.addView(splitText, textParam);

				bindClickListener(linearLayout, bankInfo);

				// A divider goes before every row except the first, so 3 entries give row,
				// divider, row, divider, row.
				if (i > 0 && i < credit.size()) {
					TextView gap = new TextView(activity);
					gap.setBackgroundColor(0xFFCFCFCF);
					rightCreditLayout.addView(gap, dividedParam);
				}
				rightCreditLayout.addView(linearLayout, itemParam);
			}
		}
		bankContentView.addView(rightCreditLayout, param);
		// Hidden from the start so the debit list, added next at the same spot, is the one shown.
		rightCreditLayout.setVisibility(View.GONE);

		LinearLayout rightDebitLayout = new LinearLayout(activity);
		rightDebitLayout.setId(130006);
		rightDebitLayout.setOrientation(LinearLayout.VERTICAL);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		if (debit.size() > 0) {
			for (int i = 0; i < debit.size(); i++) {
				AuthInfo bankInfo = debit.get(i);
				// No orientation is set, but LinearLayout defaults to horizontal, which matches
				// the credit rows.
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setPadding(30, 0, 20, 0);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);

				LinearLayout iconseat = new LinearLayout(activity);
				iconseat.setGravity(Gravity.CENTER);
				ImageView icon = new ImageView(activity);
				Bitmap bitmapbg = ImageLoader.loadBitmap(activity,
						AppState.imageDir + "bank_"
								+ bankInfo.getSignKey().toLowerCase());
				icon.setImageBitmap(bitmapbg);
				icon.setVisibility(View.GONE);
				iconseat.addView(icon, seatParam);
				linearLayout.addView(iconseat, iconParam);

				TextView splitText = new TextView(activity);
				splitText.setText(bankInfo.getToken());
				splitText.setTextSize(12);
				splitText.setTextColor(0xFF404040);
				splitText.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout.addView(splitText, textParam);

				bindClickListener(linearLayout, bankInfo);

				if (i > 0 && i < debit.size()) {
					TextView gap = new TextView(activity);
					gap.setBackgroundColor(0xFFCFCFCF);
					rightDebitLayout.addView(gap, dividedParam);
				}
				rightDebitLayout.addView(linearLayout, itemParam);
			}
		}
		// Added after the credit list and left visible, so this list is what appears first.
		bankContentView.addView(rightDebitLayout, param);

		return rootView;
	}

	/**
	 * Both arguments are final so the anonymous listener can capture them; each row keeps its own
	 * AuthInfo.
	 */
	public void bindClickListener(final LinearLayout layout,
			final AuthInfo bankInfo) {
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The null check lets the page be built with no selection listener.
				if (listener != null) {
					listener.onCardSelected(layout, bankInfo);
				}
			}
		});
	}
}
