/*
 * Stand-in for the payment server of the payment SDK (com.brilavia), which cannot be had: a small
 * HTTP server on this machine (the app's setting payment_server_url, 127.0.0.1) that answers every
 * request code the SDK sends from its own state. It checks each message's signature with the public
 * half of the project's test key pair, registers users (M056), keeps their bound cards (M006, M008,
 * M007), finds a card's bank in the BIN table beside this file (M057, M060), issues SMS tokens
 * (M063: the SMS is a stand-in, the code is logged and a test can ask for it), checks token, code and
 * amount of a payment (M009, M010) and answers a payment's status (M059). It is a billing stand-in:
 * a payment counts as not paid until a test marks its order paid (markPaid).
 */
package com.brilavia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import cn.com.taldador.www.R;

public class PaymentStandInServer implements HttpHandler {

	/** The signature of the SDK's MessageSigner, checked with the public half of its key. */
	static final String SIGNATURE = "SHA256withRSA";
	static final String PUBLIC_KEY = "src/main/assets/keys/PublicKey_Produce.pem";
	static final String BIN_TABLE = "stubs/server/com/brilavia/stub/bin-table.csv";

	private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private static final SecureRandom RANDOM = new SecureRandom();

	/** JVM-wide (every class loader): set while this JVM runs the stand-in, to the time of its last use. */
	private static final String LAST_USE = "payment.stand-in.last-use";
	/** JVM-wide: set once another JVM has asked for the port (it waits in start). */
	private static final String WANTED = "payment.stand-in.wanted";
	private static final long IDLE_MILLIS = 60000;

	private static URL address;

	private final PublicKey merchantKey;
	/** prefix, bank code, card type, bank name */
	private final List<String[]> bins = new ArrayList<String[]>();
	private final Map<String, User> users = new HashMap<String, User>();
	/** order id to signed amount */
	private final Map<String, String> orders = new HashMap<String, String>();
	/** order id + "/" + termTxnTime of each payment taken */
	private final Set<String> payments = new HashSet<String>();
	private final Set<String> paidOrders = new HashSet<String>();
	private final Map<String, Token> tokens = new HashMap<String, Token>();
	/** the request codes answered, oldest first */
	private final List<String> requests = new ArrayList<String>();
	private String lastSmsCode = "";
	private int serial;

	static class User {
		String certNo;
		String key;
		List<Card> cards = new ArrayList<Card>();
	}

	static class Card {
		String id, pan, bankId, type, phone, lastUsed;

		String shortPan() {
			return pan.substring(0, 6) + pan.substring(pan.length() - 4);
		}
	}

	static class Token {
		User user;
		Card card;
		String orderId, amt, code;
	}

	/**
	 * Starts the stand-in at the app's payment_server_url, where this JVM runs none yet. Another
	 * JVM's stand-in (tests of another build running at the same time) is asked for the port and
	 * keeps it until it has been idle a while: this waits for it, so that each JVM's tests talk only
	 * to the state they made. Unasked, a stand-in runs until its JVM ends.
	 */
	public static void start() throws Exception {
		address = new URL(RuntimeEnvironment.getApplication().getString(R.string.payment_server_url));
		Properties jvm = System.getProperties();
		for (int tries = 0;; tries++) {
			if (tries == 1) {
				try {
					control("wanted");
				} catch (IOException e) {
					// it stopped meanwhile, or it is no stand-in: the next tries tell
				}
			}
			synchronized (jvm) {
				if (jvm.getProperty(LAST_USE) != null) {
					jvm.setProperty(LAST_USE, String.valueOf(System.currentTimeMillis()));
					return;
				}
				try {
					HttpServer http = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
					http.createContext("/", new PaymentStandInServer());
					http.start();
					jvm.setProperty(LAST_USE, String.valueOf(System.currentTimeMillis()));
					Thread idle = new Thread(() -> stopWhenIdle(http));
					idle.setDaemon(true);
					idle.start();
					System.out.println("PAYMENT STAND-IN: listening at " + address);
					return;
				} catch (BindException e) {
					if (tries == 600) {
						throw e;
					}
				}
			}
			Thread.sleep(500);
		}
	}

