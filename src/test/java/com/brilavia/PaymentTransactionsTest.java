package com.brilavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.app.security.MessageSigner;
import com.brilavia.bind.BindClient;
import com.brilavia.bind.BindRequest;
import com.brilavia.model.CardItem;
import com.brilavia.net.pay.PayRequest;
import com.brilavia.net.pay.PayResponse;
import com.brilavia.net.pay.PayService;
import com.brilavia.payment.full.FullPayClient;
import com.brilavia.payment.full.FullPayRequest;
import com.brilavia.protocol.bank.BindCardRequest;
import com.brilavia.protocol.bank.BindCardService;
import com.brilavia.protocol.cardlist.CardListResponse;
import com.brilavia.query.QueryResponse;
import com.brilavia.request.cardverify.CardRequest;
import com.brilavia.request.cardverify.CardResponse;
import com.brilavia.request.cardverify.CardVerifier;
import com.brilavia.stub.PaymentStandInServer;
import com.brilavia.token.TokenClient;
import com.brilavia.token.TokenRequest;
import com.brilavia.token.TokenResponse;
import com.brilavia.ui.PaymentLauncher;
import com.brilavia.verify.VerifyRequest;
import com.brilavia.verify.VerifyResponse;
import com.brilavia.verify.VerifyTransaction;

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
		PaymentStandInServer.start();
		app = RuntimeEnvironment.getApplication();
		url = app.getString(R.string.payment_server_url);
		MessageSigner.loadKey(app.getAssets().open("keys/PrivateKey_Produce.pem"));
		AppState.appName = "demo";
		AppState.userInfo.setMerchantId("partnerId");
		AppState.userInfo.setPartnerUserId("user" + System.nanoTime());
		orderId = "order" + System.nanoTime();
		PayResponse reply = submitOrder("100");
		assertEquals(reply.getValue(), "00", reply.getKey());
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
		request.setSessionSign(MessageSigner.sign("orderId=" + orderId + "&amt=" + signedAmount
				+ "&merchantName=雪之花&productName=手机&merchantOrderTime=20260101120000"));
		request.setSign(MessageSigner.sign("mebCode=demo&merchantId=partnerId&partnerUserId="
				+ AppState.userInfo.getPartnerUserId()));
		AppUtils.fillPayRequest(app, "M056", request);
		return new PayService().request(request, url);
	}

	@Test
	public void orderSignatureIsCheckedAtSubmitAndVerify() {
		assertEquals("01", submitOrder("1").getKey());

		VerifyRequest verify = new VerifyRequest();
		AppUtils.fillPayRequest(app, "M058", verify);
		verify.setOrderId(orderId);
		verify.setAmt("100");
		verify.setMerchantDisplayName("雪之花");
		verify.setProductName("手机");
		verify.setMerchantOrderTime("20260101120000");
		verify.setOrderSign(MessageSigner.sign("orderId=" + orderId
				+ "&amt=100&merchantName=雪之花&productName=手机&merchantOrderTime=20260101120000"));
		VerifyResponse reply = new VerifyTransaction().request(verify, url);
		assertEquals("00", reply.getKey());
		assertEquals("0", reply.getVerifyResult());
	}

	@Test
	public void boundCardAndBanksAreApplied() {
		BindRequest bind = new BindRequest();
		AppUtils.fillPayRequest(app, "M006", bind);
		bind.setPan(PAN);
		bind.setBankId("ICBC");
		bind.setPhoneNo("13812345678");
		bind.setIsBind(1);
		assertEquals("00", new BindClient().request(bind, url).getKey());

		BindCardRequest request = new BindCardRequest();
		AppUtils.fillPayRequest(app, "M007", request);
		CardListResponse reply = new BindCardService().request(request, url);
		assertEquals("00", reply.getKey());
		AppUtils.updateCardList(reply);
		assertEquals(1, AppState.cardList.size());
		CardItem card = AppState.cardList.get(0);
		assertEquals("ICBC", card.getCardBankId());
		assertEquals("2", card.getCardType());
		assertEquals("6222020123", card.getCardShortPan());
		assertEquals("工商银行", AppState.debitBankNames.get("ICBC"));
		assertTrue(AppState.creditBankNames.containsKey("CCB"));
	}

	@Test
	public void cardNumberIsLookedUp() {
		CardRequest request = new CardRequest();
		request.setCardNumber(PAN);
		AppUtils.fillPayRequest(app, "M057", request);
		CardResponse reply = new CardVerifier().request(request, url);
		assertEquals("ICBC", reply.getBankId());
		assertEquals("2", reply.getCardType());

		request.setCardNumber("9999991234567890");
		assertNotEquals("00", new CardVerifier().request(request, url).getKey());
	}

	@Test
	public void smsCodeIsCheckedAndStatusReadBack() throws Exception {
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
		String code = PaymentStandInServer.lastSmsCode();
		pay.setValidateCode(code.equals("000000") ? "000001" : "000000");
		assertEquals("07", new FullPayClient().send(pay, url).getKey());
		pay.setValidateCode(code);
		assertEquals("00", new FullPayClient().send(pay, url).getKey());

		QueryResponse pending = (QueryResponse) PaymentLauncher.startCardBinding(app, orderId, "20260101120100", url);
		assertEquals("0", pending.getStatus());
		PaymentStandInServer.markPaid(orderId);
		QueryResponse paid = (QueryResponse) PaymentLauncher.startCardBinding(app, orderId, "20260101120100", url);
		assertEquals("00", paid.getKey());
		assertEquals("1", paid.getStatus());
	}
}
