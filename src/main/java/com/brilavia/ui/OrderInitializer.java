/*
 * Starts a payment from an order handed in through a PaymentCallback: it copies the caller's
 * settings into static fields and AppState, validates and signs the order, then runs a chain of
 * network steps, each on a worker thread started by dispatch. Each worker posts a Message whose
 * what code the handler switches on to dismiss progress, show an error or start the next step.
 * Without saved user info the chain is submitOrder, verifyOrder, queryBankCards; with saved info
 * it starts at verifyOrder. Once cards arrive, routeByCard picks the payment screen from the
 * caller's card details and AppState.cardList.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.model.CardItem;
import com.brilavia.model.MerchantInfo;
import com.brilavia.bankquery.BankQueryRequest;
import com.brilavia.bankquery.BankQueryResponse;
import com.brilavia.bankquery.BankQueryTransaction;
import com.brilavia.protocol.bank.BindCardRequest;
import com.brilavia.protocol.bank.BindCardService;
import com.brilavia.protocol.cardlist.CardListResponse;
import com.brilavia.request.cardverify.CardRequest;
import com.brilavia.request.cardverify.CardResponse;
import com.brilavia.request.cardverify.CardVerifier;
import com.brilavia.net.pay.PayRequest;
import com.brilavia.net.pay.PayResponse;
import com.brilavia.net.pay.PayService;
import com.brilavia.verify.VerifyRequest;
import com.brilavia.verify.VerifyResponse;
import com.brilavia.verify.VerifyTransaction;
import com.brilavia.order.OrderInfo;
import com.brilavia.order.PaymentCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

public class OrderInitializer {
	/**
	 * Static, so every instance shares the activity last set by initFromParams; all dialogs and
	 * started activities use it.
	 */
	static Activity hostActivity;
	public static Class<?> targetClass;

	public static String appKey;
	public static String appSecret;
	public static Integer zeroValue = 0;
	public static Integer oneValue = 1;
	/**
	 * Card details from the caller; the routing methods may replace it with a matching entry from
	 * AppState.cardList.
	 */
	private CardItem cardInfo = new CardItem();
	/**
	 * Holds only the most recently started worker; each dispatch call overwrites it.
	 */
	private Thread workerThread;
	OrderInfo orderInfo;
	private AlertDialog errorDialog;
	private ProgressDialog progressDialog;
	private MessageDialog errorDialogHelper;

	/**
	 * Replaced by the card query reply in message 10 and read by startCardPay, which treats null
	 * like "0".
	 */
	String noticeFlag = "1";// 1表示不弹出公行重要提示，0表示弹出公行重要提示
	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
	 * this object; workers post here so dialogs and activity starts happen on that thread. Codes:
	 * 1/2 order submit, 3/4 card list, 5/6/7 order verify, 8/9 bank names, 10/11 card query, 1110
	 * no network.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Submit succeeded and submitOrder already stored the cert and private key in
				// AppState, so verify the order next and persist that user info.
				dispatch(orderInfo, 2);
				saveUserInfo();
				break;
			case 2:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", msg.obj.toString(),
						null).show();
				break;
			case 3:
				// Store the fetched list before routing, because routeByCard and startCardPay
				// match against AppState.cardList.
				AppUtils.updateCardList((CardListResponse) msg.obj);
				dismissProgress();
				routeByCard();
				break;
			case 4:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", "连接超时，请稍后重新尝试",
						null).show();
				break;
			case 5:
				// Order verified: fetch the bound card list, whose reply arrives as code 3 or 4.
				dispatch(null, 1);
				break;
			case 6:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", msg.obj.toString(),
						null).show();
				break;
			case 7:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", "验签失败", null)
						.show();
				break;
			case 8:
				dismissProgress();
				// Routes as code 3 does, but without updating the card list.
				routeByCard();
				break;
			case 9:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", "获取银行名称失败",
						null).show();
				break;
			case 10:
				dismissProgress();
				String mBankId = (String) msg.getData().get("bankId");
				String mCardType = msg.getData().getString("cardType");
				noticeFlag = msg.getData().getString("noticeFlag");
				startCardPay(mCardType, mBankId);
				break;
			case 11:
				dismissProgress();
				String responseMsg = msg.getData().getString("responseMsg");
				AppUtils.createAlertDialog(hostActivity, "", responseMsg, null)
						.show();
				break;
			case 1110:
				dismissProgress();
				AppUtils.createAlertDialog(hostActivity, "", "网络连接错误，请稍候重新尝试",
						null).show();
				break;
			default:

				break;
			}

		}
	};

	/**
	 * All work starts here: on a validation failure only the error dialog is shown and no worker
	 * starts. Otherwise a worker starts, then the progress dialog shows; the worker's message is
	 * handled only after this constructor returns, since the handler runs on this same thread.
	 */
	public OrderInitializer(PaymentCallback callback) {
		boolean isInitSuccess = initFromParams(callback);
		if (isInitSuccess) {
			// Saved cert and key let the chain skip submitOrder and go straight to verifyOrder.
			if (noSavedUserInfo()) {
				dispatch(this.orderInfo, 0);
				showProgress("订单初始化中，请稍候...");
			} else {
				dispatch(this.orderInfo, 2);
				showProgress("订单初始化中，请稍候...");
			}
		}
	}

	/**
	 * Returns null when valid, else the message for the first empty field in the order merchant
	 * name, order date, product name, unit price, total. Whatever the result, a non-null order
	 * also gets its session sign and sign filled in when empty, so the later requests carry both.
	 */
	private String validateOrder(OrderInfo orderInfo) {
		String errorString = null;
		if (orderInfo != null) {
			if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
				errorString = "商户名为空!";
			} else {
				if (TextUtils.isEmpty(orderInfo.getOrderDate())) {
					errorString = "订单日期为空!";
				} else {
					if (TextUtils.isEmpty(orderInfo.getProductName())) {
						errorString = "商品名称为空!";
					} else {
						if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
							errorString = "商品单价为空!";
						} else {
							if (TextUtils.isEmpty(orderInfo.getTotal())) {
								errorString = "商品数量为空!";
							}
						}
					}
				}
			}
			// Signs only once: an order that already has a session sign keeps it, and a new value
			// is also kept in AppState.orderSign.
			if (TextUtils.isEmpty(orderInfo.getSessionSign())) {
				AppState.orderSign = MessageSigner
						.sign(PaymentLauncher.buildOrderParams(orderInfo));
				orderInfo.setSessionSign(AppState.orderSign);
			}

			// Reads AppState.appName and userInfo, so initFromParams must set them before calling
			// this method.
			if(TextUtils.isEmpty(orderInfo.getSign())){				
				orderInfo.setSign(MessageSigner.sign(PaymentLauncher.buildBindParams(
						AppState.appName, AppState.userInfo.getMerchantId(),
						AppState.userInfo.getPartnerUserId())));
			}
		} else {
			errorString = "订单为空!";
		}
		return errorString;
	}

	private void initSdk(Context context) {
		AppUtils.configureScreen((Activity) context);
	}

	/**
	 * Type "1" looks the bank up in the credit name map and sets AppState.enabled true, type "2"
	 * uses the debit map and sets it false; a bank missing from the chosen map shows an error and
	 * stops. Any other type leaves the card empty. A saved card with the same bank id and type
	 * opens bind pay with that saved card; otherwise the card pay screen opens with the built
	 * card.
	 */
	private void startCardPay(String mCardType, String mBankId) {

		CardItem mCardInfo = new CardItem();
		if (mCardType.equals("1")) {
			String bankName = AppState.creditBankNames.get(mBankId);
			if (("").equals(bankName) || bankName == null) {
				showError("您填写的银行卡不在受理范围内");
				return;
			}
			mCardInfo.setCardBankId(mBankId);
			mCardInfo.setCardName(AppState.creditBankNames.get(mBankId));
			mCardInfo.setCardIndex(cardInfo.getCardIndex());
			mCardInfo.setCardType(mCardType);
			AppState.enabled = true;
		}

		if (mCardType.equals("2")) {
			String bankName = AppState.debitBankNames.get(mBankId);
			if (("").equals(bankName) || bankName == null) {
				showError("您填写的银行卡不在受理范围内");
				return;
			}
			mCardInfo.setCardBankId(mBankId);
			mCardInfo.setCardName(AppState.debitBankNames.get(mBankId));
			mCardInfo.setCardIndex(cardInfo.getCardIndex());
			mCardInfo.setCardType(mCardType);
			AppState.enabled = false;
		}
		// A match replaces the built card, so bind pay gets the saved entry with all its saved
		// fields.
		if (!AppState.cardList.isEmpty()) {
			boolean isEqualCard = false;
			Iterator<CardItem> it = AppState.cardList.iterator();
			while (it.hasNext()) {
				CardItem card = it.next();
				if (card != null) {
					if (card.getCardBankId().equals(mBankId)
							&& card.getCardType().equals(mCardType)) {
						isEqualCard = true;
						mCardInfo = card;
						break;
					}
				}
			}
			if (isEqualCard) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(hostActivity, BrilaviaBindPayActivity.class);
				bundle.putSerializable("cardInfo", mCardInfo);
				bundle.putSerializable("orderInfo", orderInfo);
				intent.putExtras(bundle);
				hostActivity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(hostActivity, BrilaviaCreditCardPayActivity.class);
				bundle.putSerializable("cardInfo", mCardInfo);
				bundle.putSerializable("orderInfo", orderInfo);
				// E.g. bankId "ICBC", cardType "2" and noticeFlag "0" or null add
				// gongshangFaq=true; the default "1" does not.
				if (mBankId.equals("ICBC") && mCardType.equals("2")
						&& ("0".equals(noticeFlag) || noticeFlag == null)) {
					bundle.putBoolean("gongshangFaq", true);// 弹出公行重要提示
				}
				intent.putExtras(bundle);
				hostActivity.startActivity(intent);
			}
		} else {

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(hostActivity, BrilaviaCreditCardPayActivity.class);
			bundle.putSerializable("orderInfo", orderInfo);
			bundle.putSerializable("cardInfo", mCardInfo);
			if (mBankId.equals("ICBC") && mCardType.equals("2")
					&& ("0".equals(noticeFlag) || noticeFlag == null)) {
				bundle.putBoolean("gongshangFaq", true);// 弹出公行重要提示
			}
			intent.putExtras(bundle);
			hostActivity.startActivity(intent);
		}
	}

	/**
	 * Worker step (type 11). An empty id string posts no message at all, so the progress dialog
	 * stays up. Key "00" posts code 8 with ids and names in the bundle; any other key posts code 9
	 * with the reply value.
	 */
	private void loadBankNames(String mBankIds) {
		if (!AppUtils.isNetworkAvailable(hostActivity)) {
			handler.sendEmptyMessage(1110);
			return;
		}
		if (!TextUtils.isEmpty(mBankIds)) {
			BankQueryTransaction transaction = new BankQueryTransaction();
			BankQueryRequest request = new BankQueryRequest();
			request.setBankIds(mBankIds);
			AppUtils.fillPayRequest(hostActivity, "M060",
					request);

			BankQueryResponse response = transaction.request(request,
					AppState.deviceToken);
			Message msg = new Message();
			if ("00".equals(response.getKey())) {
				String bankNames = response.getBankNames();
				Bundle bundle = new Bundle();
				bundle.putString("bankIds", mBankIds);
				bundle.putString("bankNamesStr", bankNames);
				msg.setData(bundle);
				msg.what = 8;
			} else {
				msg.obj = response.getValue();
				msg.what = 9;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Copies callback values into static fields and AppState before validating, since
	 * validateOrder signs with AppState.appName and userInfo. The url becomes AppState.deviceToken
	 * and is passed to every request; a malformed url only prints a stack trace. On failure shows
	 * an error dialog and returns false; on success configures the screen and resets
	 * AppState.enabled to false.
	 */
	private boolean initFromParams(PaymentCallback callback) {
		boolean initSuccess = true;
		Activity activity = callback.getActivity();
		Class<?> targetClass = callback.getTargetClass();
		// 获取订单辅商家信息
		OrderInfo orderInfo = callback.getOrderInfo();
		String appKey = callback.getAppKey();
		String appSecret = callback.getAppSecret();
		String appName = callback.getAppName();
		String url = callback.getUrl();
		String mPartnerUserId = callback.getPartnerUserId();
		String mCardBankId = callback.getCardBankId();
		String mCardType = callback.getCardType();
		String mCardId = callback.getCardId();
		String mMerchantId = callback.getMerchantId();
		String mCardIndex = callback.getCardIndex();

		try {
			URL parsedUrl = new URL(url);
			parsedUrl.getPort();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// These are static fields written through this, so every instance sees the values of the
		// latest one.
		this.targetClass = targetClass;
		AppState.userInfo.setPartnerUserId(mPartnerUserId);
		AppState.userInfo.setMerchantId(mMerchantId);
		AppState.appName = appName;
		AppState.deviceToken = url;
		this.orderInfo = orderInfo;
		this.hostActivity = activity;
		this.appKey = appKey;
		this.appSecret = appSecret;

		cardInfo.setCardBankId(mCardBankId);
		cardInfo.setCardType(mCardType);
		cardInfo.setCardId(mCardId);
		cardInfo.setCardIndex(mCardIndex);
		// 验证订单是否为空
		String errMsg = validateOrder(orderInfo);
		if (!TextUtils.isEmpty(errMsg)) {
			new AlertDialog.Builder(hostActivity).setTitle("错误提示").setMessage(
					errMsg).setNegativeButton("确定", null).show();
			initSuccess = false;
		} else {
			initSdk(activity);
			AppState.enabled = false;
		}
		return initSuccess;
	}

	/**
	 * Worker step (type 0), request M056 with the order and both signatures. Key "00" keeps the
	 * returned cert number and user private key in AppState.userInfo and posts code 1; any other
	 * key posts code 2 with the reply value.
	 */
	private void submitOrder(OrderInfo orderInfo) {
		if (!AppUtils.isNetworkAvailable(hostActivity)) {
			handler.sendEmptyMessage(1110);
			return;
		}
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
		AppUtils.fillPayRequest(hostActivity, "M056", request);
		PayResponse response = service
				.request(request, AppState.deviceToken);

		Message msg = new Message();
		if ("00".equals(response.getKey())) {
			AppState.userInfo.setCertNo(response.getCertNo());
			AppState.userInfo.setUserPrivateKey(response
					.getUserPrivateKey());
			msg.what = 1;
		} else {
			msg.obj = response.getValue();
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}

	/**
	 * The dialog is created once with the first description; later calls reuse it and ignore a
	 * different description.
	 */
	private void showProgress(String description) {
		if (progressDialog == null) {
			progressDialog = AppUtils.createProgressDialog(hostActivity,
					description);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Looks up saved info by partner user id followed by merchant id, e.g. "u1" and "m9" give key
	 * "u1m9", the same key saveUserInfo writes. On a hit it loads the cert and private key into
	 * AppState.userInfo and returns false.
	 */
	private boolean noSavedUserInfo() {
		boolean noUserInfo = true;
		String key = AppState.userInfo.getPartnerUserId()
				+ AppState.userInfo.getMerchantId();
		MerchantInfo merchantInfo = AppUtils
				.loadUserInfo(hostActivity, key);
		if (merchantInfo != null) {
			AppState.userInfo.setCertNo(merchantInfo.getCertNo());
			AppState.userInfo.setUserPrivateKey(merchantInfo
					.getUserPrivateKey());
			noUserInfo=false;
		}
	
		return noUserInfo;
	}

	/**
	 * Worker step (type 1), request M007. Key "00" posts the whole response as code 3; any other
	 * key posts code 4, whose handler shows a fixed timeout message instead of the reply value.
	 */
	final void queryBankCards() {
		if (!AppUtils.isNetworkAvailable(hostActivity)) {
			handler.sendEmptyMessage(1110);
			return;
		}
		BindCardService service = new BindCardService();
		BindCardRequest request = new BindCardRequest();
		AppUtils.fillPayRequest(hostActivity, "M007", request);
		CardListResponse response = service.request(request,
				AppState.deviceToken);

		Message msg = new Message();
		if ("00".equals(response.getKey())) {
			msg.obj = response;
			msg.what = 3;
		} else {
			msg.obj = response.getValue();
			msg.what = 4;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Worker step (type 2), request M058 with the order fields and session sign. Key "00" with
	 * verify result "0" posts code 5, "00" with any other result posts code 7, and any other key
	 * posts code 6 with the reply value.
	 */
	private void verifyOrder(OrderInfo orderInfo) {
		if (!AppUtils.isNetworkAvailable(hostActivity)) {
			handler.sendEmptyMessage(1110);
			return;
		}
		VerifyTransaction transaction = new VerifyTransaction();
		VerifyRequest request = new VerifyRequest();
		AppUtils.fillPayRequest(hostActivity, "M058", request);
		request.setAmt(orderInfo.getAmount());
		request.setOrderId(orderInfo.getOrderId());
		request.setProductName(orderInfo.getProductName());
		request.setMerchantDisplayName(orderInfo.getMerchantName());
		request.setTotal(orderInfo.getTotal());
		request.setUnitPrice(orderInfo.getUnitPrice());
		request.setMerchantOrderTime(orderInfo.getOrderDate());
		request.setOrderSign(orderInfo.getSessionSign());
		VerifyResponse response = transaction.request(
				request, AppState.deviceToken);

		Message msg = new Message();
		if ("00".equals(response.getKey())) {
			if ("0".equals(response.getVerifyResult())) {
				msg.what = 5;
			} else {
				msg.what = 7;
			}
		} else {
			msg.obj = response.getValue();
			msg.what = 6;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Worker step (type 3), request M057 with the card index as card number. Key "00" puts bank
	 * id, card type and notice flag in the bundle as code 10; any other key puts the reply value
	 * in the bundle as code 11.
	 */
	private void queryCardBankInfo(String cardIndex) {
		CardVerifier verifier = new CardVerifier();
		CardRequest cardReq = new CardRequest();
		cardReq.setCardNumber(cardIndex);
		AppUtils.fillPayRequest(hostActivity, "M057", cardReq);
		CardResponse cardRes = verifier.request(cardReq, AppState.deviceToken);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if ("00".equals(cardRes.getKey())) {
			String mBankId = cardRes.getBankId();
			String mCardType = cardRes.getCardType();
			String mNoticeFlag = cardRes.getNoticeFlag();
			bundle.putString("bankId", mBankId);
			bundle.putString("cardType", mCardType);
			bundle.putString("noticeFlag", mNoticeFlag);
			msg.setData(bundle);
			msg.what = 10;
		} else {
			bundle.putString("responseMsg", cardRes.getValue());
			msg.setData(bundle);
			msg.what = 11;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Neither index nor bank id: routeWithoutCard. An index: look the card up on a worker and
	 * continue in startCardPay. A bank id without index: the bank must appear in
	 * AppState.creditBankCodes or debitBankCodes, else an error shows; then a saved card with the
	 * same bank (and type, when given) opens bind pay, otherwise the order form opens with the
	 * caller's card.
	 */
	final void routeByCard() {
		if (TextUtils.isEmpty(cardInfo.getCardIndex())
				&& TextUtils.isEmpty(cardInfo.getCardBankId())) {
			routeWithoutCard();
		} else {
			if (!TextUtils.isEmpty(cardInfo.getCardIndex())) {
				// Asynchronous; both branches below require an empty index, so they never run
				// after this call.
				dispatch(cardInfo.getCardIndex(), 3);
			}
			if (!TextUtils.isEmpty(cardInfo.getCardBankId())
					&& !TextUtils.isEmpty(cardInfo.getCardType())
					&& TextUtils.isEmpty(cardInfo.getCardIndex())) {

				// The loops do not stop at the first hit; a null code array is skipped, so with
				// both null every bank is refused.
				boolean accepted = false;
				if (AppState.creditBankCodes != null) {
					for (int n = 0; n < AppState.creditBankCodes.length; n++) {
						if (cardInfo.getCardBankId().equals(
								AppState.creditBankCodes[n])) {
							accepted = true;
						}
					}
				}
				if (AppState.debitBankCodes != null) {

					for (int n = 0; n < AppState.debitBankCodes.length; n++) {
						if (cardInfo.getCardBankId().equals(
								AppState.debitBankCodes[n])) {
							accepted = true;
						}
					}
				}

				if (accepted == false) {
					AppUtils.createAlertDialog(hostActivity, "", "您填写的银行卡不在受理范围内",
							null).show();
					return;
				}

				if (!AppState.cardList.isEmpty()) {
					boolean isEqualBankId = false;
					Iterator<CardItem> it = AppState.cardList.iterator();
					while (it.hasNext()) {
						CardItem card = it.next();

						if (cardInfo.getCardType().equals(card.getCardType())
								&& cardInfo.getCardBankId().equals(
										card.getCardBankId())) {
							isEqualBankId = true;
							// From here cardInfo is the saved entry, so bind pay receives the
							// saved card's fields.
							cardInfo = card;
							break;
						} else if (cardInfo.getCardType().equals(
								card.getCardType())
								&& cardInfo.getCardBankId().equals(
										card.getCardBankId())) {
							isEqualBankId = true;
							cardInfo = card;
							break;
						}
					}
					if (isEqualBankId) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(hostActivity,
								BrilaviaBindPayActivity.class);
						bundle.putSerializable("cardInfo", cardInfo);
						bundle.putSerializable("orderInfo", orderInfo);
						intent.putExtras(bundle);
						hostActivity.startActivity(intent);
					} else {

						// 不相等跳转订单界面
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(hostActivity,
								BrilaviaOrderFormActivity.class);
						bundle.putSerializable("orderInfo", orderInfo);
						bundle.putSerializable("mCardInfo", cardInfo);
						intent.putExtras(bundle);
						hostActivity.startActivity(intent);
					}
				} else {
					// 跳转订单界面
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(hostActivity, BrilaviaOrderFormActivity.class);
					bundle.putSerializable("orderInfo", orderInfo);
					bundle.putSerializable("mCardInfo", cardInfo);
					intent.putExtras(bundle);
					hostActivity.startActivity(intent);
				}
			}
			// As above but with no card type given, so a saved card matches on bank id alone and
			// the first such card in list order wins.
			if (!TextUtils.isEmpty(cardInfo.getCardBankId())
					&& TextUtils.isEmpty(cardInfo.getCardType())
					&& TextUtils.isEmpty(cardInfo.getCardIndex())) {
				boolean accepted = false;
				if (AppState.creditBankCodes != null) {
					for (int n = 0; n < AppState.creditBankCodes.length; n++) {
						if (cardInfo.getCardBankId().equals(
								AppState.creditBankCodes[n])) {
							accepted = true;
						}
					}
				}
				if (AppState.debitBankCodes != null) {

					for (int n = 0; n < AppState.debitBankCodes.length; n++) {
						if (cardInfo.getCardBankId().equals(
								AppState.debitBankCodes[n])) {
							accepted = true;
						}
					}
				}
				if (accepted == false) {
					AppUtils.createAlertDialog(hostActivity, "", "您填写的银行卡不在受理范围内",
							null).show();
					return;
				}
				if (!AppState.cardList.isEmpty()) {
					boolean isEqualBankId = false;

					Iterator<CardItem> it = AppState.cardList.iterator();
					while (it.hasNext()) {
						CardItem card = it.next();
						if (cardInfo.getCardBankId().equals(
								card.getCardBankId())) {
							isEqualBankId = true;
							cardInfo = card;
							break;
						}
					}
					if (isEqualBankId) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(hostActivity,
								BrilaviaBindPayActivity.class);
						bundle.putSerializable("cardInfo", cardInfo);
						bundle.putSerializable("orderInfo", orderInfo);
						intent.putExtras(bundle);
						hostActivity.startActivity(intent);
					} else {
						// 不相等跳转订单界面
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(hostActivity,
								BrilaviaOrderFormActivity.class);
						bundle.putSerializable("orderInfo", orderInfo);
						bundle.putSerializable("mCardInfo", cardInfo);
						intent.putExtras(bundle);
						hostActivity.startActivity(intent);
					}
				} else {

					// 跳转订单界面

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(hostActivity, BrilaviaOrderFormActivity.class);
					bundle.putSerializable("orderInfo", orderInfo);
					bundle.putSerializable("mCardInfo", cardInfo);
					intent.putExtras(bundle);
					hostActivity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Creates the helper and its dialog on first use; later calls only swap the message, and a
	 * dialog already showing is not shown again.
	 */
	private void showError(String message) {
		if (errorDialog == null || errorDialogHelper == null) {
			errorDialogHelper = new MessageDialog(hostActivity);
			errorDialog = errorDialogHelper.buildDialog();
		}
		errorDialogHelper.setMessage(message);
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * An empty card list opens the order form with only the order. Otherwise a saved card whose
	 * bank id matches the caller's opens bind pay; with no bank id given or no match, startBindPay
	 * uses the first saved card.
	 */
	private void routeWithoutCard() {
		if (!AppState.cardList.isEmpty()) {
			if (!TextUtils.isEmpty(cardInfo.getCardBankId())) {
				boolean isEqualCard = false;
				Iterator<CardItem> it = AppState.cardList.iterator();
				while (it.hasNext()) {
					CardItem card = it.next();
					if (card != null) {
						if (cardInfo.getCardBankId().equals(
								card.getCardBankId())) {
							isEqualCard = true;
							cardInfo = card;
							break;
						}
					}
				}
				if (isEqualCard) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(hostActivity, BrilaviaBindPayActivity.class);
					bundle.putSerializable("cardInfo", cardInfo);
					bundle.putSerializable("orderInfo", orderInfo);
					intent.putExtras(bundle);
					hostActivity.startActivity(intent);
				} else {
					startBindPay();
				}
			} else {
				startBindPay();
			}
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(hostActivity, BrilaviaOrderFormActivity.class);
			bundle.putSerializable("orderInfo", orderInfo);
			intent.putExtras(bundle);
			hostActivity.startActivity(intent);
		}
	}

	/**
	 * Starts nothing when the card list is empty; routeWithoutCard only calls it with a non-empty
	 * list.
	 */
	private void startBindPay() {
		Intent intent = new Intent();
		intent.setClass(hostActivity, BrilaviaBindPayActivity.class);
		if (!AppState.cardList.isEmpty()) {
			CardItem card = AppState.cardList.get(0);
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", card);
			bundle.putSerializable("orderInfo", orderInfo);
			intent.putExtras(bundle);
			hostActivity.startActivity(intent);
		}
	}

	/**
	 * Uses the same partner user id plus merchant id key that noSavedUserInfo reads, so a later
	 * start can skip submitOrder.
	 */
	final void saveUserInfo() {
		String key = AppState.userInfo.getPartnerUserId()
				+ AppState.userInfo.getMerchantId();
		AppUtils.saveUserInfo(hostActivity, AppState.userInfo, key);
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Starts a new thread per call to run one network step chosen by type: 0 submitOrder, 1
	 * queryBankCards, 2 verifyOrder, 3 queryCardBankInfo, 11 loadBankNames; other types run
	 * nothing. data must match the cast: OrderInfo for 0 and 2, String for 3 and 11, ignored for
	 * 1.
	 */
	public void dispatch(final Object data, final int type) {
		workerThread = new Thread() {
			@Override
			public void run() {
				switch (type) {
				case 0:

					submitOrder((OrderInfo) data);
					break;
				case 1:

					queryBankCards();
					break;
				case 2:

					verifyOrder((OrderInfo) data);
					break;
				case 3:
					queryCardBankInfo((String) data);
					break;
				case 11:

					loadBankNames((String) data);
					break;

				}
			}
		};
		workerThread.start();
	}
}
