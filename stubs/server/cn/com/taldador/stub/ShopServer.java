/*
 * Stand-in for the shop's server, which cannot be had: an HTTP server on 127.0.0.1 that answers the
 * calls of cn.com.taldador.www.api.ApiClient (POST to /tg/index.php?mod=NAME, form parameters and
 * the session token) with {"status": "ok", "data": ...} or {"status": ERROR CODE}, computed from its
 * own state (ShopState: the data file stubs/server/shop-data.json, then what requests change).
 * Each call is a Handler registered under its mod name by a *Calls class. The deals' images are
 * served from stubs/server/images under /tg/images/ (plain placeholders, one colour each).
 */
package cn.com.taldador.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.com.taldador.www.common.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopServer {
	/** The port of the start command (AppConfig.serverUrl); tests take a free one (0). */
	public static final int PORT = 8480;
	public static final String PATH = "/tg/index.php";
	public static final File DATA = new File("stubs/server/shop-data.json");
	public static final File IMAGES = new File("stubs/server/images");

	/** One call: answers the data of an "ok" answer, or throws ShopError with an error code. */
	public interface Handler {
		Object handle(Request request);
	}

	/** A refused request: its code is the answer's status. */
	public static class ShopError extends RuntimeException {
		public final String code;

		public ShopError(String code) {
			super(code);
			this.code = code;
		}
	}

	public final ShopState state;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final ObjectMapper mapper = new ObjectMapper();
	private HttpServer http;

	public ShopServer() throws IOException {
		state = new ShopState(DATA);
		AccountCalls.register(this);
		DealCalls.register(this);
		StartCalls.register(this);
		UserCalls.register(this);
		MoreCalls.register(this);
		OrderCalls.register(this);
	}

	public void on(String mod, Handler handler) {
		handlers.put(mod, handler);
	}

	/** Listens on 127.0.0.1:port (0: any free port). */
	public ShopServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(PATH, this::serve);
		http.createContext(PATH.substring(0, PATH.lastIndexOf('/')) + "/images/", this::serveImage);
		http.createContext("/download/", exchange -> MoreCalls.download(exchange, state));
		http.start();
		return this;
	}

	/**
	 * A server for the app: on port (0: any free port), or on a free one where port is taken by
	 * another run; AppConfig.serverUrl then points at it.
	 */
	public static ShopServer serveApp(int port) throws IOException {
		ShopServer server = new ShopServer();
		try {
			server.start(port);
		} catch (BindException e) {
			server.start(0);
		}
		AppConfig.serverUrl = server.url();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		decode(exchange.getRequestURI().getRawQuery(), params);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		decode(body.toString(StandardCharsets.UTF_8), params);

		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		try {
			String mod = params.get("mod");
			Handler handler = handlers.get(mod);
			if (handler == null) {
				throw new ShopError("server.nomod");
			}
			Object data;
			synchronized (state) {
				if (!"token".equals(mod) && !state.sessions.containsKey(params.get("token"))) {
					throw new ShopError("session.unknown");
				}
				data = handler.handle(new Request(state, params));
			}
			answer.put("status", "ok");
			answer.put("data", data);
		} catch (ShopError e) {
			answer.put("status", e.code);
		}
		byte[] bytes = mapper.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void serveImage(HttpExchange exchange) throws IOException {
		File file = new File(IMAGES, new File(exchange.getRequestURI().getPath()).getName());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, file.length());
		try (OutputStream out = exchange.getResponseBody()) {
			java.nio.file.Files.copy(file.toPath(), out);
		}
	}

	private static void decode(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
