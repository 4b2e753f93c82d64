/*
 * Part of the stand-in shop server (ShopServer): the calls of the session and of the user's own
 * records (token, login, logout, account, favourites, coupons, lottery, location, addresses,
 * rebates).
 */
package cn.com.taldador.stub;

import cn.com.taldador.stub.ShopServer.ShopError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountCalls {
	static final int PER_PAGE = 10;

	static void register(ShopServer server) {
		server.on("token", r -> Map.of("token", r.state.newToken()));
		server.on("login", AccountCalls::login);
		server.on("loginpost", AccountCalls::loginPost);
		server.on("logout", r -> {
			String user = r.user();
			r.state.sessions.put(r.token(), null);
			return user;
		});
		server.on("account", r -> profile(r.state, r.user()));
		server.on("favorite_add", r -> {
			String id = String.valueOf(r.state.deal(r.param("pid")).get("id"));
			r.state.favorites.computeIfAbsent(r.user(), k -> new HashSet<String>()).add(id);
			return id;
		});
		server.on("coupons", AccountCalls::coupons);
		server.on("coupon_verify", AccountCalls::verifyCoupon);
		server.on("lottery", AccountCalls::lottery);
		server.on("location", r -> {
			double[] position = { r.number("lat", 0), r.number("lng", 0) };
			r.state.locations.put(r.token(), position);
			return Map.of("latitude", position[0], "longitude", position[1]);
		});
		server.on("address_list", r -> Map.of("list", r.state.of(r.state.addresses, r.user())));
		server.on("address_delete", r -> {
			List<Map<String, Object>> list = r.state.of(r.state.addresses, r.user());
			Map<String, Object> address = r.state.find(list, "id", r.param("id"));
			if (address == null) {
				throw new ShopError("address.notfound");
			}
			list.remove(address);
			return address.get("id");
		});
		server.on("rebates", r -> {
			String uid = r.param("uid");
			if (r.state.find(r.state.of(r.state.invites, r.user()), "uid", uid) == null) {
				throw new ShopError("invite.notfound");
			}
			List<Map<String, Object>> rebates = r.state.rebates.getOrDefault(uid, List.of());
			return ShopState.page(rebates, (int) r.number("page", 1), PER_PAGE);
		});
	}

	private static Object login(Request r) {
		Map<String, Object> user = r.state.users.get(r.param("username"));
		if (user == null) {
			throw new ShopError("login.nouser");
		}
		if (!r.param("password").equals(user.get("password"))) {
			throw new ShopError("login.password");
		}
		r.state.sessions.put(r.token(), (String) user.get("username"));
		return profile(r.state, (String) user.get("username"));
	}

	/** A third-party login (openid, nickname): its first use makes the user "qq_" + openid. */
	private static Object loginPost(Request r) {
		String name = "qq_" + r.param("openid");
		if (!r.state.users.containsKey(name)) {
			Map<String, Object> user = new LinkedHashMap<String, Object>();
			user.put("uid", r.state.newId());
			user.put("username", name);
			user.put("nickname", r.param("nickname", name));
			user.put("groupid", "1");
			user.put("role", "member");
			user.put("balance", "0");
			r.state.users.put(name, user);
		}
		r.state.sessions.put(r.token(), name);
		return profile(r.state, name);
	}

	/** The user's profile with the counts of the My page. */
	static Map<String, Object> profile(ShopState state, String name) {
		Map<String, Object> user = state.users.get(name);
		Map<String, Object> profile = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "uid", "username", "mobile", "prizephone", "email", "groupid", "role",
				"balance" }) {
			profile.put(key, user.get(key));
		}
		int paid = 0, unpaid = 0, lotteries = 0;
		for (Map<String, Object> order : state.ordersOf(name)) {
			if ("prize".equals(state.deal(String.valueOf(order.get("productid"))).get("type"))) {
				lotteries++;
			} else if ("yes".equals(order.get("pay"))) {
				paid++;
			} else {
				unpaid++;
			}
		}
		profile.put("coupons", unusedCoupons(state, name).size());
		profile.put("lotteries", lotteries);
		profile.put("favorites", state.favorites.getOrDefault(name, new HashSet<String>()).size());
		profile.put("paid", paid);
		profile.put("unpaid", unpaid);
		return profile;
	}

	private static List<Map<String, Object>> unusedCoupons(ShopState state, String user) {
		state.issueCoupons();
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> coupon : state.of(state.coupons, user)) {
			if (!Boolean.TRUE.equals(coupon.get("used"))) {
				result.add(coupon);
			}
		}
		return result;
	}

	private static Map<String, Object> coupon(ShopState state, Map<String, Object> coupon, String user) {
		Map<String, Object> deal = state.deal(String.valueOf(coupon.get("productid")));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("id", coupon.get("id"));
		result.put("productid", coupon.get("productid"));
		result.put("title", deal.get("name"));
		result.put("quantity", coupon.get("quantity"));
		result.put("code", coupon.get("code"));
		result.put("product", state.product(deal, user));
		return result;
	}

	/** One page (page, from 1) of the user's unused coupons. */
	private static Object coupons(Request r) {
		String user = r.user();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> coupon : unusedCoupons(r.state, user)) {
			list.add(coupon(r.state, coupon, user));
		}
		return ShopState.page(list, (int) r.number("page", 1), PER_PAGE);
	}

	/** A seller checks the code of a coupon of product productid and uses it. */
	private static Object verifyCoupon(Request r) {
		Map<String, Object> seller = r.state.users.get(r.user());
		if (!"seller".equals(seller.get("role")) && !"6".equals(seller.get("groupid"))) {
			throw new ShopError("user.noright");
		}
		String productId = r.param("productid");
		String code = r.param("code");
		r.state.issueCoupons();
		for (Map.Entry<String, List<Map<String, Object>>> entry : r.state.coupons.entrySet()) {
			for (Map<String, Object> coupon : entry.getValue()) {
				if (productId.equals(coupon.get("productid")) && code.equals(coupon.get("code"))) {
					if (Boolean.TRUE.equals(coupon.get("used"))) {
						throw new ShopError("coupon.used");
					}
					coupon.put("used", true);
					return coupon(r.state, coupon, entry.getKey());
				}
			}
		}
		throw new ShopError("coupon.notfound");
	}

	/** The user's lottery state for the prize deal id: unopen, prize or unprize (with the number). */
	@SuppressWarnings("unchecked")
	private static Object lottery(Request r) {
		String user = r.user();
		Map<String, Object> deal = r.state.deal(r.param("id"));
		if (!"prize".equals(deal.get("type"))) {
			throw new ShopError("lottery.noprize");
		}
		if (r.state.find(r.state.ordersOf(user), "productid", String.valueOf(deal.get("id"))) == null) {
			throw new ShopError("lottery.nojoin");
		}
		Map<String, Object> draw = (Map<String, Object>) deal.get("draw");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (draw == null) {
			result.put("state", "unopen");
		} else {
			result.put("state", ((List<String>) draw.get("winners")).contains(user) ? "prize" : "unprize");
			result.put("number", draw.get("number"));
		}
		return result;
	}
}