	private static void stopWhenIdle(HttpServer http) {
		Properties jvm = System.getProperties();
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (jvm) {
				if (jvm.getProperty(WANTED) != null
						&& System.currentTimeMillis() - Long.parseLong(jvm.getProperty(LAST_USE)) > IDLE_MILLIS) {
					jvm.remove(LAST_USE);
					jvm.remove(WANTED);
					http.stop(0);
					return;
				}
			}
		}
	}

	/** A test's call: the order counts as paid from now on (M059 status "1"). */
	public static void markPaid(String orderId) throws IOException {
		control("paid?orderId=" + orderId);
	}

	/** A test's call: the request codes the stand-in has answered, oldest first, "," joined. */
	public static String requests() throws IOException {
		return control("requests");
	}

	/** A test's call: the code of the last SMS the stand-in "sent" (M063). */
	public static String lastSmsCode() throws IOException {
		return control("sms");
	}

	private static String control(String call) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address, "/stand-in/" + call).openConnection();
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	PaymentStandInServer() throws Exception {
		String pem = new String(Files.readAllBytes(Paths.get(PUBLIC_KEY)), StandardCharsets.US_ASCII);
		byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
		merchantKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
		for (String line : Files.readAllLines(Paths.get(BIN_TABLE), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				bins.add(line.trim().split(","));
			}
		}
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Properties jvm = System.getProperties();
		String path = exchange.getRequestURI().getPath();
		synchronized (jvm) {
			if (jvm.getProperty(LAST_USE) != null) {
				jvm.setProperty(path.equals("/stand-in/wanted") ? WANTED : LAST_USE,
						String.valueOf(System.currentTimeMillis()));
			}
		}
		String reply;
		if (path.equals("/stand-in/wanted")) {
			reply = "OK";
		} else if (path.equals("/stand-in/paid")) {
			paidOrders.add(exchange.getRequestURI().getQuery().replace("orderId=", ""));
			reply = "OK";
		} else if (path.equals("/stand-in/sms")) {
			reply = lastSmsCode;
		} else if (path.equals("/stand-in/requests")) {
			reply = String.join(",", requests);
		} else {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message>" + answer(body) + "</message>";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The reply's elements for one request. */
	String answer(String body) {
		Map<String, String> f = new HashMap<String, String>();
		Matcher m = ELEMENT.matcher(body);
		while (m.find()) {
			f.put(m.group(1), unescape(m.group(2)));
		}
		String code = String.valueOf(f.get("bizType"));
		requests.add(code);
		String userKey = f.get("merchantId") + "/" + f.get("partnerUserId");
		if (code.equals("M056")) {
			return register(f, userKey);
		}
		int start = body.indexOf("<msgContent>");
		int end = body.indexOf("</msgContent>");
		if (start < 0 || end < start || !verify(body.substring(start, end + 13), f.get("sign"))) {
			return result("01", "签名验证失败");
		}
		User user = users.get(userKey);
		if (user == null || !user.certNo.equals(f.get("certNo"))) {
			return result("02", "用户未注册");
		}
		switch (code) {
		case "M058":
			boolean valid = verify(orderParams(f, "merchantDisplayName"), f.get("orderSign"));
			if (valid) {
				orders.put(f.get("orderId"), f.get("amt"));
			}
			return ok() + tag("verifyResult", valid ? "0" : "1");
		case "M007":
			return cardList(user);
		case "M057":
			String[] bin = bin(f.get("pan"));
			return bin == null ? result("04", "您填写的银行卡不在受理范围内")
					: ok() + tag("bankId", bin[1]) + tag("cardType", bin[2]) + tag("noticeFlag", "1");
		case "M063":
			return token(f, user);
		case "M009":
		case "M010":
			return pay(f, user);
		case "M059":
			String payment = f.get("partnerId") + "/" + f.get("custName");
			if (!payments.contains(payment)) {
				return result("09", "无此交易");
			}
			return paidOrders.contains(f.get("partnerId")) ? ok() + tag("status", "1")
					: result("00", "订单未支付") + tag("status", "0");
		case "M006":
			return bind(f, user);
		case "M008":
			return unbind(f, user);
		case "M060":
			return bankNames(f.get("bankIds"));
		default:
			return result("03", "不支持的交易类型");
		}
	}

	/** M056: both signatures checked; the user is registered once and keeps its certificate. */
	private String register(Map<String, String> f, String userKey) {
		String bindParams = "mebCode=" + f.get("mebCode") + "&merchantId=" + f.get("merchantId")
				+ "&partnerUserId=" + f.get("partnerUserId");
		if (!verify(bindParams, f.get("sign")) || !verify(orderParams(f, "merchantName"), f.get("orderSign"))) {
			return result("01", "签名验证失败");
		}
		User user = users.get(userKey);
		if (user == null) {
			user = new User();
			user.certNo = "CERT" + (++serial);
			user.key = Base64.getEncoder().encodeToString(randomBytes(32));
			users.put(userKey, user);
		}
		orders.put(f.get("orderId"), f.get("amt"));
		return ok() + tag("certNo", user.certNo) + tag("userPrivateKey", user.key);
	}

	/** M007: the bound cards of known banks and the accepted banks, as "#" lists. */
	private String cardList(User user) {
		String[] lists = new String[6];
		for (Card card : user.cards) {
			String[] values = { card.id, card.bankId, card.type, card.shortPan(),
					card.phone.substring(0, 3) + card.phone.substring(card.phone.length() - 4), card.lastUsed };
			for (int i = 0; i < lists.length; i++) {
				lists[i] = lists[i] == null ? values[i] : lists[i] + "#" + values[i];
			}
		}
		String[] names = { "cardIds", "bankCodes", "cardCategories", "cardNumbers", "cardAliases", "cardFlags" };
		StringBuilder reply = new StringBuilder(ok());
		for (int i = 0; i < lists.length; i++) {
			reply.append(tag(names[i], lists[i]));
		}
		for (String type : new String[] { "1", "2" }) {
			List<String> codes = new ArrayList<String>();
			List<String> bankNames = new ArrayList<String>();
			for (String[] bin : bins) {
				if (bin[2].equals(type) && !codes.contains(bin[1])) {
					codes.add(bin[1]);
					bankNames.add(bin[3]);
				}
			}
			String kind = type.equals("1") ? "credit" : "debit";
			reply.append(tag(kind + "BankCodes", String.join("#", codes)));
			reply.append(tag(kind + "BankNames", String.join("#", bankNames)));
		}
		return reply.toString();
	}

	/** M063: the card (a new number of a known bank, or a bound short number) and the signed order's amount. */
	private String token(Map<String, String> f, User user) {
		Card card;
		if ("1".equals(f.get("vaType"))) {
			card = newCard(f.get("pan"), f.get("phoneNo"));
			if (card == null) {
				return result("04", "您填写的银行卡不在受理范围内");
			}
		} else {
			card = boundCard(user, f.get("shortPan"));
			if (card == null) {
				return result("05", "该卡未绑定");
			}
		}
		String orderAmt = orders.get(f.get("orderId"));
		if (orderAmt == null || !orderAmt.equals(f.get("amt"))) {
			return result("08", "订单金额不符");
		}
		Token token = new Token();
		token.user = user;
		token.card = card;
		token.orderId = f.get("orderId");
		token.amt = orderAmt;
		token.code = String.format("%06d", RANDOM.nextInt(1000000));
		String id = new java.math.BigInteger(1, randomBytes(12)).toString(16);
		tokens.put(id, token);
		lastSmsCode = token.code;
		System.out.println("PAYMENT STAND-IN: SMS code " + token.code + " to " + card.phone);
		return ok() + tag("token", id);
	}

	/** M009 (new card, by pan) and M010 (bound card, by shortPan): token, card, order, amount and code must match. */
	private String pay(Map<String, String> f, User user) {
		Token token = tokens.get(f.get("token"));
		boolean fullPay = "M009".equals(f.get("bizType"));
		if (token == null || token.user != user
				|| !(fullPay ? token.card.pan.equals(f.get("pan")) : token.card.shortPan().equals(f.get("shortPan")))) {
			return result("06", "动态口令无效，请重新获取");
		}
		if (!token.orderId.equals(f.get("orderId")) || !token.amt.equals(f.get("amt"))) {
			return result("08", "订单金额不符");
		}
		if (!token.code.equals(f.get("validateCode"))) {
			return result("07", "短信验证码错误");
		}
		tokens.remove(f.get("token"));
		token.card.lastUsed = now();
		payments.add(token.orderId + "/" + f.get("termTxnTime"));
		return ok();
	}

	/** M006: a card of a known bank that binds its cards (no "nobind" in its BIN row), bound once. */
	private String bind(Map<String, String> f, User user) {
		Card card = newCard(f.get("pan"), f.get("phoneNo"));
		if (card == null || !card.bankId.equals(f.get("bankId"))) {
			return result("04", "您填写的银行卡不在受理范围内");
		}
		if (bin(card.pan).length > 4) {
			return result("04", "该卡不支持绑定");
		}
		for (Card bound : user.cards) {
			if (bound.pan.equals(card.pan)) {
				return ok();
			}
		}
		user.cards.add(card);
		return ok();
	}

	/** M008: each card removed gets "1", each not found "0"; the cards are echoed in the same order. */
	private String unbind(Map<String, String> f, User user) {
		String shortPans = f.containsKey("shortPans") ? f.get("shortPans") : f.get("shortPan");
		String bankIds = f.containsKey("bankIds") ? f.get("bankIds") : f.get("bankId");
		String[] pans = String.valueOf(shortPans).split("#");
		String[] banks = String.valueOf(bankIds).split("#");
		List<String> results = new ArrayList<String>();
		for (int i = 0; i < pans.length; i++) {
			Card card = boundCard(user, pans[i]);
			boolean removed = card != null && i < banks.length && card.bankId.equals(banks[i]) && user.cards.remove(card);
			results.add(removed ? "1" : "0");
		}
		return ok() + tag("unbindResults", String.join("#", results)) + tag("shortPans", shortPans)
				+ tag("bankIds", bankIds);
	}

	/** M060: the names of the given bank codes, "#" joined. */
	private String bankNames(String bankIds) {
		List<String> names = new ArrayList<String>();
		for (String bankId : String.valueOf(bankIds).split("#")) {
			String name = null;
			for (String[] bin : bins) {
				if (bin[1].equals(bankId)) {
					name = bin[3];
				}
			}
			if (name == null) {
				return result("04", "未知银行");
			}
			names.add(name);
		}
		return ok() + tag("bankNames", String.join("#", names));
	}

	private Card newCard(String pan, String phone) {
		String[] bin = bin(pan);
		if (bin == null || phone == null || phone.length() < 7) {
			return null;
		}
		Card card = new Card();
		card.id = "CARD" + (++serial);
		card.pan = pan;
		card.bankId = bin[1];
		card.type = bin[2];
		card.phone = phone;
		card.lastUsed = now();
		return card;
	}

	private static Card boundCard(User user, String shortPan) {
		for (Card card : user.cards) {
			if (card.shortPan().equals(shortPan)) {
				return card;
			}
		}
		return null;
	}

	/** The BIN table's row of the longest prefix of the card number, or null. */
	private String[] bin(String pan) {
		String[] found = null;
		if (pan != null && pan.matches("\\d{12,19}")) {
			for (String[] bin : bins) {
				if (pan.startsWith(bin[0]) && (found == null || bin[0].length() > found[0].length())) {
					found = bin;
				}
			}
		}
		return found;
	}

	/** The order signature's text (PaymentLauncher.buildOrderParams) rebuilt from the message. */
	private static String orderParams(Map<String, String> f, String merchantTag) {
		StringBuilder params = new StringBuilder("orderId=" + f.get("orderId") + "&amt=" + f.get("amt"));
		String[][] optional = { { "merchantName", f.get(merchantTag) }, { "productName", f.get("productName") },
				{ "unitPrice", f.get("unitPrice") }, { "total", f.get("total") },
				{ "merchantOrderTime", f.get("merchantOrderTime") } };
		for (String[] pair : optional) {
			if (pair[1] != null && pair[1].length() > 0) {
				params.append('&').append(pair[0]).append('=').append(pair[1]);
			}
		}
		return params.toString();
	}

	private boolean verify(String text, String sign) {
		try {
			Signature signature = Signature.getInstance(SIGNATURE);
			signature.initVerify(merchantKey);
			signature.update(text.getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}

	private static String ok() {
		return result("00", "成功");
	}

	/** The reply's code ("00" success) and message. */
	private static String result(String code, String message) {
		return tag("responseCode", code) + tag("responseMsg", message);
	}

	/** An element, left out where the value is null or empty (the SDK splits "#" lists). */
	private static String tag(String name, String value) {
		if (value == null || value.isEmpty()) {
			return "";
		}
		String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static String unescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&amp;", "&");
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private static byte[] randomBytes(int count) {
		byte[] bytes = new byte[count];
		RANDOM.nextBytes(bytes);
		return bytes;
	}
}
