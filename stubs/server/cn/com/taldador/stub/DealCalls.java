/*
 * Part of the stand-in shop server (ShopServer): the calls on a deal's own data (one deal, express
 * rules, reviews), the search by name and the user's favourites.
 */
package cn.com.taldador.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DealCalls {
	static void register(ShopServer server) {
		server.on("deal", r -> {
			Map<String, Object> deal = r.state.deal(r.param("id"));
			Map<String, Object> product = new LinkedHashMap<String, Object>(r.state.product(deal, r.userOrNull()));
			product.put("images", deal.get("images"));
			product.put("attrs", deal.get("attrs"));
			return product;
		});
		server.on("search", DealCalls::search);
		server.on("favorites", r -> {
			List<Map<String, Object>> deals = new ArrayList<Map<String, Object>>();
			for (String id : r.state.favorites.getOrDefault(r.user(), Set.of())) {
				deals.add(r.state.product(r.state.deal(id), r.user()));
			}
			return ShopState.page(deals, (int) r.number("page", 1), AccountCalls.PER_PAGE);
		});
		server.on("express_list", DealCalls::expressList);
		server.on("reviews", r -> {
			String id = String.valueOf(r.state.deal(r.param("product")).get("id"));
			@SuppressWarnings("unchecked")
			Map<String, List<?>> reviews = (Map<String, List<?>>) r.state.data.get("reviews");
			return ShopState.page(reviews.getOrDefault(id, List.of()), (int) r.number("page", 1), AccountCalls.PER_PAGE);
		});
	}

	/** One page of the deals whose name holds each of the words of name (none for no words). */
	private static Object search(Request r) {
		String[] words = r.param("name", "").trim().split("\\s+");
		List<Map<String, Object>> deals = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> deal : r.state.list("deals")) {
			boolean match = !words[0].isEmpty();
			for (String word : words) {
				match &= String.valueOf(deal.get("name")).contains(word);
			}
			if (match) {
				deals.add(r.state.product(deal, r.userOrNull()));
			}
		}
		return ShopState.page(deals, (int) r.number("page", 1), AccountCalls.PER_PAGE);
	}

	/** The express rules of product productid, or of the product of the user's order orderid. */
	@SuppressWarnings("unchecked")
	private static Object expressList(Request r) {
		String productId = r.param("productid", null);
		if (productId == null) {
			Map<String, Object> order = r.state.find(r.state.ordersOf(r.user()), "orderid", r.param("orderid"));
			if (order == null) {
				throw new ShopServer.ShopError("order.notfound");
			}
			productId = String.valueOf(order.get("productid"));
		}
		List<Map<String, Object>> rules = new ArrayList<Map<String, Object>>();
		for (String ruleId : (List<String>) r.state.deal(productId).get("express")) {
			rules.add(r.state.find(r.state.list("express"), "id", ruleId));
		}
		return Map.of("list", rules);
	}
}
