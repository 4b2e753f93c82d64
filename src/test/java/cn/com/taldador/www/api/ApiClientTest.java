package cn.com.taldador.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.taldador.stub.ShopServer;
import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.service.model.UserProfile;
import cn.com.taldador.www.service.request.BaseResponse;
import cn.com.taldador.www.service.request.ReviewResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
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

	private static List<NameValuePair> params(String... pairs) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			list.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		return list;
	}

	private static void assertRefused(String code, BaseResponse response) {
		assertEquals(code, response.status);
		assertEquals(code, response.message);
	}

	@Test
	public void tokenIsIssuedAndLoginChecksThePassword() {
		assertNull(client.getToken());
		assertRefused("session.unknown", client.login("demo", "demo1234"));

		assertEquals("ok", client.requestToken().status);
		assertNotNull(client.getToken());
		assertRefused("user.nologin", client.getAccountInfo());
		assertRefused("login.password", client.login("demo", "wrong"));
		assertNull(client.login("demo", "wrong").data);

		UserProfile profile = client.login("demo", "demo1234").data;
		assertEquals("demo", profile.userName);
		assertEquals("13800138000", profile.mobile);
		UserProfile account = client.getAccountInfo().data;
		assertEquals(1, account.couponCount);
		assertEquals(1, account.orderCount);
		assertEquals(1, account.unpaidCount);
		assertEquals(1, account.pointsCount);

		assertEquals("demo", client.logout().data);
		assertRefused("user.nologin", client.getAccountInfo());
	}

	@Test
	public void aServerThatIsDownAnswersNetover() {
		client.requestToken();
		server.stop();
		assertEquals(ApiClient.NETOVER, client.login("demo", "demo1234").status);
		assertEquals(ApiClient.NETOVER, client.getConsigneeList(null).status);
	}

	@Test
	public void addressesAreDeletedOnceAndCouponsUsedOnce() {
		client.requestToken();
		client.login("demo", "demo1234");
		assertEquals(2, client.getConsigneeList(null).data.items.size());
		assertEquals("ok", client.deleteConsignee(params("id", "1")).status);
		assertRefused("address.notfound", client.deleteConsignee(params("id", "1")));
		assertEquals("2", client.getConsigneeList(null).data.items.get(0).id);

		String code = client.getCoupons(null).data.items.get(0).code;
		assertRefused("user.noright", client.verifyCoupon("101", code));
		client.login("seller", "seller1234");
		assertEquals(2, client.verifyCoupon("101", code).coupon.quantity);
		assertRefused("coupon.used", client.verifyCoupon("101", code));
		assertRefused("coupon.notfound", client.verifyCoupon("102", code));
	}

	@Test
	public void reviewsArePagedWithThePageSize() {
		client.requestToken();
		ReviewResponse first = client.getReviews(params("product", "101"));
		assertEquals(10, first.reviewList.reviews.size());
		assertEquals(10, first.reviewList.totalCount);
		assertEquals(1764547200000L, first.reviewList.reviews.get(0).time);
		assertEquals(2, client.getReviews(params("product", "101", "page", "2")).reviewList.reviews.size());
		assertTrue(client.getReviews(params("product", "101", "page", "3")).reviewList.reviews.isEmpty());
		assertRefused("product.notfound", client.getReviews(params("product", "999")));
	}
}
