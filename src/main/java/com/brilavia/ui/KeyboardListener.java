/*
 * Callbacks NumericKeyboard fires when its pad is shown (onShow) and when it is hidden (onHide).
 */
package com.brilavia.ui;

public interface KeyboardListener {
	void onShow();
	void onHide();
}
