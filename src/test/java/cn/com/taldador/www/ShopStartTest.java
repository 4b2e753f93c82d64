package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.service.GetAppConstantsService;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.service.GetLocationService;
import cn.com.taldador.www.service.model.UserProfile;
import cn.com.taldador.www.service.task.SyncUserTask;
import cn.com.taldador.www.service.model.CatalogItem;
import cn.com.taldador.www.service.model.Deal2;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop's start and tabs against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShopStartTest {
	/**
	 * This is read before serveApp, so tearDown can restore the URL.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private TTtuangouApplication app;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		app = (TTtuangouApplication) RuntimeEnvironment.getApplication();
		ApiClient.getInstance(app).requestToken();
		// City 1 is saved before each test, because the application and the tabs load deals for
		// the saved city.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("myCityId", "1")
				.putString("myCityName", "北京").commit();
	}

	@After
	public void tearDown() throws Exception {
		// Background tasks are drained before the server stops, so none fails against it or
		// carries into the next test.
		drainTasks();
		server.stop();
		AppConfig.serverUrl = defaultUrl;
		// These statics are filled by the constants service. Resetting them keeps one test's
		// values out of the next.
		AppConfig.qqAppId = null;
		AppConfig.dealPushSetting = null;
	}

	/** Runs the main looper until done holds, while background tasks answer. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Each round runs the main looper so that posted answers are delivered. 250 rounds of 20
		// ms give about 5 s.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// If done never holds, the test fails here and does not hang.
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the AsyncTasks started so far (they run one after another), then for their answers. */
	static void drainTasks() throws InterruptedException {
		// The serial executor runs tasks in the order they were given, so this latch fires only
		// after every earlier task on it. Tasks run on other executors are not waited for.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Idling afterwards delivers the tasks' results on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int rows(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		// The header and footer are counted by the adapter, so they are subtracted.
		return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	@Test
	public void applicationLoadsTheCityDealsAndDetailOnFirstAsk() throws Exception {
		// Nothing is loaded until the first ask. That ask returns null and starts the load.
		assertNull(app.getDeals());
		assertNull(app.getCityDetail());
		drainTasks();
		List<String> titles = new ArrayList<String>();
		for (Deal2 deal : app.getDeals()) {
			titles.add(deal.title);
		}
		assertEquals(List.of("双人火锅套餐", "影院2D电影票", "纯棉T恤"), titles);
		assertEquals("北京", app.getCityDetail().name);
		// Once the load finishes, the application broadcasts ACTION_DEALS_OK.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.com.taldador.www.action.ACTION_DEALS_OK".equals(i.getAction())));
	}

	@Test
	public void nearbyTabShowsTheCataloguesAndACatalogueOpensItsDeals() throws Exception {
		NearActivity near = Robolectric.buildActivity(NearActivity.class).setup().get();
		GridView grid = (GridView) near.findViewById(R.id.near_grid);
		await(() -> grid.getAdapter().getCount() == 3);
		assertEquals("电影", grid.getAdapter().getItem(1));

		// A second screen gets the catalogues the application already holds.
		NearActivity again = Robolectric.buildActivity(NearActivity.class).setup().get();
		// No wait is needed here, because the catalogues are already held by the application.
		assertEquals(3, ((GridView) again.findViewById(R.id.near_grid)).getAdapter().getCount());

		grid.performItemClick(null, 1, 1);
		Intent next = shadowOf(near).getNextStartedActivity();
		assertEquals(CateDealActivity.class.getName(), next.getComponent().getClassName());
		CateDealActivity cate = Robolectric.buildActivity(CateDealActivity.class, next).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) cate.findViewById(R.id.deal_list);
		await(() -> rows(list) == 1);
		// Adapter position 0 is the pull header, so the first deal is at position 1.
		assertEquals("影院2D电影票", ((Deal2) list.getRefreshableView().getAdapter().getItem(1)).title);
	}

	/** A new deal of the catalogue, as the server's data would hold it. */
	@SuppressWarnings("unchecked")
	private void addDeal(String id) {
		// The copy is made from the deal at index 1 so the new one belongs to catalogue 2. Copying
		// leaves the original map unchanged. Eleven copies plus the original make 12 deals.
		Map<String, Object> deal = new LinkedHashMap<String, Object>(server.state.list("deals").get(1));
		deal.put("id", id);
		deal.put("name", "电影 " + id);
		server.state.list("deals").add(deal);
	}

	@Test
	public void catalogueDealsPageAtTheListEndAndReloadOnPull() throws Exception {
		for (int i = 0; i < 11; i++) {
			addDeal("9" + i);
		}
		Intent intent = new Intent(app, CateDealActivity.class);
		CatalogItem catalog = new CatalogItem();
		catalog.id = "2";
		catalog.name = "电影";
		intent.putExtra("cn.com.taldador.www.intent.extra.CATALOG", catalog);
		CateDealActivity cate = Robolectric.buildActivity(CateDealActivity.class, intent).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) cate.findViewById(R.id.deal_list);
		// The first page holds ten deals.
		await(() -> rows(list) == 10);
		ListView view = list.getRefreshableView();
		// First visible 2 plus 10 visible reaches the end of the adapter, which loads the
		// remaining two: 12 in all.
		cate.paging.onScroll(view, 2, 10, view.getAdapter().getCount());
		await(() -> rows(list) == 12);

		// Pulling reloads the first page only: the list starts again from the server's data.
		server.state.list("deals").removeIf(d -> "90".equals(d.get("id")));
		new CateDealRefreshListener(cate).onRefresh(list);
		// With "90" removed, "电影 91" follows the original deal at position 2, just after the
		// header.
		await(() -> rows(list) == 10 && "电影 91".equals(((Deal2) view.getAdapter().getItem(2)).title));
		// The reload turned paging off until its answer came; the answer turned it on again.
		cate.paging.onScroll(view, 2, 10, view.getAdapter().getCount());
		// 11 is every deal left after the removal.
		await(() -> rows(list) == 11);

		// A reload that fails keeps the list and says why.
		server.stop();
		new CateDealRefreshListener(cate).onRefresh(list);
		await(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
		// The failed reload left the 11 rows in place.
		assertEquals(11, rows(list));
	}

	@Test
	public void userSyncKeepsTheServersAccountAndLogsOutWhenTheServerHasNoLogin() throws Exception {
		UserProfile stale = new UserProfile();
		stale.userName = "demo";
		// "-1" is a local balance the server's "12.5" has to replace.
		stale.balance = "-1";
		AccountHelper.saveAccount(stale);
		ApiClient.getInstance(app).login("demo", "demo1234");
		server.state.users.get("demo").put("balance", "12.5");
		new SyncUserTask(app).execute();
		await(() -> "12.5".equals(AccountHelper.getUserProfile(app).balance));

		ApiClient.getInstance(app).logout();
		new SyncUserTask(app).execute();
		// Once the server has no login, the sync clears the saved profile.
		await(() -> AccountHelper.getUserProfile(app) == null);
	}

	@Test
	public void constantsServiceFillsAppConfig() throws Exception {
		// The service is started with flags 0 and startId 1.
		Robolectric.buildService(GetAppConstantsService.class).create().startCommand(0, 1);
		await(() -> AppConfig.qqAppId != null);
		assertEquals("100000001", AppConfig.qqAppId);
		assertEquals("1", AppConfig.dealPushSetting);
	}

	@Test
	public void locationServiceReportsThePositionToTheServer() throws Exception {
		Robolectric.buildService(GetLocationService.class).create().startCommand(0, 1);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(location);
		String token = ApiClient.getInstance(app).getToken();
		// The server keys positions by token, so the token is read after the service has started.
		await(() -> server.state.locations.containsKey(token));
		// A tolerance of 1e-9 allows for a double's rounding on the way through the server.
		assertEquals(39.9, server.state.locations.get(token)[0], 1e-9);
		assertEquals(116.4, server.state.locations.get(token)[1], 1e-9);
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "tg_location_ok".equals(i.getAction())));
	}
}
