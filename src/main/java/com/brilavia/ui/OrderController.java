/*
 * Sets up a payment session from a PaymentCallback: it copies the callback's values into static
 * fields, instance fields and AppState, validates and signs the order, then hands network work to
 * an OrderControllerWorker thread. submitOrder and queryBankCards post their results to the
 * handler as message codes: 1 or 2 for order success or failure, 3 or 4 for the card list, and
 * 1110 when there is no network. showMessage, showBindCards, dismissProgress and saveUserInfo are
 * the package-private UI and storage steps. Because activity and several other fields are static,
 * every instance sees the latest controller's values.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.model.CardItem;
import com.brilavia.protocol.bank.BindCardRequest;
import com.brilavia.protocol.bank.BindCardService;
import com.brilavia.protocol.cardlist.CardListResponse;
import com.brilavia.net.pay.PayRequest;
import com.brilavia.net.pay.PayResponse;
import com.brilavia.net.pay.PayService;
import com.brilavia.order.OrderInfo;
import com.brilavia.order.PaymentCallback;

import java.net.MalformedURLException;
import java.net.URL;

// 用户订单

public class OrderController {
	/**
	 * Static, so all instances share it and each new controller's applyParams replaces it. Every
	 * dialog and request here uses it as its context.
	 */
	private static Activity activity;
	private CardItem bankCard = new CardItem();
	private ProgressDialog progressDialog;
	private AlertDialog dialog;
	private MessageDialog dialogBuilder;
	
	/**
	 * Named values for the mode argument of startTask, matching the literal 0 and 1 the
	 * constructor passes.
	 */
	public static Integer modeDirect = 0;
	public static Integer modeFallback = 1;
	public static Class<?> activityClass;
	private String serverUrl;
	/**
	 * Port parsed from the server URL; -1 when the URL names no port or cannot be parsed.
	 */
	public static int port;
	private OrderInfo orderInfo;
	public static String merchantId;
	public static String merchantKey;
	/**
	 * Holds only the most recently started worker.
	 */
	private Thread workerThread;
	
	/**
	 * The constructor reads all parameters first, then always starts exactly one worker: mode 0
	 * submits the order when a saved session is restored and an order was given, mode 1 only
	 * queries bound cards. A progress dialog stays up until the handler receives a result message.
	 */
	public OrderController(PaymentCallback callback) {
		
		// 读取参数
		applyParams(callback);
		
		// applyParams must run first: it sets the static activity that restoreUserSession reads
		// and the orderInfo tested here.
		if (AppUtils.restoreUserSession(activity) && null != orderInfo) {
			startTask(orderInfo, 0); // 直接提交订单
			showProgress("订单初始化中，请稍候...");
		} else {
			startTask(null, 1); // 查询绑定的银行卡
			showProgress("订单初始化中，请稍候...");
		}
	}

	
	/**
	 * Fields are checked in a fixed order and only the first empty one is reported, e.g. an order
	 * missing both merchant name and amount gets the merchant-name message. Signing still runs
	 * when a field is empty, and an existing signature is kept.
	 */
	private String validateOrder(OrderInfo orderInfo) {
		String error = null;
		
		if (null != orderInfo) {
			if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
				error = "商户名为空!";
			} else if (TextUtils.isEmpty(orderInfo.getOrderDate())) {
				error = "订单日期为空!";
			} else if (TextUtils.isEmpty(orderInfo.getAmount())) {
				error = "总价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getOrderId())) {
				error = "订单号为空!";
			} else if (TextUtils.isEmpty(orderInfo.getProductName())) {
				error = "商品名称为空!";
			} else if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
				error = "商品单价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getTotal())) {
				error = "商品数量为空!";
			}
			
			// The order signature is kept in AppState.orderSign as well as on the order, so
			// both hold the same value afterwards.
			if (TextUtils.isEmpty(orderInfo.getSessionSign())){
				AppState.orderSign = MessageSigner.sign(PaymentLauncher.buildOrderParams(orderInfo)); // 生成签名
				orderInfo.setSessionSign(AppState.orderSign); //设置签名
			}
			
			// This signature covers AppState.appName and the user's merchant and partner ids, so
			// those must be set before validateOrder runs.
			if (TextUtils.isEmpty(orderInfo.getSign())){
				orderInfo.setSign(MessageSigner.sign(
						PaymentLauncher.buildBindParams(AppState.appName, AppState.userInfo.getMerchantId(), AppState.userInfo.getPartnerUserId())));
			}
		} else {
			error = "订单为空!";
		}
		
		return error;
	}
	
	// 启动线程
	public void startTask(Object args, int mode) {
		// Each call creates and starts a new thread. From the constructor, args is the OrderInfo
		// in mode 0 and null in mode 1. The handler is an instance field initializer, so it exists
		// before the constructor body starts any worker.
		workerThread = new OrderControllerWorker(this, mode, args);
		workerThread.start();
	}
	
	// 更新界面
	Handler handler = new OrderControllerHandler(this);

	// 显示进度
	private void showProgress(String message) {
		// Created once with the first message; later calls reuse it and do not change its text.
		if (progressDialog == null) {
			progressDialog = AppUtils.createProgressDialog(activity, message);
		}
		
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	// 显示界面
	void showMessage(String message) {
		// The MessageDialog and its dialog are built on first use only. buildDialog already shows
		// the dialog, and later calls reuse it.
		if (null != dialog && null != dialogBuilder) {
			// 不需要实现
		} else {
			dialogBuilder = new MessageDialog(activity);
			dialog = dialogBuilder.buildDialog();
		}
		
		// The message is set after building because setMessage does nothing before the text view
		// exists. An empty message keeps the previous text.
		if (!TextUtils.isEmpty(message))
			dialogBuilder.setMessage(message);
		
		if (!dialog.isShowing())
			dialog.show();
	}

	// 查询绑定的银行卡
	final void queryBankCards() {
		// With no network, 1110 is posted and no request is sent.
		if (!AppUtils.isNetworkAvailable(activity)) {			
			handler.sendEmptyMessage(1110);
			return;
		}

		BindCardService service = new BindCardService();
		BindCardRequest request = new BindCardRequest();
		AppUtils.fillPayRequest(activity, "M007", request);

		CardListResponse response = service.request(request, serverUrl);
		Message message = new Message();
		// Key "00" counts as success and sends the whole response as message 3; otherwise the
		// response value is sent as message 4.
		if ("00".equals(response.getKey())) {
			message.obj = response;
			message.what = 3;
		} else {
			message.obj = response.getValue();
			message.what = 4;
		}

		handler.sendMessage(message);
	}

	// 关闭进度条
	final void dismissProgress() {
		// A no-op when the dialog was never created or is already hidden.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 显示绑定的银行卡
	final void showBindCards() {
		String message = "";
		// A null or empty card list leaves message empty, which shows the no-cards text below.
		if (null != AppState.cardList && AppState.cardList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			// Declared outside the loop, so a card whose type is neither "1" nor "2" shows the
			// previous card's bank name, or "" for the first card.
			String bankName = "";
			for (CardItem cardItem : AppState.cardList) {
				if (null != cardItem) {
					sb.append("\n");
					if (cardItem.getCardType() == "1"
							|| cardItem.getCardType().equals("1")) {
						bankName = AppState.creditBankNames.get(cardItem
								.getCardBankId());
					}
					if (cardItem.getCardType() == "2"
							|| cardItem.getCardType().equals("2")) {
						bankName = AppState.debitBankNames.get(cardItem
								.getCardBankId());
					}

					// Each card adds a blank line, then "name  type  pan". Any type other than "1"
					// is labelled as a debit card.
					sb.append("\n").append(bankName)
							.append("  ")
							.append(cardItem.getCardType().equals("1") ? "信用卡" : "借记卡")
							.append("  ")
							.append(AppUtils.formatShortPan(cardItem
											.getCardShortPan()))
							.append("\n");
				}
			}
			message = sb.toString();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("绑定的银行卡");
		if (TextUtils.isEmpty(message)) {
			builder.setMessage("没有绑定银行卡");
		} else {
			builder.setMessage(message);
		}

		// Not cancelable, so the dialog is closed through its 确定 button.
		builder.setCancelable(false);
		builder.setNegativeButton("确定", null);
		builder.show();
	}

	// 订单
	void submitOrder(OrderInfo orderInfo) {
		// Same handling as queryBankCards when there is no network: post 1110 and skip the
		// request.
		if (!AppUtils.isNetworkAvailable(activity)) {			
			handler.sendEmptyMessage(1110);
			return;
		}

		PayService service = new PayService();
		PayRequest request = new PayRequest();

		// The order fields, including both signatures set or kept by validateOrder, are copied
		// before fillPayRequest adds the common fields for code "M056".
		request.setPayType("1");
		request.setOrderId(orderInfo.getOrderId());
		request.setAmount(orderInfo.getAmount());
		request.setMerchantName(orderInfo.getMerchantName());
		request.setProductName(orderInfo.getProductName());
		request.setUnitPrice(orderInfo.getUnitPrice());
		request.setTotal(orderInfo.getTotal());
		request.setOrderDate(orderInfo.getOrderDate());
		request.setSessionSign(orderInfo.getSessionSign());
		request.setSign(orderInfo.getSign());
		AppUtils.fillPayRequest(activity, "M056", request); // 填充请求消息

		PayResponse response = service.request(request, serverUrl);
		Message message = new Message();

		// On "00", the returned certificate number and user private key are stored on
		// AppState.userInfo before message 1 is posted; on failure the response value is sent as
		// message 2.
		if ("00".equals(response.getKey())) {
			AppState.userInfo.setCertNo(response.getCertNo());
			AppState.userInfo.setUserPrivateKey(response.getUserPrivateKey());
			message.what = 1;
		} else {
			message.obj = response.getValue();
			message.what = 2;
		}

		handler.sendMessage(message);
	}

	private void applyParams(PaymentCallback callback) {
		Activity activityValue = callback.getActivity();
		Class<?> activityClassValue = callback.getTargetClass();
		String merchantIdValue = callback.getMerchantId();
		String merchantKeyValue = callback.getAppName();
		OrderInfo orderInfoValue = callback.getOrderInfo();
		String appNameValue = callback.getAppName();
		String strServerUrl = callback.getUrl();
		String userId = callback.getPartnerUserId();
		String cardBankId = callback.getCardBankId();
		String cardType = callback.getCardType();
		String cardId = callback.getCardId();
		String userMerchantId = callback.getMerchantId();
		int portValue = -1;

		try {
			portValue = (new URL(strServerUrl)).getPort();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		activityClass = activityClassValue;
		AppState.userInfo.setPartnerUserId(userId);
		AppState.userInfo.setMerchantId(userMerchantId);
		AppState.appName = appNameValue;
		port = portValue;
		serverUrl = strServerUrl;
		orderInfo = orderInfoValue;
		activity = activityValue;
		merchantId = merchantIdValue;
		merchantKey = merchantKeyValue;
		bankCard.setCardBankId(cardBankId);
		bankCard.setCardType(cardType);
		bankCard.setCardId(cardId);
		
		// Runs after the assignments above because signing reads AppState.appName and
		// AppState.userInfo. An error only shows an alert and skips screen setup; the constructor
		// continues either way.
		String error = validateOrder(orderInfoValue); //验证订单
		if (!TextUtils.isEmpty(error)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(error).setNegativeButton("确定", null).show();
		} else {
			initActivity(activityValue);
		}
	}
	
	// 保存用户信息
	final void saveUserInfo() {
		// The storage key is the partner user id followed by the merchant id with no separator,
		// e.g. "u12" and "m7" give "u12m7".
		String key = AppState.userInfo.getPartnerUserId() + AppState.userInfo.getMerchantId();
		AppUtils.saveUserInfo(activity, AppState.userInfo, key);
	}
	
	// 初始化画面
	private void initActivity(Context context) {
		// The cast holds because applyParams passes in the callback's Activity.
		Activity activity = (Activity) context;
		AppUtils.configureScreen(activity);
	}
}
