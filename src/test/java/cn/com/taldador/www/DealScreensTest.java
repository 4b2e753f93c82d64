/*
 * Robolectric tests that drive a deal's album, detail, share, about, review, search and favourite
 * screens against a shop server started anew for each test. startServer also requests an API token
 * and clears the saved account, and stopServer puts back the server URL read when the test object
 * was built. The helpers build on one another: open hands a deal straight to an activity, start
 * also waits for the loading view to go, detail reaches a deal through the deals list as a user
 * would, and click returns the intent a button fired. Polling is done with await from
 * ShopStartTest.
 */
package cn.com.taldador.www;

import static cn.com.taldador.www.ShopStartTest.await;
import static cn.com.taldador.www.ShopStartTest.drainTasks;
import static cn.com.taldador.www.ShopStartTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.collection.CollectionListActivity;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.dealsearch.DealSearchActivity;
import cn.com.taldador.www.dealsearch.SearchResultActivity;
import cn.com.taldador.www.function.album.DealAlbumActivity;
import cn.com.taldador.www.function.evaluation.EvaluationActivity;
import cn.com.taldador.www.function.share.ShareDialog;
import cn.com.taldador.www.service.model.CityDetail;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.model.Review;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A deal's own screens against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class DealScreensTest {
	private final TTtuangouApplication app = (TTtuangouApplication) RuntimeEnvironment.getApplication();
	/**
	 * Read when the test object is built, before startServer runs, so stopServer can restore it
	 * whatever it holds by then.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.serveApp(0);
		// Runs before each test body, so every test starts with a token from this fresh server and
		// with no saved account.
		ApiClient.getInstance(app).requestToken();
		AccountHelper.clearAccount();
	}

	@After
	public void stopServer() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	private <T extends Activity> T open(Class<T> type, Deal2 deal) {
		// The deal goes in both whole and by id, under the keys the screens read. setup runs the
		// activity through create, start and resume without waiting for any load.
		Intent intent = new Intent(app, type).putExtra("cn.com.taldador.www.intent.extra.DEAL", deal)
				.putExtra("cn.com.taldador.www.intent.extra.DEALID", deal.id);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void albumPagesThroughTheDealsImages() throws Exception {
		DealAlbumActivity album = open(DealAlbumActivity.class, ApiClient.getInstance(app).getDeal("103").deal);
		TextView count = (TextView) album.findViewById(R.id.count);
		// Deal 103 has three images, so the counter reads position plus one over three: page 0
		// gives 1/3, and setCurrentItem(2) gives 3/3.
		assertEquals("1/3", count.getText().toString());
		ViewPager pager = (ViewPager) album.findViewById(R.id.pager);
		pager.setCurrentItem(2);
		assertEquals("3/3", count.getText().toString());
		// The pager's first child is the first page it laid out; its image arrives asynchronously,
		// hence the wait.
		ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
		// The served images are 160 px wide; the placeholders are smaller.
		await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);
	}

	@Test
	public void noPictureModeOnAMobileNetworkDownloadsNoImage() throws Exception {
		// Rebuilds the singleton image loader with the application's own setup before the mode is
		// toggled.
		ImageLoader.getInstance().destroy();
		TTtuangouApplication.initImageLoader(app);
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The test relies on the active network being mobile, which Robolectric's default reports.
		assertEquals(ConnectivityManager.TYPE_MOBILE, network.getActiveNetworkInfo().getType());
		// The More screen's toggle turns the mode on here and off again below; each call builds a
		// fresh MoreActivity.
		Robolectric.setupActivity(MoreActivity.class).findViewById(R.id.no_picture_mode_toggle).performClick();
		ImageView image = (ImageView) detail("101").findViewById(R.id.deal_image);
		// Waiting for the loader's log first means the load has been decided before the empty
		// drawable is checked. Without the wait, the check could pass only because loading had not
		// finished yet.
		await(() -> ShadowLog.getLogsForTag("ImageLoader").stream().anyMatch(log -> log.msg.contains("no-picture mode")));
		assertEquals(null, image.getDrawable());

		Robolectric.setupActivity(MoreActivity.class).findViewById(R.id.no_picture_mode_toggle).performClick();
		ImageView shown = (ImageView) detail("101").findViewById(R.id.deal_image);
		await(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == 160);
	}

	@Test
	public void sharingRecordsTheShareWithTheStandIn() throws Exception {
		Deal2 deal = ApiClient.getInstance(app).getDeal("101").deal;
		new ShareDialog(open(DealAbout.class, deal), deal).show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		// The grid offers seven targets. Clicking position 0 picks the first, which closes the
		// dialog and logs the share under the OnekeyShare tag naming SinaWeibo.
		assertEquals(7, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertFalse(dialog.isShowing());
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("platform=SinaWeibo"));
	}

	@Test
	public void aboutScreensShowTheDescriptionAndTheCity() throws Exception {
		Deal2 deal = ApiClient.getInstance(app).getDeal("101").deal;
		TextView content = (TextView) open(DealAbout.class, deal).findViewById(R.id.deal_content);
		// trim drops whitespace around the text, so only the description itself is compared.
		assertEquals("双人火锅套餐一份", content.getText().toString().trim());
		CityDetail city = new CityDetail();
		city.name = "北京";
		// The city is set on the application before AboutActivity is built, so the screen reads 北京
		// when it is created.
		app.setCityDetail(city);
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("当前城市：北京", ((TextView) about.findViewById(R.id.about_city)).getText().toString());
	}

	/** Starts the activity of intent and waits until its loading view is gone. */
	private <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		// setClass changes the caller's intent in place, so intents taken from click or
		// getNextStartedActivity can be passed as they are.
		T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
		await(() -> activity.findViewById(R.id.data_load).getVisibility() == View.GONE);
		return activity;
	}

	/** The detail of the deal id, opened from the deals tab of the chosen city (Beijing). */
	private DealDetailActivity detail(String id) throws Exception {
		// City id 1 is saved before the deals tab is built, and that tab lists the city's deals.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("myCityId", "1").commit();
		ListView deals = (ListView) start(DealActivity.class, new Intent()).findViewById(R.id.deal_list);
		int row = 0;
		// Walks the rows until the deal's id matches, so the id must be among the listed rows.
		while (!((Deal2) deals.getItemAtPosition(row)).id.equals(id)) {
			row++;
		}
		// The click only records the started intent; start then builds the detail activity from it
		// and waits for it to load.
		deals.performItemClick(null, row, row);
		return start(DealDetailActivity.class, shadowOf(app).getNextStartedActivity());
	}

	private Intent click(Activity activity, int id) {
		// Returns the intent the click started, or null if it started none.
		activity.findViewById(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheDealAndOpensItsScreens() throws Exception {
		// For deal 103, each button's intent is checked for what it carries: the album gets the
		// whole deal with its three images, reviews gets only the id, and buy gets the deal with
		// its two attributes.
		DealDetailActivity detail = detail("103");
		assertEquals("纯棉T恤", ((TextView) detail.findViewById(R.id.deal_title)).getText().toString());
		assertEquals("99元", ((TextView) detail.findViewById(R.id.deal_price)).getText().toString());
		Deal2 shown = (Deal2) click(detail, R.id.deal_album).getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		assertEquals(3, shown.imageUrls.size());
		assertEquals("103", click(detail, R.id.deal_reviews).getStringExtra("cn.com.taldador.www.intent.extra.DEALID"));
		assertEquals(DealAbout.class.getName(), click(detail, R.id.deal_about).getComponent().getClassName());
		Deal2 bought = (Deal2) click(detail, R.id.buy).getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		assertEquals(2, bought.attributes.size());
		// The title action shows a dialog rather than starting a screen.
		detail.findViewById(R.id.title_action).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reviewsLoadPageExpandAndRefresh() throws Exception {
		EvaluationActivity reviews = start(EvaluationActivity.class,
				new Intent().putExtra("cn.com.taldador.www.intent.extra.DEALID", "101"));
		PullToRefreshListView list = (PullToRefreshListView) reviews.findViewById(R.id.order_list);
		ListView view = list.getRefreshableView();
		// rows is the shared helper that counts the list's rows; the first page of deal 101's
		// reviews gives 11.
		assertEquals(11, rows(list));
		// Reporting rows 2 onward as visible puts the last row on screen (2 + count - 2 = count),
		// which asks for the next page and brings the total to 12.
		reviews.onScroll(view, 2, view.getCount() - 2, view.getCount());
		await(() -> rows(list) == 12);
		// Clicking a review flips the expanded flag on the adapter item at that position.
		view.performItemClick(null, 2, 2);
		assertTrue(((Review) view.getItemAtPosition(2)).expanded);
		// A pull-down refresh reloads from the first page, which drops the list back to 11 rows.
		pullDown(list);
		await(() -> rows(list) == 11);
		EvaluationActivity none = start(EvaluationActivity.class,
				new Intent().putExtra("cn.com.taldador.www.intent.extra.DEALID", "102"));
		// Deal 102 has no reviews, so the empty view and its notice show.
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
		assertEquals("该团购还没有评价", ((TextView) none.findViewById(R.id.notice)).getText().toString());
	}

	/** Pulls the list down with a finger, as a user refreshes it. */
	private static void pullDown(View list) {
		// The gesture starts at y 10, moves in 20-pixel steps from 30 to 390, then lifts at 400.
		// Event times advance by the same number of milliseconds, so the move to y 50 happens at t
		// + 50.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 400; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private ListView search(String words) throws Exception {
		// The words are typed into the search screen, and the search button's intent is replayed
		// into a SearchResultActivity; its list is returned once it has loaded.
		DealSearchActivity search = Robolectric.setupActivity(DealSearchActivity.class);
		((EditText) search.findViewById(R.id.search_name)).setText(words);
		return (ListView) start(SearchResultActivity.class, click(search, R.id.search)).findViewById(R.id.deal_list);
	}

	@Test
	public void searchFindsTheDealsHoldingTheWords() throws Exception {
		// One word matches two deals, two space-separated words match one, and empty text matches
		// none.
		assertEquals(2, search("抽奖").getCount());
		assertEquals(1, search("火锅 套餐").getCount());
		assertEquals(0, search("").getCount());
	}

	private int favourites() throws Exception {
		// A new list screen is built on each call, so the count reflects the current local or
		// server state.
		Activity list = start(CollectionListActivity.class, new Intent());
		return ((ListView) list.findViewById(R.id.deal_list)).getCount();
	}

	@Test
	public void aFavouriteShowsInTheFavouritesList() throws Exception {
		// Deal 101, favourited while logged out, is kept on the device and shown in the list.
		assertEquals(0, favourites());
		detail("101").findViewById(R.id.favorite).performClick();
		assertEquals(1, favourites());
		// Logged in from the My page, which then uploads the favourite kept locally.
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		my.findViewById(R.id.login).performClick();
		Intent login = shadowOf(my).getNextStartedActivityForResult().intent;
		// An upload that fails (here: no login yet) keeps the favourite for the next one.
		shadowOf(my).receiveResult(login, Activity.RESULT_OK, null);
		// drainTasks lets that failed upload finish before the count is taken.
		drainTasks();
		assertEquals(1, favourites());
		ApiClient client = ApiClient.getInstance(app);
		// With a real login and a saved account, the second OK result uploads. The server then
		// holds two favourites for the account, deal 101 and one it already had, and the list
		// shows both.
		client.login("demo", "demo1234");
		AccountHelper.saveAccount(client.getAccountInfo().data);
		shadowOf(my).receiveResult(login, Activity.RESULT_OK, null);
		await(() -> client.getCollections(null).deals.size() == 2);
		assertEquals(2, favourites());
		DealDetailActivity detail = detail("102");
		// Favouriting while logged in goes to the server. The button is disabled once that is
		// done, and the list then shows three.
		detail.findViewById(R.id.favorite).performClick();
		await(() -> !detail.findViewById(R.id.favorite).isEnabled());
		assertEquals(3, favourites());
	}
}
