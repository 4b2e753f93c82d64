/*
 * Part of the stand-in shop server (ShopServer): its state. The data file gives the shop's fixed
 * data (cities, catalogues, deals with their attributes, express rules, reviews) and the starting
 * users, addresses, orders, favourites, invites and rebates, which requests then change; each paid
 * order of a ticket deal gets a coupon with a code made here.
 * Records are kept as JSON-like maps under the data file's key names.
 */
package cn.com.taldador.stub;

import cn.com.taldador.stub.ShopServer.ShopError;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ShopState {
	public final Map<String, Object> data;
	/** Users by name. */
	public final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
	/** Session token to the name of the user logged in on it (null while nobody is). */
	public final Map<String, String> sessions = new HashMap<String, String>();
	/** By user name: */
	public final Map<String, List<Map<String, Object>>> addresses;
	/** By user name; made for paid orders by issueCoupons. */
	public final Map<String, List<Map<String, Object>>> coupons;
	public final Map<String, List<Map<String, Object>>> invites;
	public final Map<String, Set<String>> favorites = new HashMap<String, Set<String>>();
	/** Rebates by the invited user's uid. */
	public final Map<String, List<Map<String, Object>>> rebates;
	public final List<Map<String, Object>> orders;
	/** The feedback received: {user (null when nobody is logged in), content}. */
	public final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	/** Last reported position by session token: {latitude, longitude}. */
	public final Map<String, double[]> locations = new HashMap<String, double[]>();
	private int lastId = 10000;
	private final Random random = new Random();

	@SuppressWarnings("unchecked")
	public ShopState(File file) throws IOException {
		data = new ObjectMapper().readValue(file, new TypeReference<LinkedHashMap<String, Object>>() {
		});
		for (Map<String, Object> user : (List<Map<String, Object>>) data.get("users")) {
			users.put((String) user.get("username"), user);
		}
		addresses = (Map<String, List<Map<String, Object>>>) data.get("addresses");
		coupons = (Map<String, List<Map<String, Object>>>) data.get("coupons");
		invites = (Map<String, List<Map<String, Object>>>) data.get("invites");
		rebates = (Map<String, List<Map<String, Object>>>) data.get("rebates");
		orders = (List<Map<String, Object>>) data.get("orders");
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) data.get("favorites")).entrySet()) {
			favorites.put(entry.getKey(), new LinkedHashSet<String>((List<String>) entry.getValue()));
		}
	}

	public String newToken() {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, null);
		return token;
	}

	/** A fresh id for a new record. */
	public String newId() {
		return String.valueOf(++lastId);
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) data.get(key);
	}

	/** The first record whose field is value, or null. */
	public Map<String, Object> find(List<Map<String, Object>> records, String field, String value) {
		if (records != null) {
			for (Map<String, Object> record : records) {
				if (value != null && value.equals(String.valueOf(record.get(field)))) {
					return record;
				}
			}
		}
		return null;
	}

	/** The deal id; refused with "product.notfound" when there is none. */
	public Map<String, Object> deal(String id) {
		Map<String, Object> deal = find(list("deals"), "id", id);
		if (deal == null) {
			throw new ShopError("product.notfound");
		}
		return deal;
	}

	/** The records of user under key (a new empty list the first time). */
	public List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> byUser, String user) {
		return byUser.computeIfAbsent(user, k -> new ArrayList<Map<String, Object>>());
	}

	public List<Map<String, Object>> ordersOf(String user) {
		String uid = String.valueOf(users.get(user).get("uid"));
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : orders) {
			if (uid.equals(String.valueOf(order.get("userid")))) {
				result.add(order);
			}
		}
		return result;
	}

	/**
	 * Gives each paid order of a ticket deal that has none its coupon: the order's product and
	 * quantity, and a new ten-digit code that no other coupon has.
	 */
	public void issueCoupons() {
		Set<Object> issued = new HashSet<Object>();
		Set<Object> codes = new HashSet<Object>();
		for (List<Map<String, Object>> list : coupons.values()) {
			for (Map<String, Object> coupon : list) {
				issued.add(coupon.get("orderid"));
				codes.add(coupon.get("code"));
			}
		}
		for (Map<String, Object> order : orders) {
			Map<String, Object> deal = find(list("deals"), "id", String.valueOf(order.get("productid")));
			if (!"yes".equals(order.get("pay")) || deal == null || !"ticket".equals(deal.get("type"))
					|| issued.contains(order.get("orderid"))) {
				continue;
			}
			String code;
			do {
				code = String.valueOf(1000000000L + (long) (random.nextDouble() * 9000000000L));
			} while (!codes.add(code));
			Map<String, Object> coupon = new LinkedHashMap<String, Object>();
			coupon.put("id", newId());
			coupon.put("orderid", order.get("orderid"));
			coupon.put("productid", String.valueOf(order.get("productid")));
			coupon.put("code", code);
			coupon.put("quantity", Integer.parseInt(String.valueOf(order.get("productnum"))));
			coupon.put("used", false);
			for (Map<String, Object> user : users.values()) {
				if (String.valueOf(user.get("uid")).equals(String.valueOf(order.get("userid")))) {
					of(coupons, (String) user.get("username")).add(coupon);
				}
			}
		}
	}

	/** A deal as the client reads a product; favorite for user (who may be null). */
	public Map<String, Object> product(Map<String, Object> deal, String user) {
		Map<String, Object> product = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "id", "name", "flag", "img", "intro", "type", "content", "weightunit",
				"price", "nowprice", "weight", "surplus", "minbuy", "maxbuy", "stepbuy", "time_remain", "gdistance",
				"is_countdown" }) {
			product.put(key, deal.get(key));
		}
		product.put("favorite", user != null && favorites.getOrDefault(user, Set.of()).contains(deal.get("id")));
		return product;
	}

	/**
	 * One page (from 1) of records as the client's lists read it: {list, count: {total, perpage,
	 * pageall, pagenow, paged}}; a page past the last one is empty.
	 */
	public static Map<String, Object> page(List<?> records, int page, int perPage) {
		int pageAll = Math.max(1, (records.size() + perPage - 1) / perPage);
		int from = Math.min(records.size(), Math.max(0, (page - 1) * perPage));
		Map<String, Object> count = new LinkedHashMap<String, Object>();
		count.put("total", records.size());
		count.put("perpage", perPage);
		count.put("pageall", pageAll);
		count.put("pagenow", page);
		count.put("paged", pageAll > 1);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", new ArrayList<Object>(records.subList(from, Math.min(records.size(), from + perPage))));
		result.put("count", count);
		return result;
	}
}
