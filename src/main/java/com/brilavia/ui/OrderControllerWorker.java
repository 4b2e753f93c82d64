/*
 * Runs one OrderController request off the calling thread: mode 0 submits the OrderInfo passed as
 * arg, mode 1 queries bank cards, and any other mode does nothing.
 */
package com.brilavia.ui;

import com.brilavia.order.OrderInfo;

class OrderControllerWorker extends Thread {

	final OrderController controller;

	private final int mode;
	private final Object arg;

	OrderControllerWorker(OrderController controller, int mode, Object arg) {
		this.controller = controller;
		this.mode = mode;
		this.arg = arg;
	}

	@Override
	public void run() {
		switch (mode) {
		case 0:
			controller.submitOrder((OrderInfo) arg);
			break;
		case 1:
			controller.queryBankCards();
			break;
		}
	}
}
