package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.function.adress.ExpresesActivirty;
import cn.com.taldador.www.function.order.OrderDetailActivity;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.Order;
import cn.com.taldador.www.telbind.TelBingActivity;

import com.brilavia.app.AppState;
import com.brilavia.stub.PaymentStandInServer;
import com.brilavia.ui.BrilaviaCreditCardPayActivity;
import com.brilavia.ui.BrilaviaOrderFormActivity;
import com.brilavia.ui.BrilaviaPayActivity;
import com.brilavia.ui.BrilaviaPayResultActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a deal, paying through the payment SDK, the orders and the prize deals, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
	private static final String EXTRA = "cn.com.taldador.www.intent.extra.";
	/**
	 * Restored in tearDown, so a server from one test never stays the configured URL for the next.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).requestToken();
		// Each test starts logged out, and only the tests that need an account call login().
		AccountHelper.clearAccount();
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	private static void login() {
		AccountHelper.saveAccount(ApiClient.getInstance(RuntimeEnvironment.getApplication()).login("demo", "demo1234").data);
	}

	/** Runs the main looper (and its delays) until done holds, while background work answers. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		boolean held = done.getAsBoolean();
		// Checks the condition first, then tries up to 300 rounds of 100 ms looper time plus 10 ms
		// real sleep. The test fails if the condition never holds.
		for (int i = 0; i < 300 && !held; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
			held = done.getAsBoolean();
		}
		assertTrue(held);
	}

	/** The screen that from (or the application) starts next. */
	private static Intent next(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		// Looks at the activity first and then the application, since a screen can be started
		// through either. The array lets the lambda hand back the intent it found.
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
				|| (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The screen that from opens next, started with the app's own intent. */
	private static <T extends Activity> T start(Activity from, Class<T> type) throws InterruptedException {
		Intent next = next(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Built from the intent the app started, so the new screen gets the app's own extras.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The order form of deal id, from the deal's detail as the server answers it (103: a T-shirt at 99,
	 * 1 to 5 a time, 3 left, colour with black at 2 a piece, an optional gift box at 5; 105: a prize deal).
	 */
	private static SubmitOrderActivity submitForm(String id) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class);
		intent.putExtra(EXTRA + "DEALID", id);
		DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
		// Waits until the deal's detail has loaded, so that buy works on the server's data.
		await(() -> detail.findViewById(R.id.data_load).getVisibility() == View.GONE);
		detail.findViewById(R.id.buy).performClick();
		return start(detail, SubmitOrderActivity.class);
	}

	@Test
	public void buyingWithoutLoginAsksToLogInFirst() throws Exception {
		SubmitOrderActivity form = submitForm("103");
		// While the login dialog is up, the form stays hidden.
		assertEquals(View.INVISIBLE, form.findViewById(R.id.buy_root).getVisibility());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(), next(form).getComponent().getClassName());
	}

	@Test
	public void quantityStaysWithinTheDealsRange() throws Exception {
		login();
		SubmitOrderActivity form = submitForm("103");
		ViewGroup picker = form.buyView;
		for (int i = 0; i < 8; i++) {
			picker.getChildAt(2).performClick();
		}
		assertEquals("5", form.buyView.quantityText.getText().toString());
		// 5 pieces at 99 each make 495. More clicks on the plus button than the range allows leave
		// the quantity at 5.
		assertEquals("495元", text(form, R.id.total));
		for (int i = 0; i < 8; i++) {
			picker.getChildAt(0).performClick();
		}
		assertEquals("1", form.buyView.quantityText.getText().toString());
		assertEquals("(最多购买3件)", text(form, R.id.buy_max_hint));
	}

	/** Two black shirts, addressed and sent by the second express rule: the confirm screen, its freight and total. */
	private ActivityController<ConfirmOrderActivity> confirmedOrder() throws Exception {
		// The payment server must be running before the confirm screen can start a payment.
		PaymentStandInServer.start();
		login();
		SubmitOrderActivity form = submitForm("103");
		ViewGroup options = (ViewGroup) form.findViewById(R.id.deal_num);
		((Spinner) options.findViewWithTag(0)).setSelection(1);
		// Runs the looper so the selection listener fires before the next click.
		shadowOf(Looper.getMainLooper()).idle();
		form.buyView.getChildAt(2).performClick();
		// Black adds 2 to each piece, so two pieces cost (99 + 2) × 2 = 202.
		assertEquals("202元", text(form, R.id.total));
		form.findViewById(R.id.submit).performClick();

		Intent request = next(form);
		ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, request)
				.setup();
		ConfirmOrderActivity confirm = controller.get();
		assertEquals("商品金额：202元", text(confirm, R.id.confirm_goods));
		assertEquals("颜色:黑色", ((Order) request.getSerializableExtra(EXTRA + "ORDER")).attributes.get(0).name);

		confirm.findViewById(R.id.confirm_address_row).performClick();
		Intent addressRequest = next(confirm);
		ConsigneeInfo address = new ConsigneeInfo();
		address.id = "1";
		address.name = "张三";
		address.mobile = "13800138000";
		address.address = "北京市朝阳区建国路1号";
		// Result code 2 is the one the confirm screen takes as a chosen address.
		shadowOf(confirm).receiveResult(addressRequest, 2, new Intent().putExtra(EXTRA + "EXTRA_CONSIGNEE", address));

		confirm.findViewById(R.id.confirm_express_row).performClick();
		Intent expressRequest = next(confirm);
		ExpresesActivirty express = Robolectric.buildActivity(ExpresesActivirty.class, expressRequest).setup().get();
		ListView rules = (ListView) express.findViewById(R.id.express_list);
		await(() -> rules.getAdapter().getCount() == 2);
		// Picks the second of the two rules, which is the one this order is sent by.
		rules.performItemClick(null, 1, 1);
		express.findViewById(R.id.express_confirm).performClick();
		assertEquals(3, shadowOf(express).getResultCode());
		shadowOf(confirm).receiveResult(expressRequest, 3, shadowOf(express).getResultIntent());
		assertEquals("运费：18元", text(confirm, R.id.confirm_freight));
		// The 18 freight added to the 202 for the goods gives 220.
		assertEquals("应付总额：220元", text(confirm, R.id.confirm_total));
		return controller;
	}

	@Test
	public void orderIsConfirmedWithAddressAndExpressAndItsTotalHoldsTheFreight() throws Exception {
		ConfirmOrderActivity confirm = confirmedOrder().get();
		confirm.findViewById(R.id.confirm_pay).performClick();
		assertTrue(next(confirm).getComponent().getClassName().startsWith("com.brilavia.ui."));
		assertEquals(confirm.order.orderId, AppState.appSettings.getOrderId());
		// The amount handed to the SDK is 220 × 100 = 22000, written as a string.
		assertEquals("22000", AppState.appSettings.getAmount());
	}

	private static OrderListActivity orders(String pay) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
		intent.putExtra(EXTRA + "ORDERPAIN ", pay);
		intent.putExtra(EXTRA + "PAINNAME ", pay);
		return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
	}

	private static boolean lists(OrderListActivity list, String orderId) {
		return list.orders.stream().anyMatch(o -> orderId.equals(o.orderId));
	}

	@Test
	public void payingRunsThroughTheSdkAndThePaidOrderMovesToThePaidList() throws Exception {
		ActivityController<ConfirmOrderActivity> controller = confirmedOrder();
		ConfirmOrderActivity confirm = controller.get();
		String orderId = confirm.order.orderId;
		confirm.findViewById(R.id.confirm_pay).performClick();
		BrilaviaOrderFormActivity form = start(confirm, BrilaviaOrderFormActivity.class);
		// The SDK's view ids are written as raw numbers, because its R class in
		// com.brilavia.ui.page is package-private.
		type(form, 700007, "6253301234567890");
		form.findViewById(700010).performClick();
		BrilaviaCreditCardPayActivity card = start(form, BrilaviaCreditCardPayActivity.class);
		type(card, 120008, "张三");
		type(card, 120010, "110101199001011234");
		type(card, 120012, "1230");
		type(card, 120014, "123");
		type(card, 120018, "13800138000");
		card.findViewById(120023).performClick();
		BrilaviaPayActivity pay = start(card, BrilaviaPayActivity.class);
		await(() -> text(pay, 160006).contains("秒"));
		type(pay, 160005, PaymentStandInServer.lastSmsCode());
		pay.findViewById(160007).performClick();
		// Two looper runs with a real pause between them give the payment's background call time
		// to answer. Until the order is marked paid, no further screen may start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull("not paid yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		OrderListActivity unpaid = orders("no");
		await(() -> lists(unpaid, orderId));

		// Only now does the payment server report the order as paid, so the result screen can
		// follow.
		PaymentStandInServer.markPaid(orderId);
		BrilaviaPayResultActivity result = start(pay, BrilaviaPayResultActivity.class);
		result.findViewById(170006).performClick();
		Intent back = next(result);
		assertEquals(ConfirmOrderActivity.class.getName(), back.getComponent().getClassName());
		// Hands the returning intent to the confirm screen that already exists, and that screen
		// then starts PayResultActivity.
		controller.newIntent(back);
		PayResultActivity shown = start(confirm, PayResultActivity.class);
		assertEquals("支付成功", text(shown, R.id.pay_result_text));

		OrderListActivity paid = orders("yes");
		await(() -> lists(paid, orderId));
		// A paid order must leave the unpaid list, not just appear in the paid one.
		assertTrue(!lists(orders("no"), orderId));
		int row = paid.orders.indexOf(paid.orders.stream().filter(o -> orderId.equals(o.orderId)).findFirst().get());
		((ListView) paid.findViewById(R.id.my_order_list)).performItemClick(null, row, row);
		OrderDetailActivity detail = start(paid, OrderDetailActivity.class);
		await(() -> text(detail, R.id.order_detail_text).contains("已付款：220元"));
	}

	@Test
	public void prizeDealBindsThePhoneJoinsAndShowsItsLotteryResult() throws Exception {
		login();
		SubmitOrderActivity form = submitForm("105");
		form.findViewById(R.id.submit).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent bindRequest = next(form);
		TelBingActivity bind = Robolectric.buildActivity(TelBingActivity.class, bindRequest).setup().get();
		type(bind, R.id.tel_bind_phone, "13912345678");
		bind.findViewById(R.id.tel_bind_submit).performClick();
		await(bind::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		// The bind screen's result is passed back by hand, with RESULT_OK and no data.
		shadowOf(form).receiveResult(bindRequest, Activity.RESULT_OK, null);
		// The bound number is shown with its middle four digits masked.
		assertEquals("139****5678", text(form, R.id.phone));

		form.findViewById(R.id.submit).performClick();
		PrizeResultActivity joined = start(form, PrizeResultActivity.class);
		assertEquals("您已成功参与抽奖：保温杯抽奖", text(joined, R.id.prize_result_text));
		joined.findViewById(R.id.prize_result_list).performClick();
		PrizeListActivity prizes = start(joined, PrizeListActivity.class);
		await(() -> prizes.prizes.size() == 2);
		// The server does not fix the order of the two prizes, so the row is found by product id.
		int row = prizes.prizes.get(0).productId.equals("105") ? 0 : 1;
		((ListView) prizes.findViewById(R.id.my_order_list)).performItemClick(null, row, row);
		LotteryResult lottery = start(prizes, LotteryResult.class);
		await(() -> lottery.resultLayout.getVisibility() == View.VISIBLE);
		assertEquals("本单还未开奖", lottery.resultText.getText().toString());
	}
}
