package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.function.adress.AddConsigneeActivity;
import cn.com.taldador.www.function.adress.ConsigneeList;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.UserProfile;

import com.tencent.connect.auth.QQAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The My page, login, registration, logout and the address list against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
	/**
	 * Prefix shared by every extra key below. The screens look each key up by its full string, so
	 * a key built here must match theirs character for character.
	 */
	private static final String EXTRA = "cn.com.taldador.www.intent.extra.";
	/**
	 * Read when the test object is built, before setUp runs, so tearDown can put back the
	 * configured URL after a test changes it.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private ApiClient client;

	@Before
	public void setUp() throws Exception {
		// Started before the client asks for a token, because requestToken talks to this server.
		server = ShopServer.serveApp(0);
		client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		// Every test starts with a token from a freshly started server. The client calls below
		// reuse it.
		client.requestToken();
	}

	@After
	public void tearDown() {
		// The URL, the QQ app id and the saved account are static and outlive this test object.
		// Without this reset the next test would start logged in, or pointed at a stopped server.
		server.stop();
		AppConfig.serverUrl = defaultUrl;
		AppConfig.qqAppId = null;
		AccountHelper.clearAccount();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The activity that source started for a result, created and shown. */
	private static <T extends Activity> T next(Activity source, Class<T> type) {
		// Takes the entry off the queue, so a second call sees the next start. If nothing was
		// started for a result, this throws instead of failing an assertion.
		Intent intent = shadowOf(source).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the intent the source sent, so the new screen reads the same extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void registeringLogsTheNewUserInAndATakenNameIsRefused() throws Exception {
		RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
		type(screen, R.id.edit_username, "demo");
		type(screen, R.id.edit_password, "newpass1");
		type(screen, R.id.edit_phone, "13612345678");
		type(screen, R.id.edit_email, "new@shop.example");
		click(screen, R.id.btn_register);
		// The first try reuses the name of the existing demo account. The refusal leaves the
		// button enabled for another try.
		ShopStartTest.await(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.registerButton.isEnabled());

		type(screen, R.id.edit_username, "newbie");
		click(screen, R.id.btn_register);
		ShopStartTest.await(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("newbie", AccountHelper.getUserProfile(screen).userName);
		// Logging in through the client proves the account exists on the server, not only in the
		// local store.
		assertEquals("ok", client.login("newbie", "newpass1").status);
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneShowsTheCountsAndBalance() throws Exception {
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		assertTrue(shown(my, R.id.has_not_login_layout));
		click(my, R.id.login);
		LoginActivity login = next(my, LoginActivity.class);
		type(login, R.id.login_username, "demo");
		type(login, R.id.login_password, "wrong");
		click(login, R.id.login_button);
		// The button is enabled again once the server's answer is handled, so this waits for the
		// refusal before the toast is read.
		ShopStartTest.await(() -> login.loginButton.isEnabled());
		assertEquals("输入错误,请重新输入", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_password, "demo1234");
		click(login, R.id.login_button);
		ShopStartTest.await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Robolectric does not pass a child's result to its parent. It is fed in here by hand, and
		// the My page then loads the account.
		shadowOf(my).receiveResult(new Intent(my, LoginActivity.class), Activity.RESULT_OK, null);
		// The counts fill in after the account request returns. The coupon count becoming visible
		// marks that moment.
		ShopStartTest.await(() -> my.couponCountText.getVisibility() == View.VISIBLE);
		assertTrue(shown(my, R.id.has_login_layout));
		assertEquals("demo", ((TextView) my.findViewById(R.id.username)).getText().toString());
		// Expected counts come from the server rather than from constants, so they hold for
		// whatever numbers the server seeds.
		UserProfile account = client.getAccountInfo().data;
		assertEquals("" + account.couponCount, my.couponCountText.getText().toString());
		assertEquals("" + account.orderCount, my.paidCountText.getText().toString());
		assertTrue(shown(my, R.id.unpaid_order_count));
		assertEquals("" + account.unpaidCount, my.unpaidCountText.getText().toString());
		assertEquals("" + account.pointsCount, my.lotteryCountText.getText().toString());
		// Fixed text, because the demo account holds a balance of 12.5.
		assertEquals("账户余额:12.5元", my.balanceText.getText().toString());
	}

	@Test
	public void qqSignInThenLogoutReturnsToTheLoggedOutPage() throws Exception {
		AppConfig.qqAppId = "100000001";
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		click(my, R.id.login);
		LoginActivity login = next(my, LoginActivity.class);
		click(login, R.id.login_qq);
		ShopStartTest.await(login::isFinishing);
		// The user name is "qq_local-" followed by the app id set above.
		assertEquals("qq_local-100000001", AccountHelper.getUserProfile(login).userName);
		shadowOf(my).receiveResult(new Intent(my, LoginActivity.class), Activity.RESULT_OK, null);

		click(my, R.id.has_login_layout);
		MyAccountActivity account = next(my, MyAccountActivity.class);
		click(account, R.id.logout);
		ShopStartTest.await(account::isFinishing);
		// A new QQAuth for the same app id must find no valid session, so logout ended the QQ
		// session as well as the local account.
		assertFalse(QQAuth.createInstance("100000001", my).isSessionValid());
		assertNull(AccountHelper.getUserProfile(my));
		// The server dropped the login too: the account call now answers user.nologin.
		assertEquals("user.nologin", client.getAccountInfo().status);
		shadowOf(my).receiveResult(new Intent(my, MyAccountActivity.class), Activity.RESULT_OK, null);
		assertTrue(shown(my, R.id.has_not_login_layout));
	}

	@Test
	public void myRowsNeedALoginAndThenOpenTheirScreens() throws Exception {
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		click(my, R.id.unpaid_orders);
		// With no saved account, a row opens the login screen instead of its own screen.
		next(my, LoginActivity.class);

		// Saved directly instead of going through the login screen, so the rows open their own
		// screens.
		AccountHelper.saveAccount(client.login("demo", "demo1234").data);
		click(my, R.id.unpaid_orders);
		Intent orders = shadowOf(my).getNextStartedActivity();
		assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals("no", orders.getStringExtra(EXTRA + "ORDERPAIN "));
		click(my, R.id.coupons);
		assertEquals(MyCouponsActivity.class.getName(),
				shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		click(my, R.id.has_login_layout);
		MyAccountActivity account = next(my, MyAccountActivity.class);
		// The middle four digits of the bound phone are masked: 138****8000.
		assertEquals("138****8000", ((TextView) account.findViewById(R.id.binding_phone)).getText().toString());
		click(account, R.id.manage_consignee_address);
		// From the account page the list opens with TYPE 1. The tests below open it with TYPE 0
		// and a current address.
		assertEquals(1, next(account, ConsigneeList.class).getIntent().getIntExtra(EXTRA + "TYPE", -1));
	}

	@Test
	public void longPressedAddressIsTheOneUsed() throws Exception {
		AccountHelper.saveAccount(client.login("demo", "demo1234").data);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsigneeList.class);
		intent.putExtra(EXTRA + "TYPE", 0);
		// The second address is passed in as the current one. A result carrying the first address
		// therefore shows that the long press replaced it.
		intent.putExtra(EXTRA + "EXTRA_CONSIGNEE", client.getConsigneeList(null).data.items.get(1));
		ConsigneeList list = Robolectric.buildActivity(ConsigneeList.class, intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.consignee_list);
		// Rows load from the server after setup. The demo account has two addresses.
		ShopStartTest.await(() -> rows.getAdapter().getCount() == 2);
		ConsigneeInfo first = (ConsigneeInfo) rows.getAdapter().getItem(0);
		// The long press is consumed, so the row's own click (which opens the editor) does not follow.
		assertTrue(rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0));
		// Menu item 3 picks the pressed row for use and puts it in the result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		ConsigneeInfo used = (ConsigneeInfo) shadowOf(list).getResultIntent()
				.getSerializableExtra(EXTRA + "EXTRA_CONSIGNEE");
		assertEquals(first.id, used.id);
	}

	@Test
	public void addressesAreDeletedEditedAndOneIsUsed() throws Exception {
		AccountHelper.saveAccount(client.login("demo", "demo1234").data);
		ConsigneeInfo second = client.getConsigneeList(null).data.items.get(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsigneeList.class);
		intent.putExtra(EXTRA + "TYPE", 0);
		intent.putExtra(EXTRA + "EXTRA_CONSIGNEE", second);
		ConsigneeList list = Robolectric.buildActivity(ConsigneeList.class, intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.consignee_list);
		ShopStartTest.await(() -> rows.getAdapter().getCount() == 2);

		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		// Item 1 asks to delete the pressed row, and the positive button confirms. The first
		// address goes, so the second is left at row 0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShopStartTest.await(() -> rows.getAdapter().getCount() == 1);

		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		// Item 0 opens the editor for the row, with TYPE 3.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AddConsigneeActivity editor = next(list, AddConsigneeActivity.class);
		assertEquals(3, editor.getIntent().getIntExtra(EXTRA + "TYPE", -1));
		type(editor, R.id.consignee_address_edit, "上海市徐汇区6号");
		click(editor, R.id.consignee_save);
		ShopStartTest.await(editor::isFinishing);
		// Feeding the editor's result back makes the list reload from the server.
		shadowOf(list).receiveResult(new Intent(list, AddConsigneeActivity.class), Activity.RESULT_OK, null);
		ShopStartTest.await(() -> "上海市徐汇区6号".equals(((ConsigneeInfo) rows.getAdapter().getItem(0)).address));

		click(list, R.id.consignee_use);
		// Use returns result code 2, not RESULT_OK. It still carries the current address, which is
		// the second one even after its edit.
		assertEquals(2, shadowOf(list).getResultCode());
		ConsigneeInfo used = (ConsigneeInfo) shadowOf(list).getResultIntent()
				.getSerializableExtra(EXTRA + "EXTRA_CONSIGNEE");
		assertEquals(second.id, used.id);
	}
}
