/*
 * Builds the bank-card payment screen in code from nested RelativeLayouts. A title bar sits at the
 * top and a scroll view fills the space beneath it; the scroll view holds the order summary, the
 * bank and card-number inputs, a hint and a submit button, and a numeric keypad is pinned over the
 * bottom. Views are placed by RelativeLayout rules that name each other's numeric ids, so an id
 * can only be changed together with every rule that refers to it. No view references are kept, so
 * code that needs a view later has to find it by id in the returned tree.
 */
package com.brilavia.ui.bankcard2;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.ui.ImageLoader;
import com.brilavia.ui.ButtonStateFactory;

public class BankCardPage {

	/**
	 * Each call returns a new tree. The root holds the title bar (700004), the scroll view
	 * (700002) and the keypad; because the keypad is added last, it is drawn over the lower part
	 * of the scroll view when it is visible.
	 */
	public View createView(Activity activity) {

		RelativeLayout contentLayout = new RelativeLayout(activity);
		contentLayout.setBackgroundDrawable(ImageLoader.getDrawable(
				activity, AppState.imageDir + "a00000bg"));

		{ // title bar
			RelativeLayout titleBarLayout = new TitleBarLayout()
					.buildView(activity);
			// The scroll view's BELOW rule names this id, so both must change together.
			titleBarLayout.setId(700004);
			contentLayout.addView(titleBarLayout,
					new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
		}

		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(700002);
		{
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// MATCH_PARENT height together with BELOW the title bar makes the scroll view fill the
			// rest of the root under the bar.
			lp.addRule(RelativeLayout.BELOW, 700004);
			contentLayout.addView(scrollView, lp);
		}

		RelativeLayout scrollViewContentLayout = new RelativeLayout(activity);
		// A ScrollView accepts a single child, so every scrolling section goes into this one
		// RelativeLayout.
		scrollView.addView(scrollViewContentLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		{ // order summary view
			View orderSummaryView = new OrderSummaryView()
					.createView(activity);
			orderSummaryView.setId(700001);
			orderSummaryView.setBackgroundColor(0xfffef6e6);

			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Bottom padding of 20 leaves a gap between the summary and the split line that starts
			// the next section.
			orderSummaryView.setPadding(0, 0, 0, 20);
			scrollViewContentLayout.addView(orderSummaryView, lp);
		}

		RelativeLayout line2Layout = new RelativeLayout(activity);
		line2Layout.setId(700003);
		{
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// This layout is anchored below the order summary (700001) and holds all the remaining
			// content: split line, inputs, hint, submit button and placeholder.
			lp.addRule(RelativeLayout.BELOW, 700001);

			scrollViewContentLayout.addView(line2Layout, lp);
		}
		// line 2 views

		TextView splitLine = new TextView(activity);
		line2Layout.addView(splitLine, new LayoutParams(
				LayoutParams.MATCH_PARENT, 1));
		splitLine.setBackgroundColor(0xFFCFCFCF);

		RelativeLayout twoInputsBgLayout = new RelativeLayout(activity);
		twoInputsBgLayout.setId(700005);
		twoInputsBgLayout.setBackgroundDrawable(ImageLoader.getDrawable(
				activity, AppState.imageDir
						+ "a00000two_inputs_bg_img"));
		{
			// Height 160 fits exactly two 80-high rows: the bank row at the top and the
			// card-number row placed BELOW it.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					160);
			lp.leftMargin = 16;
			lp.rightMargin = 16;
			lp.topMargin = 26;

			line2Layout.addView(twoInputsBgLayout, lp);
		}

		{// choose bank button layout

			RelativeLayout bankLayout = new RelativeLayout(activity);
			bankLayout.setId(700006);
			bankLayout.setBackgroundDrawable(ImageLoader.getDrawable(activity,
					AppState.imageDir + "a00000choose_bank_btn_img"));
			twoInputsBgLayout.addView(bankLayout, new LayoutParams(
					LayoutParams.MATCH_PARENT, 80));

			// bank icon
			{
				ImageView bankIconImageView = new ImageView(activity);
				bankIconImageView.setId(700011);
				LayoutParams lp = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				lp.leftMargin = 10;
				bankLayout.addView(bankIconImageView, lp);
				// While the icon is GONE it takes no width, so the prompt placed RIGHT_OF it
				// starts at the row's left side until the icon is made visible.
				bankIconImageView.setVisibility(View.GONE);
			}

			// hint (choose bank)
			{
				TextView chooseBankTextView = new TextView(activity);

				chooseBankTextView.setId(700009);
				chooseBankTextView.setText("请选择银行");
				chooseBankTextView.setTextColor(0xff404040);
				chooseBankTextView.setTextSize(20);
				chooseBankTextView.setGravity(Gravity.CENTER_VERTICAL);
				LayoutParams lp = new LayoutParams(
						LayoutParams.MATCH_PARENT, 80);

				lp.leftMargin = 16;
				lp.rightMargin = 16;
				lp.addRule(RelativeLayout.RIGHT_OF,
						700011);
				bankLayout.addView(chooseBankTextView, lp);
			}

		}// choose bank button layout

		// cardno input
		{
			InputFilter[] filters = new InputFilter[1];
			// LengthFilter counts characters, not digits, so any spaces or separators typed into
			// the field also count toward the limit of 23.
			filters[0] = new InputFilter.LengthFilter(23);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					80);

			RelativeLayout cardnoLayout = AppUtils.createInputLayout(activity,
					filters, 700007, 700013, 0, "输入银行卡号", null,
					null);
			lp.rightMargin = 16;
			lp.leftMargin = 6;

			// The card-number row is stacked under the bank row (700006) inside the same two-input
			// background.
			lp.addRule(RelativeLayout.BELOW, 700006);
			twoInputsBgLayout.addView(cardnoLayout, lp);
		}

		{ // hint (please pay according to prompt)

			TextView hintPayingAccordingPromptTextView = new TextView(activity);
			hintPayingAccordingPromptTextView.setId(700008);
			hintPayingAccordingPromptTextView.setText("请按提示完成支付操作");
			hintPayingAccordingPromptTextView.setTextColor(0xff7F7F7F);
			hintPayingAccordingPromptTextView.setTextSize(14);

			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.topMargin = 16;
			// With ALIGN_LEFT and ALIGN_RIGHT on the input background (700005), the hint takes the
			// width of the inputs even though it is declared WRAP_CONTENT.
			lp.addRule(RelativeLayout.ALIGN_LEFT,
					700005);
			lp.addRule(RelativeLayout.ALIGN_RIGHT,
					700005);

			lp.addRule(RelativeLayout.BELOW, 700005);
			line2Layout.addView(hintPayingAccordingPromptTextView, lp);
		}

		{
			// submit button layout
			Button submitButton = new Button(activity);
			submitButton.setId(700010);
			submitButton.setText("下一步");
			submitButton.setTextSize(22);
			submitButton.setTextColor(ButtonStateFactory.createColorStateList(
					Color.WHITE, Color.WHITE, Color.WHITE, 0xFFA6A6A6));
			submitButton.setBackgroundDrawable(ButtonStateFactory
					.createStateDrawable(
							activity,
							ImageLoader.getDrawable(activity,
									AppState.imageDir + "a00000bottom"),
							ImageLoader.getDrawable(activity,
									AppState.imageDir
											+ "a00000bottom_press"),
							null,
							ImageLoader.getDrawable(activity,
									AppState.imageDir
											+ "a00000bottom_grey")));
			LayoutParams rels = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			rels.addRule(RelativeLayout.ALIGN_LEFT, 700005);
			rels.addRule(RelativeLayout.ALIGN_RIGHT, 700005);
			rels.addRule(RelativeLayout.BELOW, 700008);
			rels.topMargin = 26;
			// The button sits below the hint (700008), edge-aligned with the inputs. It starts
			// disabled and keeps its disabled look until other code enables it.
			submitButton.setEnabled(false);

			line2Layout.addView(submitButton, rels);

		}

		// get keyboard layout
		LinearLayout keyboardLayout = new KeyboardLayout()
				.buildKeyboard(activity);
		keyboardLayout.setBackgroundColor(0xff000000);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The keypad is added to the root rather than the scroll view and aligned to the parent
		// bottom, so it stays at the bottom of the root while the content scrolls. KeyboardLayout
		// returns it GONE.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentLayout.addView(keyboardLayout, lp);

		// keyboard placeholder layout
		RelativeLayout keyboardPlaceHolderLayout = new RelativeLayout(activity);
		keyboardPlaceHolderLayout.setId(700012);
		{
			LayoutParams rels = new LayoutParams(
					LayoutParams.MATCH_PARENT, AppState.screenHeight / 5 * 2);
			rels.addRule(RelativeLayout.BELOW, 700010);
			line2Layout.addView(keyboardPlaceHolderLayout, rels);
			// As GONE the placeholder takes no space, so the scroll content ends at the submit
			// button.
			keyboardPlaceHolderLayout.setVisibility(View.GONE);
		}

		return contentLayout;

	}

}
