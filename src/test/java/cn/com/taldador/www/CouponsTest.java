package cn.com.taldador.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.qrcode.CouponQRScanning;
import cn.com.taldador.www.service.model.Coupon;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The coupon wallet and the seller's coupon scanning against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	/**
	 * Side of the square camera preview and of the QR image drawn into it.
	 */
	private static final int FRAME = 240;
	/**
	 * Restored in tearDown, so a server address changed during one test does not carry into the
	 * next.
	 */
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private ApiClient client;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		// A token is requested first so that later calls, the logins included, carry a session.
		client.requestToken();
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	@Test
	public void couponsArePagedAtTheListEndAndOpenTheirDetail() throws Exception {
		client.login("buyer", "buyer1234");
		MyCouponsActivity screen = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.coupon_list);
		ListView detail = screen.findViewById(R.id.coupon_detail_list);
		// The stub server's first page holds 10 coupons; page 2 brings the total to 12.
		ShopStartTest.await(() -> list.getAdapter().getCount() == 10);
		assertEquals(View.GONE, screen.findViewById(R.id.data_load).getVisibility());

		// The end stays in sight while page 2 loads; that page is asked for once.
		screen.onScroll(list, 0, 10, 10);
		// The second scroll comes while page 2 is still loading and must not ask for it again.
		screen.onScroll(list, 0, 10, 10);
		ShopStartTest.drainTasks();
		assertEquals(12, list.getAdapter().getCount());

		// A deal added to the favourites marks its coupon's deal.
		Coupon first = (Coupon) list.getAdapter().getItem(0);
		screen.sendBroadcast(new Intent("cn.com.taldador.www.action.ACTION_CHANGE_COLLECTION")
				.setPackage(screen.getPackageName()).putExtra("cn.com.taldador.www.intent.extra.DEALID", first.dealId)
				.putExtra("cn.com.taldador.www.intent.extra.EXTRA_COLLECTION_CHANGED", true));
		// Runs the pending broadcast delivery on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.detail.favorite);

		Coupon last = (Coupon) list.getAdapter().getItem(11);
		// The last row, which came with page 2.
		list.performItemClick(null, 11, 11);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals(1, detail.getAdapter().getCount());
		View row = detail.getAdapter().getView(0, null, detail);
		assertEquals("券号：" + last.code, ((TextView) row.findViewById(R.id.coupon_code)).getText().toString());

		screen.findViewById(R.id.title_back).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, detail.getVisibility());
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void aScannedCodeIsVerifiedOnceWithTitleAndQuantity() throws Exception {
		server.state.issueCoupons();
		Map<String, Object> coupon = server.state.coupons.get("demo").get(0);
		// The scanned text has the form productid#code.
		String text = coupon.get("productid") + "#" + coupon.get("code");
		client.login("seller", "seller1234");

		Dialog dialog = scan(text);
		assertEquals("验证成功", text(dialog, R.id.result));
		assertEquals("双人火锅套餐\n2份", text(dialog, R.id.content));
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// A successful check vibrates for 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());

		// Scanning the same code again finds it already used.
		assertEquals("该团购券已使用", text(scan(text), R.id.content));
		// The same code under another product id is unknown to the server.
		assertEquals("该团购券不存在", text(scan("102#" + coupon.get("code")), R.id.content));
	}

	@Test
	public void aForeignQrTextIsNotOurCode() throws Exception {
		Dialog dialog = scan("http://www.example.com/");
		assertEquals("验证失败", text(dialog, R.id.result));
		assertEquals("你所扫描的二维码非本站二维码,请用其他扫描软件扫描", text(dialog, R.id.content));
		// Split on every "#": a text ending in one is asked of the server, which knows no such coupon.
		assertEquals("验证失败", text(scan("https://menu.example/tea#"), R.id.result));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Opens the scanning screen, lets its camera preview show a QR code of text, and answers the result dialog. */
	private Dialog scan(String text) throws Exception {
		// Robolectric's MediaPlayer plays only sounds it is told of (the beep).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Dialog before = ShadowDialog.getLatestDialog();
		ActivityController<CouponQRScanning> controller = Robolectric.buildActivity(CouponQRScanning.class).setup();
		CouponQRScanning screen = controller.get();
		SurfaceView preview = screen.findViewById(R.id.preview_view);
		// The surface and the camera's preview size are both set to FRAME, so the frame built
		// below matches the size the preview is read at.
		screen.surfaceChanged(preview.getHolder(), 0, FRAME, FRAME);
		// CameraManager keeps its camera private, so reflection is the way to reach it.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get());
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(FRAME, FRAME);
		camera.setParameters(parameters);

		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME, FRAME);
		// NV21 is FRAME × FRAME luma bytes followed by half as many chroma bytes: 240 × 240 × 3 /
		// 2 = 86,400. A fill of 128 is neutral chroma.
		byte[] nv21 = new byte[FRAME * FRAME * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < FRAME; y++) {
			for (int x = 0; x < FRAME; x++) {
				// Only the luma plane carries the code: 0 (black) for set modules and 255 (white)
				// for the rest.
				nv21[y * FRAME + x] = (byte) (matrix.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(nv21);
		// Waits for a dialog other than the one from any earlier scan, and for its content view to
		// exist.
		ShopStartTest.await(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		controller.pause();
		return dialog;
	}
}
