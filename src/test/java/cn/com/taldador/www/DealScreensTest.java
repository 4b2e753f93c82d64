package cn.com.taldador.www;

import static cn.com.taldador.www.ShopStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.function.album.DealAlbumActivity;
import cn.com.taldador.www.function.share.ShareDialog;
import cn.com.taldador.www.service.model.CityDetail;
import cn.com.taldador.www.service.model.Deal2;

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
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		AppConfig.serverUrl = (server = new ShopServer().start(0)).url();
		ApiClient.getInstance(app).requestToken();
	}

	@After
	public void stopServer() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	private <T extends Activity> T open(Class<T> type, Deal2 deal) {
		Intent intent = new Intent(app, type).putExtra("cn.com.taldador.www.intent.extra.DEAL", deal)
				.putExtra("cn.com.taldador.www.intent.extra.DEALID", deal.id);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void albumPagesThroughTheDealsImages() throws Exception {
		DealAlbumActivity album = open(DealAlbumActivity.class, ApiClient.getInstance(app).getDeal("103").deal);
		TextView count = (TextView) album.findViewById(R.id.count);
		assertEquals("1/3", count.getText().toString());
		ViewPager pager = (ViewPager) album.findViewById(R.id.pager);
		pager.setCurrentItem(2);
		assertEquals("3/3", count.getText().toString());
		ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
		// The served images are 160 px wide; the placeholders are smaller.
		await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);
	}

	@Test
	public void sharingRecordsTheShareWithTheStandIn() throws Exception {
		Deal2 deal = ApiClient.getInstance(app).getDeal("101").deal;
		new ShareDialog(open(DealAbout.class, deal), deal).show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		assertEquals(7, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertFalse(dialog.isShowing());
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("platform=SinaWeibo"));
	}

	@Test
	public void aboutScreensShowTheDescriptionAndTheCity() throws Exception {
		Deal2 deal = ApiClient.getInstance(app).getDeal("101").deal;
		TextView content = (TextView) open(DealAbout.class, deal).findViewById(R.id.deal_content);
		assertEquals("双人火锅套餐一份", content.getText().toString().trim());
		CityDetail city = new CityDetail();
		city.name = "北京";
		app.setCityDetail(city);
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("当前城市：北京", ((TextView) about.findViewById(R.id.about_city)).getText().toString());
	}
}
