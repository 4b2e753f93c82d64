/*
 * Stand-in for the Tencent QQ open SDK's IUiListener: how a request reports its outcome.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
