package cn.com.taldador.www.function.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share accounts, invitations and rebates, against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = new ShopServer().start(0);
		AppConfig.serverUrl = server.url();
		ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		client.requestToken();
		client.login("demo", "demo1234");
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void aShareAccountIsAuthorisedAndRemoved() {
		ShareOuthActivity outh = Robolectric.setupActivity(ShareOuthActivity.class);
		LinearLayout rows = (LinearLayout) outh.findViewById(R.id.llshare);
		// SinaWeibo and QZone sign in, with a divider between their rows.
		assertEquals(3, rows.getChildCount());
		TextView name = (TextView) rows.getChildAt(0).findViewById(R.id.username);
		assertEquals("未绑定", name.getText().toString());

		rows.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("local SinaWeibo user", name.getText().toString());
		rows.getChildAt(0).performClick();
		assertEquals("未绑定", name.getText().toString());
	}

	@Test
	public void theInvitationsPageAndAFriendsRebatesOpen() throws Exception {
		ShareInvitationActivity invitation = Robolectric.setupActivity(ShareInvitationActivity.class);
		ListView friends = (ListView) invitation.findViewById(R.id.invite_list);
		// The first page of ten, and the loading row.
		await(() -> friends.getAdapter().getCount() == 11);

		friends.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		await(() -> friends.getAdapter().getCount() == 13);

		shadowOf(friends).performItemClick(0);
		Intent open = shadowOf(invitation).getNextStartedActivity();
		assertEquals("3", open.getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_UID"));
		RebateDetailActivity rebates = Robolectric.buildActivity(RebateDetailActivity.class, open).setup().get();
		ListView list = (ListView) rebates.findViewById(R.id.rebate_list);
		await(() -> list.getAdapter().getCount() == 3);
		assertEquals("1.78元", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.rebate_money))
				.getText().toString());
	}
}
