/*
 * Part of the stand-in shop server (ShopServer): the calls of the More tab (the user's invited
 * friends, feedback) and the new version's file under /download/.
 */
package cn.com.taldador.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

class MoreCalls {
	/** The size of the new version's file. */
	static final int FILE_SIZE = 300 * 1024;

	static void register(ShopServer server) {
		server.on("invites", r -> ShopState.page(r.state.of(r.state.invites, r.user()), (int) r.number("page", 1),
				AccountCalls.PER_PAGE));
		server.on("feedback", r -> {
			Map<String, Object> feedback = new LinkedHashMap<String, Object>();
			feedback.put("user", r.userOrNull());
			feedback.put("content", r.param("content"));
			r.state.feedback.add(feedback);
			return r.state.feedback.size();
		});
	}

	/** Answers any file under /download/ with FILE_SIZE bytes of the version's name. */
	static void download(HttpExchange exchange, ShopState state) throws IOException {
		byte[] file = new byte[FILE_SIZE];
		synchronized (state) {
			Arrays.fill(file, (byte) String.valueOf(((Map<?, ?>) state.data.get("version")).get("version")).charAt(0));
		}
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(200, file.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(file);
		}
	}
}
