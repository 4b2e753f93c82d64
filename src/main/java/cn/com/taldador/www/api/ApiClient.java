package cn.com.taldador.www.api;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.taldador.www.common.AppConfig;
import cn.com.taldador.www.service.model.ConsigneeInfo;
import cn.com.taldador.www.service.model.UserProfile;
import cn.com.taldador.www.service.request.AccountInfoResponse;
import cn.com.taldador.www.service.request.ApiResponse;
import cn.com.taldador.www.service.request.BaseResponse;
import cn.com.taldador.www.service.request.CatalogResponse;
import cn.com.taldador.www.service.request.CityResponse;
import cn.com.taldador.www.service.request.ConsigneeDeleteResponse;
import cn.com.taldador.www.service.request.ConsigneeListResponse;
import cn.com.taldador.www.service.request.DealListResponse;
import cn.com.taldador.www.service.request.DealResponse;
import cn.com.taldador.www.service.request.ConsigneeSaveResponse;
import cn.com.taldador.www.service.request.CouponResponse;
import cn.com.taldador.www.service.request.ConstantsResponse;
import cn.com.taldador.www.service.request.CouponVerifyResult;
import cn.com.taldador.www.service.request.ExpressListResponse;
import cn.com.taldador.www.service.request.FeedbackResponse;
import cn.com.taldador.www.service.request.InviteResponse;
import cn.com.taldador.www.service.request.LocationResponse;
import cn.com.taldador.www.service.request.LoginResponse;
import cn.com.taldador.www.service.request.LogoutResponse;
import cn.com.taldador.www.service.request.LotteryResponse;
import cn.com.taldador.www.service.request.LotteryResponse2;
import cn.com.taldador.www.service.request.OrderDetailResponse;
import cn.com.taldador.www.service.request.OrderListResponse;
import cn.com.taldador.www.service.request.ProfileResponse;
import cn.com.taldador.www.service.request.ReviewResponse;
import cn.com.taldador.www.service.request.TokenResponse;
import cn.com.taldador.www.service.request.VersionResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import desire.JacksonMapper;

/**
 * The shop server's calls. Each posts its parameters and the session token to
 * AppConfig.serverUrl + "?mod=NAME" and reads the JSON answer {"status": "ok" or an error code,
 * "data": ...} into its response; it never answers null, and a server that cannot be reached gives
 * the status "server.netover". Calls block: run them off the main thread.
 */
public class ApiClient {
	public static final String NETOVER = "server.netover";
	private static final String PREFS = "api";
	/**
	 * One client for every screen, made on first use.
	 */
	private static ApiClient instance;

	private Context context;
	private UserProfile accountInfo;

	private ApiClient(Context context) {
		this.context = context;
	}

