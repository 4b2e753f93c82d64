/*
 * Part of the stand-in shop server (ShopServer): the calls of buying (order_submit, order_confirm,
 * order_pay), of the user's orders (orders, order_detail) and of prize deals (prize_phone,
 * prize_join, prizes). An order is made from the deal, the quantity and the chosen options at the
 * deal's price; confirming it with an address and an express rule adds the freight; the app
 * reports the payment's outcome, which sets its paid state.
 */
package cn.com.taldador.stub;

import cn.com.taldador.stub.ShopServer.ShopError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderCalls {
	/**
	 * Order ids go on across the servers of one JVM: the payment stand-in, which lives as long
	 * as the JVM, takes each order id for one order only.
	 */
	private static int lastOrderId = 20000;

	private static synchronized String newOrderId() {
		return String.valueOf(++lastOrderId);
	}

	static void register(ShopServer server) {
		server.on("order_submit", OrderCalls::submit);
		server.on("order_confirm", OrderCalls::confirm);
		server.on("order_pay", r -> {
			Map<String, Object> order = order(r);
			if ("1".equals(r.param("result"))) {
				order.put("pay", "yes");
				order.put("status", "1");
				order.put("paymoney", order.get("totalprice"));
				order.put("paytime", String.valueOf(System.currentTimeMillis() / 1000));
			}
			return view(r.state, order, r.user());
		});
		server.on("orders", r -> {
			String pay = r.param("pay");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : r.state.ordersOf(r.user())) {
				if (!isPrize(r.state, order) && pay.equals(order.get("pay"))) {
					list.add(view(r.state, order, r.user()));
				}
			}
			return ShopState.page(list, (int) r.number("page", 1), AccountCalls.PER_PAGE);
		});
		server.on("order_detail", r -> view(r.state, order(r), r.user()));
		server.on("prize_phone", r -> {
			String phone = r.param("phone");
			if (!phone.matches("1[3-8]\\d{9}")) {
				throw new ShopError("phone.invalid");
			}
			r.state.users.get(r.user()).put("prizephone", phone);
			return AccountCalls.profile(r.state, r.user());
		});
		server.on("prize_join", OrderCalls::join);
		server.on("prizes", r -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : r.state.ordersOf(r.user())) {
				if (isPrize(r.state, order)) {
					list.add(view(r.state, order, r.user()));
				}
			}
			return ShopState.page(list, (int) r.number("page", 1), AccountCalls.PER_PAGE);
		});
	}

	private static boolean isPrize(ShopState state, Map<String, Object> order) {
		return "prize".equals(state.deal(String.valueOf(order.get("productid"))).get("type"));
	}

	private static double number(Object o) {
		return o == null ? 0 : Double.parseDouble(String.valueOf(o));
	}

	/** A price as the client shows it: no trailing zeros. */
	private static String money(double value) {
		return java.math.BigDecimal.valueOf(Math.round(value * 100) / 100.0).stripTrailingZeros().toPlainString();
	}

	/** The user's order orderid; refused with "order.notfound". */
	private static Map<String, Object> order(Request r) {
		Map<String, Object> order = r.state.find(r.state.ordersOf(r.user()), "orderid", r.param("orderid"));
		if (order == null) {
			throw new ShopError("order.notfound");
		}
		return order;
	}

	/** An order as the client's order parsers read it: its own fields, its product and its options. */
	static Map<String, Object> view(ShopState state, Map<String, Object> order, String user) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(order);
		Object attrs = view.remove("options");
		view.put("product", state.product(state.deal(String.valueOf(order.get("productid"))), user));
		view.put("attrs", Map.of("dsp", attrs == null ? List.of() : attrs));
		view.put("username", user);
		return view;
	}

	/** A new order of the deal product: amount within the deal's range and step, options "attrId:optId" joined by "%7C" or "|". */
	@SuppressWarnings("unchecked")
	private static Object submit(Request r) {
		String user = r.user();
		Map<String, Object> deal = r.state.deal(r.param("product"));
		if ("prize".equals(deal.get("type"))) {
			throw new ShopError("order.prize");
		}
		int amount = (int) r.number("amount", 0);
		int min = (int) number(deal.get("minbuy")), max = (int) number(deal.get("maxbuy"));
		int step = Math.max(1, (int) number(deal.get("stepbuy")));
		if (amount < Math.max(1, min) || (max > 0 && amount > max) || (amount - Math.max(1, min)) % step != 0
				|| amount > number(deal.get("surplus"))) {
			throw new ShopError("order.amount");
		}
		double price = number(deal.get("price"));
		double total = price * amount;
		Map<String, String> chosen = new LinkedHashMap<String, String>();
		for (String pair : r.param("attrs", "").split("%7C|\\|")) {
			String[] ids = pair.split(":");
			if (ids.length == 2 && !"-1".equals(ids[1])) {
				chosen.put(ids[0], ids[1]);
			}
		}
		List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> attr : (List<Map<String, Object>>) deal.get("attrs")) {
			String optionId = chosen.remove(String.valueOf(attr.get("id")));
			Map<String, Object> option = r.state.find((List<Map<String, Object>>) attr.get("options"), "id", optionId);
			if (option == null && (optionId != null || Boolean.TRUE.equals(attr.get("required")))) {
				throw new ShopError("order.attr");
			}
			if (option != null) {
				double optionPrice = number(option.get("price")) * (Boolean.TRUE.equals(option.get("perunit")) ? amount : 1);
				total += optionPrice;
				options.add(Map.of("name", attr.get("name") + ":" + option.get("name"), "price", money(optionPrice)));
			}
		}
		if (!chosen.isEmpty()) {
			throw new ShopError("order.attr");
		}
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("orderid", newOrderId());
		order.put("productid", String.valueOf(deal.get("id")));
		order.put("productnum", String.valueOf(amount));
		order.put("userid", String.valueOf(r.state.users.get(user).get("uid")));
		order.put("buytime", String.valueOf(System.currentTimeMillis() / 1000));
		order.put("pay", "no");
		order.put("status", "0");
		order.put("productprice", money(price));
		order.put("goodsprice", money(total));
		order.put("expressprice", "0");
		order.put("totalprice", money(total));
		order.put("paymoney", "0");
		order.put("options", options);
		r.state.orders.add(order);
		return view(r.state, order, user);
	}

	/**
	 * Sets the address addressid and express rule expressid of an unpaid order, both needed when
	 * the deal ships; the freight: the first weight at the first price, then each started continue
	 * weight at the continue price, for the deal's weight times the quantity.
	 */
	@SuppressWarnings("unchecked")
	private static Object confirm(Request r) {
		String user = r.user();
		Map<String, Object> order = order(r);
		if ("yes".equals(order.get("pay"))) {
			throw new ShopError("order.paid");
		}
		Map<String, Object> deal = r.state.deal(String.valueOf(order.get("productid")));
		List<String> rules = (List<String>) deal.get("express");
		double freight = 0;
		if (rules != null && !rules.isEmpty()) {
			Map<String, Object> address = r.state.find(r.state.of(r.state.addresses, user), "id", r.param("addressid", null));
			String ruleId = r.param("expressid", null);
			Map<String, Object> rule = rules.contains(ruleId) ? r.state.find(r.state.list("express"), "id", ruleId) : null;
			if (address == null) {
				throw new ShopError("order.address");
			}
			if (rule == null) {
				throw new ShopError("order.express");
			}
			int weight = (int) number(deal.get("weight")) * (int) number(order.get("productnum"));
			int first = (int) number(rule.get("firstweight")), next = (int) number(rule.get("continueweight"));
			freight = number(rule.get("firstprice"));
			if (weight > first) {
				freight += ((weight - first + next - 1) / next) * number(rule.get("continueprice"));
			}
			order.put("addressid", address.get("id"));
			order.put("expresstype", ruleId);
		}
		order.put("expressprice", money(freight));
		order.put("totalprice", money(number(order.getOrDefault("goodsprice", order.get("totalprice"))) + freight));
		return view(r.state, order, user);
	}

	/** The user joins the prize deal id with the bound prize phone: {result, flag, prizenumber}. */
	private static Object join(Request r) {
		String user = r.user();
		Map<String, Object> deal = r.state.deal(r.param("id"));
		if (!"prize".equals(deal.get("type"))) {
			throw new ShopError("lottery.noprize");
		}
		if (r.state.users.get(user).get("prizephone") == null) {
			throw new ShopError("prize.nophone");
		}
		String id = String.valueOf(deal.get("id"));
		Map<String, Object> order = r.state.find(r.state.ordersOf(user), "productid", id);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("flag", order == null ? "new" : "joined");
		if (order == null) {
			order = new LinkedHashMap<String, Object>();
			order.put("orderid", newOrderId());
			order.put("productid", id);
			order.put("productnum", "1");
			order.put("userid", String.valueOf(r.state.users.get(user).get("uid")));
			order.put("buytime", String.valueOf(System.currentTimeMillis() / 1000));
			order.put("pay", "yes");
			order.put("status", "1");
			order.put("productprice", "0");
			order.put("totalprice", "0");
			order.put("paymoney", "0");
			order.put("prizenumber", String.valueOf(100000 + Integer.parseInt((String) order.get("orderid")) % 100000));
			r.state.orders.add(order);
		}
		result.put("result", deal.get("name"));
		result.put("prizenumber", order.get("prizenumber"));
		return result;
	}
}
