package com.brilavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.net.pay.PayRequest;
import com.brilavia.net.pay.PayResponse;
import com.brilavia.net.pay.PayService;
import com.brilavia.payment.full.FullPayClient;
import com.brilavia.payment.full.FullPayRequest;
import com.brilavia.query.QueryResponse;
import com.brilavia.request.cardverify.CardRequest;
import com.brilavia.request.cardverify.CardVerifier;
import com.brilavia.stub.PaymentStandInServer;
import com.brilavia.token.TokenClient;
import com.brilavia.token.TokenRequest;
import com.brilavia.token.TokenResponse;
import com.brilavia.ui.PaymentLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.taldador.www.R;

/** The SDK's transactions against the stand-in payment server, each user and order new. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTransactionsTest {
	private static final String PAN = "6222021234567890123";
	private Application app;
	private String url;
	private String orderId;

	@Before
	public void registerUser() throws Exception {
		// Started before every test. The server keeps what earlier tests sent, so ids below are
		// made new each time.
		PaymentStandInServer.start();
		app = RuntimeEnvironment.getApplication();
		url = app.getString(R.string.payment_server_url);
		// The key must be loaded before sign is called for the order below.
		MessageSigner.loadKey(app.getAssets().open("keys/PrivateKey_Produce.pem"));
		AppState.appName = "demo";
		AppState.userInfo.setMerchantId("partnerId");
		// nanoTime makes the user and the order new for each test, so no test meets one left by
		// another.
		AppState.userInfo.setPartnerUserId("user" + System.nanoTime());
		orderId = "order" + System.nanoTime();
		PayResponse reply = submitOrder("100");
		// On failure, the server's message is shown.
		assertEquals(reply.getValue(), "00", reply.getKey());
		// The certificate number returned for this first order is kept on the user for the tests'
		// later requests.
		AppState.userInfo.setCertNo(reply.getCertNo());
	}

	/** M056 of an order of 100 fen, its signature made over the given amount. */
	private PayResponse submitOrder(String signedAmount) {
		PayRequest request = new PayRequest();
		request.setPayType("1");
		request.setOrderId(orderId);
		request.setAmount("100");
		request.setMerchantName("雪之花");
		request.setProductName("手机");
		request.setOrderDate("20260101120000");
		// This signature covers the order id, amount, merchant, product and time. signedAmount
		// differs from the "100" sent only in the refusal test.
		request.setSessionSign(MessageSigner.sign("orderId=" + orderId + "&amt=" + signedAmount
				+ "&merchantName=雪之花&productName=手机&merchantOrderTime=20260101120000"));
		// This signature covers the app name, merchant id and partner user id set above, so it
		// must be made after they are set.
		request.setSign(MessageSigner.sign("mebCode=demo&merchantId=partnerId&partnerUserId="
				+ AppState.userInfo.getPartnerUserId()));
		AppUtils.fillPayRequest(app, "M056", request);
		return new PayService().request(request, url);
	}

	@Test
	public void badOrderSignatureAndUnknownCardAreRefused() {
		// Signed over 1 while the request says 100, so the order is refused with "01".
		assertEquals("01", submitOrder("1").getKey());

		CardRequest request = new CardRequest();
		request.setCardNumber("9999991234567890");
		AppUtils.fillPayRequest(app, "M057", request);
		// Any code but "00" counts as a refusal.
		assertNotEquals("00", new CardVerifier().request(request, url).getKey());
	}

	@Test
	public void paymentStatusIsReadBack() throws Exception {
		TokenRequest tokenRequest = new TokenRequest();
		AppUtils.fillPayRequest(app, "M063", tokenRequest);
		tokenRequest.setPan(PAN);
		tokenRequest.setPhoneNo("13812345678");
		tokenRequest.setAmt("100");
		tokenRequest.setOrderId(orderId);
		tokenRequest.setVaType(1);
		TokenResponse token = new TokenClient().request(tokenRequest, url);
		assertEquals(token.getValue(), "00", token.getKey());

		FullPayRequest pay = new FullPayRequest();
		AppUtils.fillPayRequest(app, "M009", pay);
		pay.setPan(PAN);
		pay.setToken(token.getToken());
		pay.setOrderId(orderId);
		pay.setAmt("100");
		pay.setTermTxnTime("20260101120100");
		// This is the SMS code sent when the M063 token was issued above.
		pay.setValidateCode(PaymentStandInServer.lastSmsCode());
		assertEquals("00", new FullPayClient().send(pay, url).getKey());

		// The status is read twice: "0" before the server marks the order paid, and "1" after.
		QueryResponse pending = (QueryResponse) PaymentLauncher.startCardBinding(app, orderId, "20260101120100", url);
		assertEquals("0", pending.getStatus());
		PaymentStandInServer.markPaid(orderId);
		QueryResponse paid = (QueryResponse) PaymentLauncher.startCardBinding(app, orderId, "20260101120100", url);
		assertEquals("00", paid.getKey());
		assertEquals("1", paid.getStatus());
	}
}
