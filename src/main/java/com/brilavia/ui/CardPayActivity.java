package com.brilavia.ui;

import android.content.Intent;

import com.brilavia.BaseActivity;
import com.brilavia.model.CardItem;
import com.brilavia.order.OrderInfo;

/**
 * What the new-card and the bound-card pages share: the card and the order they were given and
 * the SMS code screen they open. Each page adds its own fields to that screen's extras.
 */
abstract class CardPayActivity extends BaseActivity {

	/**
	 * Package-private so subclasses can replace them, as the bound-card page does after deletions.
	 */
	CardItem cardInfo;
	OrderInfo orderInfo;

	abstract void putPayExtras(Intent intent);

	void readExtras() {
		// Null when the extra is missing. Both pages' bindViews would then fail.
		cardInfo = (CardItem) getIntent().getSerializableExtra("cardInfo");
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
	}

	/**
	 * The SMS code screen with the token the bound-card page asked for; a new card comes without
	 * one: that screen binds it (M006) and then asks for the token (M063).
	 */
	void openPayPage(String token) {
		Intent intent = new Intent(this, BrilaviaPayActivity.class);
		intent.putExtra("mToken", token);
		intent.putExtra("cardInfo", cardInfo);
		intent.putExtra("orderInfo", orderInfo);
		// Added last, so a subclass key equal to one above overwrites it.
		putPayExtras(intent);
		startActivity(intent);
	}
}
