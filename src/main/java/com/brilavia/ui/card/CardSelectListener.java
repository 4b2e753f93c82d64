/*
 * Callback that receives the tapped card row and its AuthInfo entry.
 */
package com.brilavia.ui.card;

import android.widget.LinearLayout;

import com.brilavia.model.AuthInfo;

public interface CardSelectListener {
	void onCardSelected(LinearLayout layout, AuthInfo authInfo);
}
