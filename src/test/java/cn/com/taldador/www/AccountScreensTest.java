package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.function.account.UserModifyPassword;
import cn.com.taldador.www.function.adress.AddConsigneeActivity;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.telbind.OrderPhoneBindActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account's own screens (password, phone, address editor) against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	/**
	 * Captured when the test object is made, so tearDown can put AppConfig.serverUrl back for the
	 * next test whatever this one left in it.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private ApiClient client;

	@Before
	public void setUp() throws Exception {
		// The order matters: the server comes up first, a token is requested next, and the login
		// comes last. The account is saved so every screen opens as the demo user.
		server = ShopServer.serveApp(0);
		client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		client.requestToken();
		AccountHelper.saveAccount(client.login("demo", "demo1234").data);
	}

	@After
	public void tearDown() {
		// Each test starts its own server, so the changed password, the bound phone and the added
		// addresses do not carry over to other tests.
		server.stop();
		AppConfig.serverUrl = defaultUrl;
		AccountHelper.clearAccount();
	}

	/**
	 * Sets the text directly, without key events, so only listeners on the text itself see the
	 * change.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void thePasswordChangesOnlyWithTheRightOldOne() throws Exception {
		// The first click is answered at once with no await, so the check that the two new
		// passwords match runs before any request.
		UserModifyPassword screen = Robolectric.setupActivity(UserModifyPassword.class);
		type(screen, R.id.old_password, "wrong");
		type(screen, R.id.new_password, "secret99");
		type(screen, R.id.confirm_password, "secret9");
		screen.findViewById(R.id.modify_submit).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

		// With matching new passwords, the wrong old one is turned down by the server. The await
		// is needed because that answer comes from a background call.
		type(screen, R.id.confirm_password, "secret99");
		screen.findViewById(R.id.modify_submit).performClick();
		ShopStartTest.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The submit button must be enabled again after a refusal, or the user could not retry.
		assertTrue(screen.findViewById(R.id.modify_submit).isEnabled());

		type(screen, R.id.old_password, "demo1234");
		screen.findViewById(R.id.modify_submit).performClick();
		ShopStartTest.await(screen::isFinishing);
		// After the change, only the new password logs in. The old one gets the "login.password"
		// status, not an error.
		assertEquals("login.password", client.login("demo", "demo1234").status);
		assertEquals("ok", client.login("demo", "secret99").status);
	}

	@Test
	public void aPhoneBindsAndTheStoredProfileTakesIt() throws Exception {
		OrderPhoneBindActivity screen = Robolectric.setupActivity(OrderPhoneBindActivity.class);
		// Seven digits are refused by the screen itself: the toast is read at once, without
		// waiting for the server.
		type(screen, R.id.bind_phone_edit, "1391234");
		screen.findViewById(R.id.bind_phone_submit).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.bind_phone_edit, "13912345678");
		screen.findViewById(R.id.bind_phone_submit).performClick();
		ShopStartTest.await(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The new number must reach both the saved profile and the server's account.
		assertEquals("13912345678", AccountHelper.getUserProfile(screen).mobile);
		assertEquals("13912345678", client.getAccountInfo().data.mobile);
	}

	/**
	 * The type selects the editor's mode, as this test shows: 3 edits the given consignee in
	 * place, 2 saves a copy of it as a new entry, and 0 with a null consignee starts a blank one.
	 */
	private AddConsigneeActivity editor(ConsigneeInfo consignee, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddConsigneeActivity.class);
		intent.putExtra("cn.com.taldador.www.intent.extra.TYPE", type);
		intent.putExtra("cn.com.taldador.www.intent.extra.EXTRA_CONSIGNEE", consignee);
		return Robolectric.buildActivity(AddConsigneeActivity.class, intent).setup().get();
	}

	private void save(AddConsigneeActivity screen, String address) throws Exception {
		type(screen, R.id.consignee_address_edit, address);
		screen.findViewById(R.id.consignee_save).performClick();
		ShopStartTest.await(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void theEditorChangesCopiesOrAddsAnAddress() throws Exception {
		ConsigneeInfo first = client.getConsigneeList(null).data.items.get(0);
		AddConsigneeActivity edit = editor(first, 3);
		assertEquals(first.name, ((EditText) edit.findViewById(R.id.consignee_name_edit)).getText().toString());
		save(edit, "北京市海淀区中关村3号");
		save(editor(first, 2), "天津市和平区4号");
		AddConsigneeActivity plain = editor(null, 0);
		type(plain, R.id.consignee_name_edit, "王五");
		type(plain, R.id.consignee_mobile_edit, "13700000000");
		save(plain, "广州市天河区5号");

		// The server starts with two addresses. Adding the copy at index 2 and the new one at
		// index 3 gives 4, while index 0 keeps its id with the edited address.
		List<ConsigneeInfo> items = client.getConsigneeList(null).data.items;
		assertEquals(4, items.size());
		assertEquals(first.id, items.get(0).id);
		assertEquals("北京市海淀区中关村3号", items.get(0).address);
		assertEquals(first.name, items.get(2).name);
		assertEquals("天津市和平区4号", items.get(2).address);
		assertEquals("王五", items.get(3).name);
	}
}
