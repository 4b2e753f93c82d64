package cn.com.taldador.www;

import static cn.com.taldador.www.ShopStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.function.feedback.FeedBackActivity;
import cn.com.taldador.www.function.share.RebateDetailActivity;
import cn.com.taldador.www.function.share.ShareInvitationActivity;
import cn.com.taldador.www.function.share.ShareOuthActivity;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The More tab and the screens it opens, against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * This is read before the server starts, so tearDown can put back the original URL.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		app = RuntimeEnvironment.getApplication();
		ApiClient.getInstance(app).requestToken();
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
		// A test sets dealPushSetting to "1". Clearing it keeps later tests seeing the deal-push
		// row hidden.
		AppConfig.dealPushSetting = null;
	}

	private static int image(MoreActivity more, int id) {
		// This works only for drawables created from a resource, which the toggles' on and off
		// images are.
		return shadowOf(((ImageView) more.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void switchesKeepTheirStateAcrossARestart() {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		// With dealPushSetting unset, the deal notification row is hidden.
		assertEquals(View.GONE, more.findViewById(R.id.settings_notification_deal).getVisibility());

		// The setting is read during setup, so it is set before the activity is built.
		AppConfig.dealPushSetting = "1";
		more = Robolectric.setupActivity(MoreActivity.class);
		assertEquals(View.VISIBLE, more.findViewById(R.id.settings_notification_deal).getVisibility());
		more.findViewById(R.id.deal_toggle).performClick();
		more.findViewById(R.id.no_picture_mode_toggle).performClick();
		assertTrue(JPushInterface.isPushStopped(app));

		// A new activity has to restore both switches from saved state: deal push off, no-picture
		// mode on.
		more = Robolectric.setupActivity(MoreActivity.class);
		assertEquals(R.drawable.bg_settings_drag_off, image(more, R.id.deal_toggle));
		assertEquals(R.drawable.bg_settings_drag_on, image(more, R.id.no_picture_mode_toggle));
		more.findViewById(R.id.deal_toggle).performClick();
		assertFalse(JPushInterface.isPushStopped(app));
	}

	@Test
	public void cacheSizeShowsAndClearingEmptiesTheImageCache() throws Exception {
		ImageLoader.getInstance().destroy();
		TTtuangouApplication.initImageLoader(app);
		// The image loader is rebuilt first, so the file lands in the current loader's disk cache
		// directory.
		File image = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "deal-image");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[3000]);
		}
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		TextView size = (TextView) more.findViewById(R.id.cache_size);
		// The size is rounded down to whole kilobytes: 3000 bytes / 1024 = 2.93, which shows as
		// "2KB".
		assertEquals("2KB", size.getText().toString());

		more.findViewById(R.id.clear_cache).performClick();
		// Clearing is asynchronous, so the test waits for "0KB" before checking the file.
		await(() -> "0KB".equals(size.getText().toString()));
		assertFalse(image.exists());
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
		// Authorising answers through the main looper, so the looper must run before the name
		// changes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("local SinaWeibo user", name.getText().toString());
		// A second click on a bound account removes it at once.
		rows.getChildAt(0).performClick();
		assertEquals("未绑定", name.getText().toString());
	}

	@Test
	public void theInvitationsPageAndAFriendsRebatesOpen() throws Exception {
		// The invitations page needs a logged-in user.
		ApiClient.getInstance(app).login("demo", "demo1234");
		ShareInvitationActivity invitation = Robolectric.setupActivity(ShareInvitationActivity.class);
		ListView friends = (ListView) invitation.findViewById(R.id.invite_list);
		// The first page of ten, and the loading row.
		await(() -> friends.getAdapter().getCount() == 11);

		// Selecting row 10, the loading row, asks for the next page. The count goes from 11 to 13.
		friends.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		await(() -> friends.getAdapter().getCount() == 13);

		shadowOf(friends).performItemClick(0);
		Intent open = shadowOf(invitation).getNextStartedActivity();
		// The first friend's uid, "3", is passed on to the rebates screen.
		assertEquals("3", open.getStringExtra("cn.com.taldador.www.intent.extra.EXTRA_UID"));
		RebateDetailActivity rebates = Robolectric.buildActivity(RebateDetailActivity.class, open).setup().get();
		ListView list = (ListView) rebates.findViewById(R.id.rebate_list);
		await(() -> list.getAdapter().getCount() == 3);
		// The view is built from the adapter for position 1, the second rebate.
		assertEquals("1.78元", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.rebate_money))
				.getText().toString());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		more.findViewById(R.id.settings_feedback_parent).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();
		EditText content = (EditText) feedback.findViewById(R.id.feedback_content);
		// Whitespace alone counts as empty: a toast is shown and nothing reaches the server.
		content.setText("  ");
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(server.state.feedback.isEmpty());

		content.setText("快递太慢");
		feedback.findViewById(R.id.feedback_send).performClick();
		// The screen finishes only after the server has taken the feedback.
		await(feedback::isFinishing);
		assertEquals("快递太慢", server.state.feedback.get(0).get("content"));
		assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
	}
}
