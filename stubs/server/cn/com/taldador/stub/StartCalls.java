/*
 * Part of the stand-in shop server (ShopServer): the calls of the shop's start and main tabs
 * (constants, cities, catalogues, a city's deals, the version check).
 */
package cn.com.taldador.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartCalls {
	static void register(ShopServer server) {
		server.on("constants", r -> r.state.data.get("constants"));
		server.on("cities", r -> Map.of("list", r.state.list("cities")));
		server.on("catalogs", r -> {
			List<Map<String, Object>> catalogs = r.state.list("catalogs");
			return ShopState.page(catalogs, 1, Math.max(1, catalogs.size()));
		});
		server.on("deals", StartCalls::deals);
		server.on("version", r -> version(server, r));
	}

	/** One page of the deals of city, of its catalogue catalog when given. */
	private static Object deals(Request r) {
		String city = r.param("city");
		if (r.state.find(r.state.list("cities"), "id", city) == null) {
			throw new ShopServer.ShopError("city.notfound");
		}
		String catalog = r.param("catalog", null);
		List<Map<String, Object>> deals = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> deal : r.state.list("deals")) {
			if (city.equals(deal.get("city")) && (catalog == null || catalog.equals(deal.get("catalog")))) {
				deals.add(r.state.product(deal, r.userOrNull()));
			}
		}
		return ShopState.page(deals, (int) r.number("page", 1), AccountCalls.PER_PAGE);
	}

	/**
	 * The newest version, with latest true when the client's version is not older; its file is
	 * served by this server (downloadurl is a path on it).
	 */
	@SuppressWarnings("unchecked")
	private static Object version(ShopServer server, Request r) {
		Map<String, Object> answer = new java.util.LinkedHashMap<String, Object>((Map<String, Object>) r.state.data.get("version"));
		answer.put("downloadurl", server.url().replace(ShopServer.PATH, "") + answer.get("downloadurl"));
		answer.put("latest", compare(r.param("version"), (String) answer.get("version")) >= 0);
		return answer;
	}

	/** Compares dotted version numbers part by part ("1.10" is after "1.9"). */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		try {
			for (int i = 0; i < Math.max(x.length, y.length); i++) {
				int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
				if (d != 0) {
					return d;
				}
			}
		} catch (NumberFormatException e) {
			throw new ShopServer.ShopError("param.invalid");
		}
		return 0;
	}
}