	public static synchronized ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context.getApplicationContext());
		}
		// Each call swaps in the application context, so the shared client never holds on to an
		// activity.
		instance.context = context.getApplicationContext();
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The session token the server issued to this device, or null before requestToken. */
	public String getToken() {
		// Kept in the private preferences file "api", so the token outlives the process.
		return prefs().getString("token", null);
	}

	/** Asks the server for a new session token and keeps it. */
	public TokenResponse requestToken() {
		TokenResponse response = call("token", null, new TokenResponse());
		// Only an ok answer with a token replaces the kept one; a failed request leaves the old
		// token in place.
		if ("ok".equals(response.status) && response.token != null) {
			// commit writes synchronously, which is acceptable because these calls already run off
			// the main thread.
			prefs().edit().putString("token", response.token).commit();
		}
		return response;
	}

	/** Keeps the profile last loaded with getAccountInfo. */
	public void setAccountInfo(UserProfile profile) {
		accountInfo = profile;
	}

	/** Forgets what the client keeps of the logged-out user. */
	public void clearSession() {
		// The token is kept; only the cached profile is dropped.
		accountInfo = null;
	}

	public LoginResponse login(String user, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", user));
		params.add(new BasicNameValuePair("password", password));
		return call("login", params, new LoginResponse());
	}

	/** Logs in with a third-party account (openid, nickname). */
	public LoginResponse loginPost(List<NameValuePair> params) {
		return call("loginpost", params, new LoginResponse());
	}

	/** Makes a new user and logs this session in as that user; a taken name is refused. */
	public LoginResponse register(String user, String password, String mobile, String email) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", user));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("email", email));
		return call("register", params, new LoginResponse());
	}

	/** Changes the user's password; the old one must match. */
	public AccountInfoResponse modifyPassword(String oldPassword, String newPassword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oldpassword", oldPassword));
		params.add(new BasicNameValuePair("newpassword", newPassword));
		return call("password", params, new AccountInfoResponse());
	}

	/** Binds the phone number the user's orders use. */
	public AccountInfoResponse bindPhone(String mobile) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		return call("phone_bind", params, new AccountInfoResponse());
	}

	public LogoutResponse logout() {
		return call("logout", null, new LogoutResponse());
	}

	public AccountInfoResponse getAccountInfo() {
		return call("account", null, new AccountInfoResponse());
	}

	/** Adds the product pid to the user's favourites. */
	public ProfileResponse addFavorite(List<NameValuePair> params) {
		return call("favorite_add", params, new ProfileResponse());
	}

	/** The deal id with its images and attributes. */
	public DealResponse getDeal(String id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		return call("deal", params, new DealResponse());
	}

	/** One page (page, 1 when absent) of the deals whose name holds each word of name. */
	public DealListResponse searchDeals(List<NameValuePair> params) {
		return call("search", params, new DealListResponse());
	}

	/** One page (page, 1 when absent) of the user's favourite deals. */
	public DealListResponse getCollections(List<NameValuePair> params) {
		return call("favorites", params, new DealListResponse());
	}

	/** One page of the user's coupons (page, 1 when absent). */
	public CouponResponse getCoupons(List<NameValuePair> params) {
		return call("coupons", params, new CouponResponse());
	}

	/** Checks and uses the coupon code of the product dealId. */
	public CouponVerifyResult verifyCoupon(String dealId, String code) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("productid", dealId));
		params.add(new BasicNameValuePair("code", code));
		return call("coupon_verify", params, new CouponVerifyResult());
	}

	/** The lottery state of the product id for the user. */
	public LotteryResponse queryLottery(List<NameValuePair> params) {
		return call("lottery", params, new LotteryResponse());
	}

	public LocationResponse reportLocation(double lng, double lat) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lng", String.valueOf(lng)));
		params.add(new BasicNameValuePair("lat", String.valueOf(lat)));
		return call("location", params, new LocationResponse());
	}

	public ConsigneeListResponse getConsigneeList(List<NameValuePair> params) {
		return call("address_list", params, new ConsigneeListResponse());
	}

	/** Deletes the user's address id. */
	public ConsigneeDeleteResponse deleteConsignee(List<NameValuePair> params) {
		return call("address_delete", params, new ConsigneeDeleteResponse());
	}

	/** Saves the address: a new one when its id is null, else the user's address id. */
	public ConsigneeSaveResponse saveConsignee(ConsigneeInfo consignee) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", consignee.id));
		params.add(new BasicNameValuePair("name", consignee.name));
		params.add(new BasicNameValuePair("mobile", consignee.mobile));
		params.add(new BasicNameValuePair("address", consignee.address));
		return call("address_save", params, new ConsigneeSaveResponse());
	}

	/** The freight rules of the product id. */
	public ExpressListResponse getExpressList(List<NameValuePair> params) {
		return call("express_list", params, new ExpressListResponse());
	}

	/** One page (page, 1 when absent) of the reviews of the product id. */
	public ReviewResponse getReviews(List<NameValuePair> params) {
		return call("reviews", params, new ReviewResponse());
	}

	/** One page (page) of the rebates the invited user uid earned. */
	public ApiResponse getRebateDetail(List<NameValuePair> params) {
		return call("rebates", params, new ApiResponse());
	}

	/** One page (page, 1 when absent) of the friends the user invited. */
	public InviteResponse getInvites(List<NameValuePair> params) {
		return call("invites", params, new InviteResponse());
	}

	/** Sends the user's feedback text. */
	public FeedbackResponse sendFeedback(String content) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", content));
		return call("feedback", params, new FeedbackResponse());
	}

	/** Makes an order of the deal product: amount, attrs ("attrId:optionId" pairs). */
	public OrderDetailResponse submitOrder(List<NameValuePair> params) {
		return call("order_submit", params, new OrderDetailResponse());
	}

	/** Sets the address addressid and express rule expressid of the order orderid; answers it with its freight and total. */
	public OrderDetailResponse confirmOrder(List<NameValuePair> params) {
		return call("order_confirm", params, new OrderDetailResponse());
	}

	/** Tells the server the payment's answer (result: 1 paid, 2 failed, 0 cancelled) for the order orderid. */
	public OrderDetailResponse reportPayment(List<NameValuePair> params) {
		return call("order_pay", params, new OrderDetailResponse());
	}

	/** One page (page) of the user's orders, paid or not (pay: "yes" or "no"). */
	public OrderListResponse getOrders(List<NameValuePair> params) {
		return call("orders", params, new OrderListResponse());
	}

	/** The user's order orderid. */
	public OrderDetailResponse getOrderDetail(List<NameValuePair> params) {
		return call("order_detail", params, new OrderDetailResponse());
	}

	/** Binds the phone that takes part in prize deals; answers the profile. */
	public AccountInfoResponse bindPrizePhone(List<NameValuePair> params) {
		return call("prize_phone", params, new AccountInfoResponse());
	}

	/** Joins the prize deal id: the lottery number. */
	public LotteryResponse2 joinPrize(List<NameValuePair> params) {
		return call("prize_join", params, new LotteryResponse2());
	}

	/** One page (page) of the prize deals the user joined, as orders. */
	public OrderListResponse getPrizes(List<NameValuePair> params) {
		return call("prizes", params, new OrderListResponse());
	}

	/** The constants the server hands out (QQ app id, new-deal push setting). */
	public ConstantsResponse getAppConstants() {
		return call("constants", null, new ConstantsResponse());
	}

	/** The cities the shop serves. */
	public CityResponse getCities() {
		return call("cities", null, new CityResponse());
	}

	public CatalogResponse getCatalogs() {
		return call("catalogs", null, new CatalogResponse());
	}

	/** One page (page, 1 when absent) of the deals of the city, or of its catalogue catalog. */
	public DealListResponse getDeals(List<NameValuePair> params) {
		return call("deals", params, new DealListResponse());
	}

	/** Whether version is the latest, and the newest version when it is not. */
	public VersionResponse checkVersion(String version) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", version));
		return call("version", params, new VersionResponse());
	}

	/**
	 * Posts params and the token to the call mod and reads the answer into response; on a failed
	 * connection, a refused request or an answer that is no JSON object, its status is
	 * "server.netover".
	 */
	protected <T extends BaseResponse> T call(String mod, List<NameValuePair> params, T response) {
		// A null map, from a failed post or from the JSON reading, is handled like an unreachable
		// server.
		HashMap<String, Object> value = null;
		try {
			value = JacksonMapper.json2HashMap(post(mod, params));
		} catch (IOException e) {
			value = null;
		}
		if (value == null) {
			response.status = NETOVER;
			// The message is set as well, so the error text lookup has a key to go by.
			response.message = NETOVER;
		} else {
			response.parse(value);
		}
		return response;
	}

	private String post(String mod, List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		List<NameValuePair> all = new ArrayList<NameValuePair>();
		if (params != null) {
			all.addAll(params);
		}
		// The token goes after the caller's parameters and is sent with every call that has one.
		if (getToken() != null) {
			all.add(new BasicNameValuePair("token", getToken()));
		}
		for (NameValuePair pair : all) {
			// Pairs with a null value are left out entirely. saveConsignee relies on this: a null
			// id sends no id, and that marks a new address.
			if (pair.getValue() == null) {
				continue;
			}
			// '&' goes only between pairs, so an empty body stays empty.
			if (body.length() > 0) {
				body.append('&');
			}
			// Names and values are URL-encoded as UTF-8 to match the charset in Content-Type; for
			// example "a b&c" becomes "a+b%26c".
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl + "?mod=" + mod)
				.openConnection();
		try {
			// 5 s to connect and 15 s per read; running past either throws IOException, so the
			// call answers NETOVER.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200 is thrown rather than parsed, so an error page never reaches the
			// JSON reading.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until the stream reports its end.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// Disconnected in finally so the connection is released on failure as well.
			connection.disconnect();
		}
	}
}
