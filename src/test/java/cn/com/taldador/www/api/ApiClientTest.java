package cn.com.taldador.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.service.model.UserProfile;
import cn.com.taldador.www.service.request.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient against the running stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private final String defaultUrl = AppConfig.serverUrl;
	private ShopServer server;
	private ApiClient client;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.serveApp(0);
		client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.serverUrl = defaultUrl;
	}

	/**
	 * A refusal carries the same code in both status and message.
	 */
	private static void assertRefused(String code, BaseResponse response) {
		assertEquals(code, response.status);
		assertEquals(code, response.message);
	}

	@Test
	public void tokenIsIssuedAndLoginChecksThePassword() {
		assertNull(client.getToken());
		// Before requestToken the client has no token, so even the right password is refused.
		assertRefused("session.unknown", client.login("demo", "demo1234"));

		assertEquals("ok", client.requestToken().status);
		assertNotNull(client.getToken());
		assertRefused("user.nologin", client.getAccountInfo());
		assertRefused("login.password", client.login("demo", "wrong"));
		// A refused login carries no profile.
		assertNull(client.login("demo", "wrong").data);

		UserProfile profile = client.login("demo", "demo1234").data;
		assertEquals("demo", profile.userName);
		assertEquals("13800138000", profile.mobile);
		UserProfile account = client.getAccountInfo().data;
		assertEquals(1, account.couponCount);
		assertEquals(1, account.orderCount);
		assertEquals(1, account.unpaidCount);
		assertEquals(1, account.pointsCount);

		// Logout answers with the name of the user it logged out, and the session is logged out
		// afterwards.
		assertEquals("demo", client.logout().data);
		assertRefused("user.nologin", client.getAccountInfo());
	}

	@Test
	public void aServerThatIsDownAnswersNetover() {
		// The token is taken first, so the failures below come from the stopped server and not
		// from a missing session.
		client.requestToken();
		server.stop();
		assertEquals(ApiClient.NETOVER, client.login("demo", "demo1234").status);
		assertEquals(ApiClient.NETOVER, client.getConsigneeList(null).status);
	}
}
