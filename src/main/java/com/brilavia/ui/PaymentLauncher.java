package com.brilavia.ui;

import android.content.Context;

import com.brilavia.ResultPair;
import com.brilavia.app.AppUtils;
import com.brilavia.service.request.PaymentRequest;
import com.brilavia.service.request.PaymentSubmitter;
import com.brilavia.order.OrderInfo;
import com.brilavia.order.PaymentCallback;

public class PaymentLauncher {

	/**
	 * 构建M059请求并提交
	 * 
	 * @param ctx
	 *            应用的上下文信息
	 * @param partnerId
	 * @param custName
	 * @param params
	 *            随请求一起提交的参数
	 * @return 提交的结果
	 */
	public static ResultPair startCardBinding(Context ctx, String partnerId,
			String custName, String params) {
		// The request code "M059" is applied by AppUtils.fillPayRequest before the order id and
		// transaction time are set, so those two fields are not overwritten by the initialisation.
		PaymentRequest request = new PaymentRequest();
		PaymentSubmitter submitter = new PaymentSubmitter();
		AppUtils.fillPayRequest(ctx, "M059", request);
		request.setOrderId(partnerId);
		request.setTermTxnTime(custName);
		return submitter.request(request, params);
	}

	/**
	 * 构建订单参数信息
	 * 
	 * @param orderInfo
	 *            订单信息
	 * @return
	 */
	public static String buildOrderParams(OrderInfo orderInfo) {
		StringBuffer buffer = new StringBuffer();

		// orderId and amt are always written, even when null, so the string always starts with
		// these two keys; optional keys below follow in a fixed order. Example:
		// orderId=A1&amt=100&productName=Pen.
		buffer.append("orderId=").append(orderInfo.getOrderId()).append("&").append(
				"amt=").append(orderInfo.getAmount());

		// Each optional field is appended only when it is non-null and non-empty, so an empty
		// value never yields a bare "key=" pair. Values are appended without encoding.
		if (orderInfo.getMerchantName() != null && orderInfo.getMerchantName().length() > 0)
			buffer.append("&").append("merchantName=").append(
					orderInfo.getMerchantName());
		if (orderInfo.getProductName() != null && orderInfo.getProductName().length() > 0)
			buffer.append("&").append("productName=").append(
					orderInfo.getProductName());
		if (orderInfo.getUnitPrice() != null && orderInfo.getUnitPrice().length() > 0)
			buffer.append("&").append("unitPrice=").append(
					orderInfo.getUnitPrice());
		if (orderInfo.getTotal() != null && orderInfo.getTotal().length() > 0)
			buffer.append("&").append("total=").append(
					orderInfo.getTotal());
		if (orderInfo.getOrderDate() != null && orderInfo.getOrderDate().length() > 0)
			buffer.append("&").append("merchantOrderTime=").append(
					orderInfo.getOrderDate());

		return buffer.toString();
	}

	/**
	 * 构建参数的信息
	 * 
	 * @param mebCode
	 * @param merchantId
	 * @param partnerUserId
	 * @return
	 */
	public static String buildBindParams(String mebCode, String merchantId,
			String partnerUserId) {
		StringBuffer buffer = new StringBuffer();

		// All three pairs are always written; a null argument appears as the text "null".
		buffer.append("mebCode=").append(mebCode).append("&").append(
				"merchantId=").append(merchantId).append("&").append(
				"partnerUserId=").append(partnerUserId);

		return buffer.toString();
	}

	/**
	 * 处理由构造函数完成
	 * 
	 * @param callback
	 */
	public static void showErrorResult(PaymentCallback callback) {
		// The object is created only for its constructor's side effects and the reference is
		// dropped.
		new OrderInitializer(callback);
	}

	/**
	 * 处理由构造函数完成
	 * 
	 * @param callback
	 */
	public static void showCardResult(PaymentCallback callback,
			DataCallback dataCallback) {
		// Both callbacks are handed to the constructor, which does all the work.
		new BankListLoader(callback, dataCallback);
	}

	/**
	 * 处理由构造函数完成
	 * 
	 * @param callback
	 */
	public static void showCancelResult(PaymentCallback callback) {
		new OrderController(callback);
	}
}
