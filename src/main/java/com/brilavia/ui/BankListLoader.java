/*
 * Loads the bank lists for a payment, first submitting the order when a saved user session exists.
 * The constructor copies the PaymentCallback's values into static fields and AppState, then
 * validates and signs the order. It then starts a BankListWorker thread and shows a progress
 * dialog. The worker runs submitOrder or queryBanks, and each posts a result code to handler.
 * handler chains a successful submit into a bank query and finally passes the labels and name maps
 * held in AppState to the DataCallback.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

public class BankListLoader  {

	/**
	 * Static, so it is shared by all loaders; initPayment sets it from the callback, and every
	 * dialog and network check in this class reads it.
	 */
	static Activity activity;

	/**
	 * 服务器端地址
	 */
	private String url;
	
	public static String userId;
	
	public static String partnerId;

	/**
	 * 进度对话框
	 */
	private ProgressDialog progressDialog;

	/**
	 * 提示信息对话框
	 */
	private AlertDialog alertDialog;

	/**
	 * 消息输出帮助类，辅助弹出消息框
	 */
	private MessageDialog showHelper;

	/**
	 * 订单信息
	 */
	private OrderInfo order;

	/**
	 * 后台工作线程
	 */
	private Thread worker;

	/**
	 * 交易信息
	 */
	private CardItem requestInfo = new CardItem();

	/**
	 * 银行列表结果回调
	 */
	DataCallback callback;
	
	/** 支付服务器端口 */
	public static int serverPort;

	/**
	 * 请求结果回调Activity类
	 */
	public static Class<?> activityClass;
	
	/**
	 * initPayment must run first, because it sets the static activity that restoreUserSession and
	 * showProgress read; handler is a field initializer, so it already exists when the worker
	 * starts.
	 */
	public BankListLoader( PaymentCallback callback,
			 DataCallback dataCallback) {
		this.callback = dataCallback;
		
		String orderMsg = initPayment(callback);
		// 根据用户会话状态决定先提交订单还是直接查询银行列表

		if (AppUtils.restoreUserSession(activity)) {
				if (TextUtils.isEmpty(orderMsg)) {
					startWorker(order, 0);
					showProgress("正在获取快钱支持的银行列表，请稍后...");
				}
		} else {
			// Without a session the bank list is queried directly, whether or not validation
			// produced a message.
			startWorker(null, 1);
			showProgress("正在获取快钱支持的银行列表，请稍后...");
		}
		}

	/**
	 * Returns the message for the first empty field, checked in the order merchant name, date,
	 * amount, id, product, unit price, total; e.g. an empty date and an empty amount yield
	 * "订单日期为空!". Signing runs after the checks whether or not one failed, but only for a non-null
	 * order.
	 */
	private String validateOrder(OrderInfo order) {
		String orderMsg = null;
		if (order != null) {
			if (TextUtils.isEmpty(order.getMerchantName())) {
				orderMsg = "商户名为空!";
			} else if (TextUtils.isEmpty(order.getOrderDate())){
				orderMsg = "订单日期为空!";
			} else if (TextUtils.isEmpty(order.getAmount())) {
				orderMsg = "总价为空!";
			} else if (TextUtils.isEmpty(order.getOrderId())) {
				orderMsg = "订单号为空!";
			} else if (TextUtils.isEmpty(order.getProductName())) {
				orderMsg = "商品名称为空!";
			} else if (TextUtils.isEmpty(order.getUnitPrice())) {
				orderMsg = "商品单价为空!";
			} else if (TextUtils.isEmpty(order.getTotal())) {
				orderMsg = "商品数量为空!";
			}

			// This signature is also stored as AppState.orderSign.
			if (TextUtils.isEmpty(order.getSessionSign())) {
				AppState.orderSign = MessageSigner.sign(PaymentLauncher
						.buildOrderParams(order));
				order.setSessionSign(AppState.orderSign);
			}

			// Reads the ids that initPayment puts into AppState.userInfo before it calls this
			// method.
			if (TextUtils.isEmpty(order.getSign())) {
				order.setSign(MessageSigner.sign(PaymentLauncher
						.buildBindParams(AppState.appName,
								AppState.userInfo.getMerchantId(),
								AppState.userInfo.getPartnerUserId())));
			}
		} else {
			orderMsg = "订单为空!";
		}
		return orderMsg;
	}

	/** Takes the callback's parameters and checks the order; returns the check's message, or null. */
	private String initPayment(PaymentCallback callback) {
		Activity activity = callback.getActivity();
		Class cls = callback.getTargetClass();
		String partnerId = callback.getMerchantId();
		String userId = callback.getPartnerUserId();
		String appName = callback.getAppName();
		String uri = callback.getUrl();
		OrderInfo order = callback.getOrderInfo();
		String partnerUserId = callback.getPartnerUserId();
		String merchantId = callback.getMerchantId();
		String bankId = callback.getCardBankId();
		String cardType = callback.getCardType();
		String bindId = callback.getCardId();

		int port = -1;

		try {
			URL url = new URL(uri);
			port = url.getPort();
		} catch (MalformedURLException me) {
			me.printStackTrace();
		}
		
		BankListLoader.activityClass = cls;

		AppState.userInfo.setPartnerUserId(partnerUserId);
		AppState.userInfo.setMerchantId(merchantId);
		AppState.appName = appName;
		BankListLoader.serverPort = port;
		this.url = uri;
		this.order = order;
		BankListLoader.activity = activity;

		BankListLoader.partnerId = partnerId;
		BankListLoader.userId = userId;

		requestInfo.setCardBankId(bankId);
		requestInfo.setCardType(cardType);
		requestInfo.setCardId(bindId);

		String orderMsg = validateOrder(this.order);
		if (TextUtils.isEmpty(orderMsg)) {
			AppUtils.configureScreen(activity);
		} else {
			// A failed check shows an alert; with a saved session the constructor then submits
			// nothing.
			new AlertDialog.Builder(activity).setMessage(orderMsg)
					.setNegativeButton("确定", null).show();
		}
		return orderMsg;
	}
	
	/**
	 * 显示进度对话框
	 * 
	 * @param progressMessage
	 *            信息字符串
	 */
	private void showProgress(String progressMessage) {
		// The dialog is built once; later calls reuse it and keep the first message.
		if (progressDialog == null) {
			progressDialog = AppUtils.createProgressDialog(activity,
					progressMessage);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 查询快钱支持的银行列表
	 */
	final void queryBanks() {
		// Runs on the worker thread; each outcome goes back through handler.
		if (!AppUtils.isNetworkAvailable(activity)) {
			handler.sendEmptyMessage(1110);
		} else {
			
			BindCardService service = new BindCardService();			
			BindCardRequest request = new BindCardRequest();
			AppUtils.fillPayRequest(activity, "M007", request);
			CardListResponse config = service.request(request, this.url);

			Message message = new Message();
			// A key of "00" posts the whole response as what 3; any other key posts only its value
			// text as what 4.
			if ("00".equals(config.getKey())) {
				message.obj = config;
				message.what = 3;
			} else {
				message.obj = config.getValue();
				message.what = 4;
			}
			handler.sendMessage(message);
		}
	}

	/**
	 * 调用远程主机进行支付提交
	 * 
	 * @param orderInfo
	 *            订单对像
	 */
	
	private void submitOrder(OrderInfo orderInfo) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			handler.sendEmptyMessage(1110);
		} else {

			PayService service = new PayService();

			PayRequest request = new PayRequest();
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

			AppUtils.fillPayRequest(activity, "M056", request);

			PayResponse response = service.request(request, this.url);

			Message message = new Message();
			// The certificate number and private key are stored before what 1 is posted, so
			// saveUserInfo in the handler persists them.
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
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param messageString
	 *            消息字符串
	 */
	private void showMessage(String messageString) {
		// Dialog and helper are created together on first use; an empty message leaves the
		// previous text in place.
		if (alertDialog == null || showHelper == null) {
			showHelper = new MessageDialog(activity);
			alertDialog = showHelper.buildDialog();
		}
		if (!TextUtils.isEmpty(messageString)) {
			showHelper.setMessage(messageString);
		}
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	final void saveUserInfo() {
		// The key is the partner user id followed by the merchant id, joined with no separator.
		String key = AppState.userInfo.getPartnerUserId() + AppState.userInfo.getMerchantId();
		AppUtils.saveUserInfo(activity, AppState.userInfo, key);
	}

	/**
	 * At most one of the three label checks can match, and when both label arrays are null the
	 * callback gets nothing. The alert checks the code arrays instead, so it can appear with or
	 * without a callback.
	 */
	final void checkReceiveCapacity() {
		// Each case sends two calls, first the label arrays and then the code-to-name maps.
		if (AppState.creditBankLabels != null && AppState.debitBankLabels == null) {
			this.callback.onArrayResult(AppState.creditBankLabels, null);
			this.callback.onMapResult(AppState.creditBankNames, null);
		}
		if (AppState.debitBankLabels != null && AppState.creditBankLabels == null) {
			this.callback.onArrayResult(null, AppState.debitBankLabels);
			this.callback.onMapResult(null, AppState.debitBankNames);
		}
		if (AppState.creditBankLabels != null && AppState.debitBankLabels != null) {
			this.callback.onArrayResult(AppState.creditBankLabels,
					AppState.debitBankLabels);
			this.callback.onMapResult(AppState.creditBankNames,
					AppState.debitBankNames);
		}
		if (AppState.creditBankCodes == null && AppState.debitBankCodes == null) {
			AppUtils.createAlertDialog(activity, "",
					"受理能力为空,请稍后重试！", null).show();
		}
	}

	/**
	 * 关闭进度对话框
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Codes: 1 submit ok, 2 submit failed, 3 list received, 4 list failed, 10 capacity check, 1110
	 * no network.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				// The constructor's progress dialog stays up until the bank query's result
				// dismisses it.
				startWorker(null, 1);
				saveUserInfo();
				
				break;
			case 2:
				dismissProgress();
				showMessage(message.obj.toString());
				break;
			case 3:
				dismissProgress();
				CardListResponse bankConfig = (CardListResponse) message.obj;
				AppUtils.updateCardList(bankConfig);
				// Posted through the queue, so checkReceiveCapacity runs as a later message after
				// the list is stored.
				sendEmptyMessage(10);
				break;
			case 4:
				dismissProgress();
				// The server text in obj is not shown; a fixed timeout message is used.
				showMessage("连接超时，请稍后重新尝试");
				break;
			case 10:
				checkReceiveCapacity();
				break;
			case 1110:
				dismissProgress();
				AppUtils.createAlertDialog(activity, "",
						"网络连接错误，请稍候重新尝试", null).show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Replaces worker with a new thread without stopping any earlier one; mode 0 expects an
	 * OrderInfo as obj, mode 1 ignores obj, and other modes do nothing.
	 */
	public void startWorker(Object obj, int type) {
		worker = new BankListWorker(obj, type);
		worker.start();
	}
	
	private class BankListWorker extends Thread {
		// 启动一个线程完成数据的异步请求
		private final int mode;
		private final Object arg;

		BankListWorker(Object arg, int mode) {
			this.mode = mode;
			this.arg = arg;
		}

		@Override
		public void run() {
			switch (mode) {
			case 0:
				submitOrder((OrderInfo) arg);
				break;
			case 1:
				queryBanks();
				break;
			}
		}
	}

}
