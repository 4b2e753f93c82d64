/*
 * Builds a bank-card picker screen entirely in code: a top bar, a row of two tab buttons, and a
 * scroll area holding one vertical list per card type. Each AuthInfo entry becomes a tappable row
 * that shows its token text. Each row after the first is separated from the one before it by a
 * one-pixel divider. Rows report taps through the CardSelectListener stored by createView, so taps
 * do nothing until createView has stored a non-null listener.
 */
package com.brilavia.ui.card;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.model.AuthInfo;
import com.brilavia.ui.ImageLoader;

import java.util.ArrayList;

public class CardListBuilder {

	/**
	 * The listener is read when a click happens, not when a row is bound. A later createView call
	 * therefore redirects taps from rows built earlier as well, and a null value makes taps do
	 * nothing.
	 */
	CardSelectListener listener;

	/**
	 * Both lists must be non-null. An empty list still yields a list layout attached to the scroll
	 * area, just with no rows. The root layout is returned without being attached to the activity.
	 */
	public RelativeLayout createView(Activity context, ArrayList<AuthInfo> creditBanks, ArrayList<AuthInfo> debitBanks,
			CardSelectListener listener) {
		this.listener = listener;
		RelativeLayout mainView = new RelativeLayout(context);
		mainView.setBackgroundDrawable(ImageLoader.getDrawable(context, AppState.imageDir + "a00000bg"));
		// This one params object is shared by every row of both lists, giving each row a fixed
		// 48px height. Because it is reused, changing it changes all rows.
		android.widget.RelativeLayout.LayoutParams main_params = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 48);
		// The top bar is added with no positioning rules, so it takes mainView's top-left corner
		// by default.
		RelativeLayout topBar = new TopBarLayout().createView(context);
		// Later views are positioned with the BELOW rule relative to these IDs, so the IDs
		// must stay unique within mainView.
		topBar.setId(130000);
		mainView.addView(topBar, new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setId(130001);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams topLayout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 40);
		// BELOW places the tab row below the top bar; the scroll area is in turn placed below the
		// tab row with ID 130001.
		topLayout_params.addRule(RelativeLayout.BELOW, 130000);
		mainView.addView(linearLayout, topLayout_params);
		Button creditButton = new Button(context);
		creditButton.setId(130002);
		creditButton.setBackgroundDrawable(null);
		creditButton.setText("\u4FE1\u7528\u5361");
		creditButton.setTextSize(16);
		LinearLayout.LayoutParams creditButton_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both buttons have weight 1 in a horizontal row, so they split the 40px-high tab row's
		// width evenly.
		creditButton_params.weight = 1;
		linearLayout.addView(creditButton, creditButton_params);
		Button debitButton = new Button(context);
		debitButton.setId(130003);
		debitButton.setText("\u501F\u8BB0\u5361");
		debitButton.setTextSize(16);
		LinearLayout.LayoutParams debitButton_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		debitButton_params.weight = 1;
		linearLayout.addView(debitButton, debitButton_params);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(130004);
		RelativeLayout.LayoutParams scroll_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		scroll_params.addRule(RelativeLayout.BELOW, 130001);
		mainView.addView(scrollView, scroll_params);
		// A ScrollView accepts a single direct child, so both lists go inside this RelativeLayout
		// rather than into the ScrollView itself.
		RelativeLayout scroll_rela = new RelativeLayout(context);
		scrollView.addView(scroll_rela, new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LinearLayout listLayout = null;
		// These params objects are reused for every divider, logo slot, logo and name in both
		// lists. They give 1px dividers, a 16x32 slot holding an 18px-wide image, and names
		// indented 16px.
		android.widget.LinearLayout.LayoutParams line_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		android.widget.LinearLayout.LayoutParams imgLayout_params = new android.widget.LinearLayout.LayoutParams(16, 32);
		android.widget.LinearLayout.LayoutParams img_params = new android.widget.LinearLayout.LayoutParams(18, LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView image = null;
		android.widget.LinearLayout.LayoutParams bank_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bank_params.leftMargin = 16;
		listLayout = new LinearLayout(context);
		listLayout.setId(130005);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		// There are no positioning rules, so both list layouts sit at the same top-left spot in
		// scroll_rela and overlap. Only their visibility decides which list the user sees.
		RelativeLayout.LayoutParams creditList_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (creditBanks.size() > 0) {
			for (int i = 0; i < creditBanks.size(); i++) {
				final AuthInfo authInfo = creditBanks.get(i);
				LinearLayout authLayout = new LinearLayout(context);
				authLayout.setOrientation(LinearLayout.HORIZONTAL);
				authLayout.setPadding(30, 0, 20, 0);
				authLayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				image = new ImageView(context);
				// The image name is imageDir + "bank_" + the lowercased sign key; for a key "ABC"
				// this asks for imageDir + "bank_abc". A null sign key throws here, because
				// toLowerCase is called on it.
				image.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir + "bank_" + authInfo.getSignKey().toLowerCase()));
				// The logo is loaded but set to GONE, so it is never shown; only the reserved
				// slot keeps its space.
				image.setVisibility(View.GONE);
				layout.addView(image, img_params);
				authLayout.addView(layout, imgLayout_params);
				TextView tv_bankName = new TextView(context);
				tv_bankName.setText(authInfo.getToken());
				tv_bankName.setTextSize(14);
				tv_bankName.setTextColor(0xff404040);
				tv_bankName.setGravity(Gravity.CENTER_VERTICAL);
				authLayout.addView(tv_bankName, bank_params);
				// bindClickListener captures this row's layout and AuthInfo, so a tap reports that
				// row's own entry, not the last one in the loop.
				bindClickListener(authLayout, authInfo);
				// A divider is added before every row except the first, so n rows give n-1
				// dividers. With 3 banks the list holds row, divider, row, divider, row.
				if (i > 0 && i < creditBanks.size()) {
					TextView divider = new TextView(context);
					divider.setBackgroundColor(0xffcfcfcf);
					listLayout.addView(divider, line_params);
				}
				listLayout.addView(authLayout, main_params);
			}

		}
		// The credit list is added first and then set to GONE, so the debit list is what shows
		// at first.
		scroll_rela.addView(listLayout, creditList_params);
		listLayout.setVisibility(View.GONE);
		// The variable is reused for the debit list. After this line the credit list is reachable
		// only through scroll_rela or its ID 130005.
		listLayout = new LinearLayout(context);
		listLayout.setId(130006);
		listLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams debitList_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (debitBanks.size() > 0) {
			for (int i = 0; i < debitBanks.size(); i++) {
				final AuthInfo authInfo = debitBanks.get(i);
				// No orientation is set here; LinearLayout defaults to horizontal, which matches
				// the credit rows.
				LinearLayout authLayout = new LinearLayout(context);
				authLayout.setPadding(30, 0, 20, 0);
				authLayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				image = new ImageView(context);
				image.setImageBitmap(ImageLoader.loadBitmap(context, AppState.imageDir + "bank_" + authInfo.getSignKey().toLowerCase()));
				image.setVisibility(View.GONE);
				layout.addView(image, img_params);
				authLayout.addView(layout, imgLayout_params);
				TextView tv_bankName = new TextView(context);
				tv_bankName.setText(authInfo.getToken());
				tv_bankName.setTextSize(14);
				tv_bankName.setTextColor(0xff404040);
				tv_bankName.setGravity(Gravity.CENTER_VERTICAL);
				authLayout.addView(tv_bankName, bank_params);
				bindClickListener(authLayout, authInfo);
				if (i > 0 && i < debitBanks.size()) {
					TextView divider = new TextView(context);
					divider.setBackgroundColor(0xffcfcfcf);
					listLayout.addView(divider, line_params);
				}
				listLayout.addView(authLayout, main_params);
			}

		}
		// As the later child of scroll_rela, this list draws above the credit list if both are
		// ever made visible at once.
		scroll_rela.addView(listLayout, debitList_params);

		return mainView;
	}

	/**
	 * The handler is set on the whole row layout, so taps on the name text or the logo slot also
	 * reach it. It passes back the tapped row view itself along with its AuthInfo.
	 */
	public void bindClickListener(final LinearLayout layout, final AuthInfo authInfo) {
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCardSelected(layout, authInfo);
				}
			}
		});
	}

}
