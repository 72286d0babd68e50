// Stand-in for the payment backend (sign-in and billing stand-in), on 127.0.0.1 only. It answers the
// paths that ApiUrls and ChannelUrls name with plain made-up data: no accounts, no real payments.
// Card pay answers unpaid unless a test calls acceptCardPay(true); garbleNextQuery() is a test's too.
// Run: java stubs/server/backend/BackendServer.java PORT [switchPayWay answer, default false]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
	private final HttpServer server;
	private final boolean switchToOwnPay;
	private volatile boolean acceptCardPay = false;
	private volatile boolean garbleNextQuery = false;
	private final AtomicInteger orders = new AtomicInteger();
	private final Set<String> acceptedTrades = new HashSet<>();
	private final Map<String, List<String[]>> boundCards = new HashMap<>();

	public BackendServer(int port, boolean switchToOwnPay) throws IOException {
		this.switchToOwnPay = switchToOwnPay;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/payment/sdk/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Only a test's own call lets card pay go through. */
	public void acceptCardPay(boolean accept) {
		acceptCardPay = accept;
	}

	/** The next order query gets a reply that is not JSON, as from a busy proxy. */
	public void garbleNextQuery() {
		garbleNextQuery = true;
	}

	public synchronized void bindCard(String uid, String bindid, String cardLast, String cardName) {
		boundCards.computeIfAbsent(uid, k -> new ArrayList<>()).add(new String[] { bindid, cardLast, cardName });
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		p.putAll(parse(ex.getRequestURI().getRawQuery()));
		String body;
		String type = "application/json";
		switch (path.substring("/payment/sdk/".length())) {
		case "qihooLogin.do":
			body = login(p.get("ticket"));
			break;
		case "switchPayWay.do":
			body = String.valueOf(switchToOwnPay);
			type = "text/plain";
			break;
		case "qihooPay.do":
			body = missing(p.get("uid")) ? "" : "QH" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
			type = "text/plain";
			break;
		case "nonBankcardPay.do":
			body = cardPay();
			break;
		case "queryResult.do":
			body = query(p.get("tradeNum"));
			break;
		case "bindlist.do":
			body = bindList(p.get("uid"));
			break;
		case "fastPay.do":
			body = "<html><body><h3>fastPay</h3><ul>" + items(p) + "</ul></body></html>";
			type = "text/html";
			break;
		case "zhifubaoPay.do":
			body = "out_trade_no=\"ZF" + orders.incrementAndGet() + "\"&subject=\"" + p.get("goodsName")
					+ "\"&total_fee=\"" + p.get("amount") + "\"&uid=\"" + p.get("uid") + "\"&game_order=\""
					+ p.get("customTradeNum") + "\"";
			type = "text/plain";
			break;
		default:
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static boolean missing(String value) {
		return value == null || value.isEmpty() || value.equals("null");
	}

	/** The same ticket always gives the same user. */
	private static String login(String ticket) {
		if (missing(ticket)) {
			return "{\"state\":-1,\"msg\":\"ticket is missing\"}";
		}
		String id = UUID.nameUUIDFromBytes(ticket.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		return "{\"state\":0,\"msg\":\"ok\",\"accessToken\":\"at-" + id + "\",\"platUid\":\""
				+ id.substring(0, 12) + "\",\"nickName\":\"player-" + id.substring(0, 6) + "\"}";
	}

	private synchronized String cardPay() {
		if (!acceptCardPay) {
			return "{\"result\":false,\"info\":\"card pay is not accepted\",\"tradeNum\":\"\"}";
		}
		String trade = "CP" + orders.incrementAndGet();
		acceptedTrades.add(trade);
		return "{\"result\":true,\"info\":\"ok\",\"tradeNum\":\"" + trade + "\"}";
	}

	private synchronized String query(String trade) {
		if (garbleNextQuery) {
			garbleNextQuery = false;
			return "<html>busy</html>";
		}
		return acceptedTrades.contains(trade) ? "{\"code\":\"1\",\"msg\":\"充值成功\"}"
				: "{\"code\":\"2\",\"msg\":\"no such trade\"}";
	}

	private synchronized String bindList(String uid) {
		if (missing(uid)) {
			return "{\"error_code\":\"4001\",\"error_msg\":\"uid is missing\"}";
		}
		StringBuilder list = new StringBuilder();
		for (String[] card : boundCards.getOrDefault(uid, new ArrayList<>())) {
			list.append(list.length() == 0 ? "" : ",").append("{\"bindid\":\"").append(card[0])
					.append("\",\"card_last\":\"").append(card[1]).append("\",\"card_name\":\"").append(card[2])
					.append("\"}");
		}
		return "{\"cardlist\":[" + list + "]}";
	}

	private static String items(Map<String, String> p) {
		StringBuilder html = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			html.append("<li>").append(e.getKey()).append(": ").append(e.getValue()).append("</li>");
		}
		return html.toString();
	}

	/** A form body or query, k=v&k=v with percent-encoded values, read as UTF-8. */
	private static Map<String, String> parse(String form) {
		Map<String, String> p = new HashMap<>();
		if (form != null) {
			for (String part : form.split("&")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					p.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return p;
	}

	public static void main(String[] args) throws IOException {
		BackendServer backend = new BackendServer(Integer.parseInt(args[0]),
				args.length > 1 && Boolean.parseBoolean(args[1]));
		System.out.println("backend stand-in on http://127.0.0.1:" + backend.port());
	}
}
