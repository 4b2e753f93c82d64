/*
 * Callback through which the bank list reports the tapped row and its AuthInfo.
 */
package com.brilavia.ui.bankcard;

import android.widget.LinearLayout;

import com.brilavia.model.AuthInfo;

public interface OnBankSelectListener {
	public void onCardSelected(LinearLayout currentCard,AuthInfo authInfo);
}
