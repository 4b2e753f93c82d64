/*
 * Part of the stand-in shop server (ShopServer): the calls on a deal's own data (express rules,
 * reviews).
 */
package cn.com.taldador.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DealCalls {
	static void register(ShopServer server) {
		server.on("express_list", DealCalls::expressList);
		server.on("reviews", r -> {
			String id = String.valueOf(r.state.deal(r.param("productid")).get("id"));
			@SuppressWarnings("unchecked")
			Map<String, List<?>> reviews = (Map<String, List<?>>) r.state.data.get("reviews");
			return ShopState.page(reviews.getOrDefault(id, List.of()), (int) r.number("page", 1), AccountCalls.PER_PAGE);
		});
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
