/*
 * Robolectric tests that follow the app from its start screen into the main tab host, against a
 * shop server started anew for each test. They cover the first-run city choice, each tab, the
 * back-key exit dialog, the My tab's counts, an opened push notification, and the version check
 * with its download. setUp also installs ActivityGroupSupport, and tearDown drains pending tasks
 * before stopping the server, then restores the server URL and clears the saved account. openTabs
 * prepares a token and a saved city before building the tab host, and currentTab reads whichever
 * tab activity the host is showing.
 */
package cn.com.taldador.www;

import static cn.com.taldador.www.ShopStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.citylist.CityListActivity;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.dealsearch.DealSearchActivity;
import cn.com.taldador.www.receiver.PushMessageReceiver;
import cn.com.taldador.www.service.DownloadService;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the main tabs, against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabsTest {
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private TTtuangouApplication app;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		app = (TTtuangouApplication) RuntimeEnvironment.getApplication();
		ActivityGroupSupport.install();
	}

	@After
	public void tearDown() throws Exception {
		// Pending background work runs while the server is still up, before it is stopped.
		ShopStartTest.drainTasks();
		server.stop();
		AppConfig.serverUrl = defaultUrl;
		AccountHelper.clearAccount();
	}

	private Intent nextStarted() {
		// Each call removes the intent it returns, so calls must follow the order the test
		// expects.
		return shadowOf(app).getNextStartedActivity();
	}

	private MainTabActivityb openTabs() throws Exception {
		ApiClient.getInstance(app).requestToken();
		// City 1 named 北京 is saved before the host is built; the deals tab's title later reads
		// this name.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("myCityId", "1")
				.putString("myCityName", "北京").commit();
		return Robolectric.buildActivity(MainTabActivityb.class).setup().get();
	}

	private static Activity currentTab(MainTabActivityb tabs) {
		// The host's LocalActivityManager holds the embedded tab activities, and its current one
		// is the tab on screen.
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void firstRunChoosesACityThenTheNextStartGoesStraightToTheTabs() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		// With no city saved, idling the main looper for four seconds lets StartActivity start its
		// next screen, the city list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = nextStarted();
		assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
		// The token is fetched in the background, so the test waits for it before the city list
		// loads from the server.
		await(() -> ApiClient.getInstance(app).getToken() != null);

		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, next).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		await(() -> list.getAdapter().getCount() == 3);
		// Pinyin order: beijing, guangzhou, shanghai.
		shadowOf(list).populateItems();
		assertEquals("广州", ((TextView) list.getChildAt(1).findViewById(R.id.city_name)).getText().toString());
		// Guangzhou has id 3. Choosing it saves the id, starts the tab host and finishes the list.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(app).getString("myCityId", null));
		assertEquals(MainTabActivityb.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(cities.isFinishing());

		// With a city now saved, the same start goes straight to the tabs.
		Robolectric.buildActivity(StartActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainTabActivityb.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void tabsShowTheCityDealsAndOpenEachTab() throws Exception {
		MainTabActivityb tabs = openTabs();
		ListView deals = (ListView) currentTab(tabs).findViewById(R.id.deal_list);
		// City 1 has three deals. Row 1 is deal 102, and clicking it passes that id to the detail
		// screen.
		await(() -> deals.getAdapter().getCount() == 3);
		assertEquals("北京", ((TextView) currentTab(tabs).findViewById(R.id.title_text)).getText().toString());
		deals.performItemClick(null, 1, 1);
		Intent detail = nextStarted();
		assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("cn.com.taldador.www.intent.extra.DEALID"));

		currentTab(tabs).findViewById(R.id.title_action).performClick();
		assertEquals(DealSearchActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Each tab button swaps the host's current activity: Nearby, Orders and Mine show
		// NearActivity, MyActivity and MoreActivity.
		tabs.tabNearby.performClick();
		assertEquals(NearActivity.class, currentTab(tabs).getClass());
		tabs.tabOrders.performClick();
		assertEquals(MyActivity.class, currentTab(tabs).getClass());
		// Back on a tab asks for confirmation to leave. The negative button keeps the tab running;
		// the positive one below finishes it.
		pressBack(tabs);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(currentTab(tabs).isFinishing());
		tabs.tabMine.performClick();
		assertEquals(MoreActivity.class, currentTab(tabs).getClass());
		pressBack(tabs);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// On Android a tab's finish ends its host (finishFromChild); Robolectric keeps the parent to itself.
		assertTrue(currentTab(tabs).isFinishing());
	}

	/** Back as the window hands it to the tab host: no view of a tab holds focus in touch mode. */
	private static void pressBack(MainTabActivityb tabs) {
		// Down then up are sent to the host, which hands them to the tab; the host itself must not
		// finish.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void theMyTabShowsTheServersCountsEachTimeItIsShown() throws Exception {
		ApiClient client = ApiClient.getInstance(app);
		MainTabActivityb tabs = openTabs();
		// The account is saved after the host is built but before the My tab is first shown, so
		// the tab loads the logged-in counts.
		AccountHelper.saveAccount(client.login("demo", "demo1234").data);
		tabs.tabOrders.performClick();
		MyActivity my = (MyActivity) currentTab(tabs);
		await(() -> my.couponProgress.getVisibility() == View.GONE);
		// The unpaid count shown must match the server's own figure.
		assertEquals("" + client.getAccountInfo().data.unpaidCount, my.unpaidCountText.getText().toString());

		List<NameValuePair> order = new ArrayList<NameValuePair>();
		order.add(new BasicNameValuePair("product", "101"));
		order.add(new BasicNameValuePair("amount", "1"));
		// Submitting an order changes the server's unpaid count.
		assertEquals("ok", client.submitOrder(order).status);
		String unpaid = "" + client.getAccountInfo().data.unpaidCount;
		tabs.tabDeals.performClick();
		// Switching to deals and back shows the My tab again, which makes it fetch the counts
		// anew; the wait observes the new figure.
		tabs.tabOrders.performClick();
		await(() -> unpaid.equals(my.unpaidCountText.getText().toString()));
	}

	@Test
	public void openedPushBringsTheDealsTabForward() throws Exception {
		MainTabActivityb tabs = openTabs();
		tabs.tabNearby.performClick();
		// The opened-notification intent goes straight to the receiver while the Nearby tab is
		// showing.
		new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.tabDeals.isChecked());
		assertEquals(DealActivity.class, currentTab(tabs).getClass());
		// Latest first: the deals push brought the tabs forward after the receiver started the app.
		assertEquals(MainTabActivityb.class.getName(), nextStarted().getComponent().getClassName());
		// StartActivity was started earlier than the tab host, so it comes out second.
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void versionCheckSaysItIsTheLatestOrDownloadsTheNewerOne() throws Exception {
		MainTabActivityb tabs = openTabs();
		tabs.tabMine.performClick();
		View check = currentTab(tabs).findViewById(R.id.version_update);
		check.performClick();
		await(() -> "当前应用已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		((Map<String, Object>) server.state.data.get("version")).put("version", "1.1");
		check.performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("更新   版本: 1.1", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		// btn1 accepts the update and starts DownloadService; the service is then run by hand with
		// start id 1.
		dialog.findViewById(R.id.btn1).performClick();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		// The service shows notification id 1 while it downloads, then starts the installer intent
		// once it is done.
		assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer reads the app's own copy through its provider, not a file in shared storage.
		assertEquals("content", install.getData().getScheme());
		// The served package is 300 * 1024 = 307200 bytes, and the size read through the content
		// URI must match.
		assertEquals(300 * 1024, app.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());

		// With the server stopped, the check fails and shows the retry toast.
		server.stop();
		check.performClick();
		await(() -> "检测升级失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
