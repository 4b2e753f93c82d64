package cn.com.taldador.www.function.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = new ShopServer().start(0);
		AppConfig.serverUrl = server.url();
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).requestToken();
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
		EditText content = (EditText) activity.findViewById(R.id.feedback_content);
		content.setText("  ");
		activity.findViewById(R.id.feedback_send).performClick();
		assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(server.state.feedback.isEmpty());

		content.setText("快递太慢");
		activity.findViewById(R.id.feedback_send).performClick();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(activity.isFinishing());
		assertEquals("快递太慢", server.state.feedback.get(0).get("content"));
		assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
	}
}
