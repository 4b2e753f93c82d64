package com.brilavia.order;

import android.app.Activity;
import android.view.View;

/**
 * What the merchant's app hands to PaymentLauncher: its activity and the class to return to, its
 * package (appKey) and activity class name (appSecret), merchant id, mebCode (appName), the
 * partner's user id, an optional preset card (bank id, type "1" credit / "2" debit, bind id, card
 * number), the payment server URL and the order.
 */
public class PaymentCallback {
	/**
	 * Set once in the constructor; there are no setters.
	 */
	private Activity activity;
	private Class<?> targetClass;
	private String appKey;
	private String appSecret;
	private String merchantId;
	private String appName;
	private String partnerUserId;
	/**
	 * The four card values are stored as given, with no check that they agree or are all present.
	 */
	private String cardBankId;
	private String cardType;
	private String cardId;
	private String cardIndex;
	private String url;
	/**
	 * Kept by reference, so later setSign or setSessionSign calls on the order show through
	 * getOrderInfo.
	 */
	private OrderInfo orderInfo;

	/**
	 * The view is the merchant's button that started the payment; nothing reads it.
	 */
	public PaymentCallback(Activity activity, Class<?> targetClass, View view, String appKey,
			String appSecret, String merchantId, String appName, String partnerUserId,
			String cardBankId, String cardType, String cardId, String cardIndex, String url,
			OrderInfo orderInfo) {
		// The view argument is not stored.
		this.activity = activity;
		this.targetClass = targetClass;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.merchantId = merchantId;
		this.appName = appName;
		this.partnerUserId = partnerUserId;
		this.cardBankId = cardBankId;
		this.cardType = cardType;
		this.cardId = cardId;
		this.cardIndex = cardIndex;
		this.url = url;
		this.orderInfo = orderInfo;
	}

	public Activity getActivity() {
		return activity;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getAppName() {
		return appName;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public String getCardBankId() {
		return cardBankId;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardIndex() {
		return cardIndex;
	}

	public String getUrl() {
		return url;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
