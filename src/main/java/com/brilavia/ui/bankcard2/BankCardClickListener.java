/*
 * Callback through which card-list rows report which card was tapped.
 */
package com.brilavia.ui.bankcard2;

import android.widget.LinearLayout;

import com.brilavia.model.AuthInfo;

public interface BankCardClickListener {
	public abstract void onCardSelected(LinearLayout root , AuthInfo info); 
}
