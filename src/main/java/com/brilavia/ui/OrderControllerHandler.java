/*
 * Turns result codes posted by an OrderController's background work into UI steps. They run on the
 * thread whose Looper was current when this handler was built.
 */
package com.brilavia.ui;

import android.os.Handler;
import android.os.Message;

import com.brilavia.app.AppUtils;
import com.brilavia.protocol.cardlist.CardListResponse;

/**
 * Handles the same message codes as BankListLoader, but a successful submit (what 1) also calls
 * saveUserInfo, and the bank result leads to showBindCards.
 */
class OrderControllerHandler extends Handler {

	final OrderController controller;

	OrderControllerHandler(OrderController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		// Codes without a case, such as 5, are ignored.
		switch (message.what) {
		case 1:
			controller.startTask(null, 1);
			controller.saveUserInfo();
			break;
		case 2:
			controller.dismissProgress();
			controller.showMessage(message.obj.toString());
			break;
		// Unlike cases 2 and 4, this keeps the progress dialog up; case 10 closes it before
		// showing the bound cards.
		case 3:
			CardListResponse bankConfig = (CardListResponse) message.obj;
			AppUtils.updateCardList(bankConfig);
			controller.handler.sendEmptyMessage(10);
			break;
		case 4:
			controller.dismissProgress();
			controller.showMessage("连接超时，请稍后重新尝试");
			break;
		case 8:
			message.getData();
			controller.handler.sendEmptyMessage(10);
			break;
		case 9:
			controller.dismissProgress();
			controller.showMessage("获取银行名称失败");
			break;
		case 10:
			controller.dismissProgress();

			controller.showBindCards();
			break;
		case 1110:
			controller.dismissProgress();
			controller.showMessage("网络连接错误，请稍候重新尝试");
			break;
		}
	}
}
