package com.brilavia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavia.app.AppState;
import com.brilavia.app.AppUtils;
import com.brilavia.bind.BindClient;
import com.brilavia.bind.BindRequest;
import com.brilavia.stub.PaymentStandInServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.taldador.www.R;

/** Each job of the payment SDK, from its demo TestDemoActivity to its end, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
	/**
	 * A PAN the server treats as a credit card, so the form asks for expiry and CVV.
	 */
	private static final String CREDIT_PAN = "6253301234567890";
	private ActivityController<TestDemoActivity> demo;
	private String orderId;

	@Before
	public void openDemo() throws Exception {
		PaymentStandInServer.start();
		demo = Robolectric.buildActivity(TestDemoActivity.class).setup();
		// A user name new to each run, so the server holds no cards bound under it by an earlier
		// test.
		type(demo.get(), R.color.secondbtntextColor, "user" + System.nanoTime());
		newOrder();
	}

	private void newOrder() {
		// A second payment in one test gets its own id, so markPaid and the result refer to that
		// order.
		orderId = "order" + System.nanoTime();
		type(demo.get(), R.color.textColorforCheckBox, orderId);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper (with its delays) while the SDK's threads talk to the server. */
	private static void run(long millis) throws InterruptedException {
		// Each step advances the looper clock by 100 ms, then sleeps 10 ms of real time so the
		// SDK's threads can post their answers. For example, run(4000) is 40 steps: 4 s of looper
		// time, about 0.4 s real.
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Waits up to 20 s (the server's answers may be slow on a busy machine). */
	private static Intent nextStarted() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			run(100);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		// The latest dialog usually holds the SDK's reason when a step was refused.
		fail("no screen opened; last dialog: " + dialogMessage());
		// Never reached because fail throws. The return only satisfies the compiler.
		return null;
	}

	/** The screen the SDK opens next, started with the SDK's own intent. */
	private static <T extends Activity> T start(Class<T> type) throws InterruptedException {
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// valueOf keeps a dialog without a message printable.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The latest dialog's message once it holds the text, waiting up to 20 s for the server's answer. */
	private static String awaitDialog(String text) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			run(100);
			// A missing dialog becomes "null" here, so contains is false instead of throwing.
			if (String.valueOf(dialogMessage()).contains(text)) {
				break;
			}
		}
		// On timeout this returns whatever dialog is latest, so the caller's assertion shows the
		// actual message.
		return dialogMessage();
	}

	/** Demo pay button: order, signature check and card lists, then the first payment screen. */
	private void pay() {
		demo.get().findViewById(R.color.btnColor).performClick();
	}

	private BrilaviaCreditCardPayActivity openCardForm(String pan) throws Exception {
		pay();
		BrilaviaOrderFormActivity form = start(BrilaviaOrderFormActivity.class);
		assertEquals("htc野火手机", text(form, 600014));
		assertEquals(orderId, text(form, 600017));
		type(form, 700007, pan);
		form.findViewById(700010).performClick();
		return start(BrilaviaCreditCardPayActivity.class);
	}

	private BrilaviaPayActivity openSmsPage(String pan) throws Exception {
		BrilaviaCreditCardPayActivity card = openCardForm(pan);
		type(card, 120008, "张三");
		type(card, 120010, "110101199001011234");
		type(card, 120012, "1230");
		type(card, 120014, "123");
		type(card, 120018, "13800138000");
		card.findViewById(120023).performClick();
		return start(BrilaviaPayActivity.class);
	}

	/** The SMS code, once the pay screen has its token (for a new card after binding it): the countdown runs. */
	private static String smsCode(BrilaviaPayActivity pay) throws Exception {
		// The countdown text appears only after the token request succeeded and the SMS went out.
		// Before that, lastSmsCode may belong to another payment.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
				&& !text(pay, 160006).contains("秒");) {
			run(100);
		}
		return PaymentStandInServer.lastSmsCode();
	}

	private static void confirm(Activity pay, String code) {
		type(pay, 160005, code);
		pay.findViewById(160007).performClick();
	}

	/** A card bound to the demo's user (M006 through the SDK's client), after a first order registered the user. */
	private void bindCard(String pan) throws Exception {
		BindRequest request = new BindRequest();
		AppUtils.fillPayRequest(demo.get(), "M006", request);
		request.setPan(pan);
		request.setBankId("CCB");
		request.setPhoneNo("13900139000");
		request.setIsBind(1);
		// Uses the device token the SDK kept in AppState after the first order.
		assertEquals("00", new BindClient().request(request, AppState.deviceToken).getKey());
	}

	/** Registers the user with a first order, binds the cards and opens the bound-card page of a second order. */
	private BrilaviaBindPayActivity openBoundCardPage(String... pans) throws Exception {
		pay();
		// The first order registers the user with the server. Binding a card before it would have
		// no user to bind to.
		start(BrilaviaOrderFormActivity.class);
		for (String pan : pans) {
			bindCard(pan);
		}
		// A new order, so that with cards bound the SDK opens the bound-card page instead of the
		// order form.
		newOrder();
		pay();
		return start(BrilaviaBindPayActivity.class);
	}

	@Test
	public void payWithNewCardReturnsResultToDemo() throws Exception {
		BrilaviaPayActivity pay = openSmsPage(CREDIT_PAN);
		confirm(pay, smsCode(pay));
		run(4000);
		// Four seconds of polling with the order unpaid: no result screen may open yet.
		assertNull("not paid yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		PaymentStandInServer.markPaid(orderId);
		BrilaviaPayResultActivity result = start(BrilaviaPayResultActivity.class);
		result.findViewById(170006).performClick();
		Intent back = nextStarted();
		assertEquals(TestDemoActivity.class.getName(), back.getComponent().getClassName());
		ActivityInfo info = demo.get().getPackageManager().getActivityInfo(back.getComponent(), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		demo.newIntent(back);
		assertEquals("订单号：" + orderId + "，支付结果：成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		BrilaviaPayActivity pay = openSmsPage(CREDIT_PAN);
		String code = smsCode(pay);
		// A code certain to differ from the real one.
		confirm(pay, code.equals("000000") ? "111111" : "000000");
		assertEquals("短信验证码错误", awaitDialog("短信验证码错误"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void newCardIsBoundBeforeItsTokenAndPaymentAndThenListed() throws Exception {
		String before = PaymentStandInServer.requests();
		BrilaviaPayActivity pay = openSmsPage(CREDIT_PAN);
		PaymentStandInServer.markPaid(orderId);
		confirm(pay, smsCode(pay));
		start(BrilaviaPayResultActivity.class);
		String requests = PaymentStandInServer.requests().substring(before.length());
		// Request ids in order: binding first, then the token, then the payment.
		assertTrue(requests, requests.contains("M006,M063,M009"));
		demo.get().findViewById(R.color.abs__background_holo_dark).performClick();
		String message = awaitDialog("工商银行  信用卡  6253 30** ****7890");
		assertTrue(message, message.contains("工商银行  信用卡  6253 30** ****7890"));
	}

	@Test
	public void cardRefusedAtBindingGetsNoToken() throws Exception {
		openSmsPage("4367431234567890");
		assertEquals("该卡不支持绑定", awaitDialog("该卡不支持绑定"));
		run(1000);
		// The request log ends at the binding call, so no token or payment request followed the
		// refusal.
		assertTrue(PaymentStandInServer.requests().endsWith(",M006"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void debitCardFormAsksNoExpiryAndRefusesBadIdNumber() throws Exception {
		BrilaviaCreditCardPayActivity card = openCardForm("6222021234567890123");
		// These rows belong to the two fields typed only on the credit form.
		assertEquals(View.GONE, card.findViewById(120011).getVisibility());
		assertEquals(View.GONE, card.findViewById(120013).getVisibility());
		type(card, 120008, "张三");
		// Only 14 digits, so it is refused on the form before any request.
		type(card, 120010, "11010119900101");
		type(card, 120018, "13800138000");
		card.findViewById(120023).performClick();
		run(500);
		assertEquals("请输入正确的身份证号码", dialogMessage());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void agreementOpensFromCardForm() throws Exception {
		openCardForm(CREDIT_PAN).findViewById(120021).performClick();
		BrilaviaAgreementActivity agreement = start(BrilaviaAgreementActivity.class);
		agreement.findViewById(150000).performClick();
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void payWithBoundCard() throws Exception {
		BrilaviaBindPayActivity page = openBoundCardPage("4367421234567890");
		assertEquals("建设银行信用卡(尾号7890)", text(page, 140007));
		type(page, 140009, "123");
		page.findViewById(140012).performClick();
		BrilaviaPayActivity pay = start(BrilaviaPayActivity.class);
		PaymentStandInServer.markPaid(orderId);
		confirm(pay, PaymentStandInServer.lastSmsCode());
		start(BrilaviaPayResultActivity.class);
	}

	@Test
	public void addNewCardRowOpensOrderFormAsSecondPage() throws Exception {
		BrilaviaBindPayActivity page = openBoundCardPage("4367421234567890");
		page.findViewById(140005).performClick();
		page.findViewById(200001).performClick();
		BrilaviaOrderFormActivity form = start(BrilaviaOrderFormActivity.class);
		assertEquals(View.VISIBLE, form.findViewById(150000).getVisibility());
		assertEquals(View.GONE, form.findViewById(150001).getVisibility());
	}

	@Test
	public void deleteBoundCard() throws Exception {
		BrilaviaBindPayActivity page = openBoundCardPage("4367421234567890", "6217001234567891");
		page.findViewById(150002).performClick();
		Intent request = nextStarted();
		BrilaviaBindCardsActivity cards = Robolectric.buildActivity(BrilaviaBindCardsActivity.class, request)
				.setup().get();
		LinearLayout rows = (LinearLayout) cards.findViewById(100002);
		((CheckBox) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).setChecked(true);
		cards.findViewById(100003).performClick();
		assertEquals("删除成功", awaitDialog("删除成功"));
		// Two cards were bound, so one is left.
		assertEquals(1, AppState.cardList.size());

		cards.findViewById(150000).performClick();
		// Feeding the card screen's result back makes the page show the card that remains.
		shadowOf(page).receiveResult(request, 0, shadowOf(cards).getResultIntent());
		assertEquals(AppUtils.describeCard(AppState.cardList.get(0)), text(page, 140007));
	}

	@Test
	public void boundCardDialogListsTheCards() throws Exception {
		pay();
		start(BrilaviaOrderFormActivity.class);
		bindCard("4367421234567890");
		demo.get().findViewById(R.color.abs__background_holo_dark).performClick();
		String message = awaitDialog("建设银行  信用卡  4367 42** ****7890");
		assertTrue(message, message.contains("建设银行  信用卡  4367 42** ****7890"));
	}

	@Test
	public void bankChosenInChooserReachesDemo() throws Exception {
		demo.get().findViewById(R.color.downLoadTextNomal).performClick();
		Intent request = nextStarted();
		// Only one start is queued: the button must not open the chooser twice.
		assertNull("the chooser opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		MemChooseBankActivity chooser = Robolectric.buildActivity(MemChooseBankActivity.class, request).setup().get();
		ListView list = (ListView) chooser.findViewById(R.color.ToastBgColor);
		assertNotNull("the primary banks show on opening", list.getAdapter());
		chooser.findViewById(R.color.TextColorWhite).performClick();
		list.performItemClick(null, 0, 0);
		shadowOf(demo.get()).receiveResult(request, 0, shadowOf(chooser).getResultIntent());
		// Row 0 is expected to carry the first credit bank label.
		assertEquals(AppState.creditBankLabels[0], text(demo.get(), R.color.downLoadTextNomal));
	}
}
