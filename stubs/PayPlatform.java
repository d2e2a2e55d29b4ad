// Stand-in for the pay platform's order approval endpoint (PaymentService.MB_PAYMENT_APPROVAL_URL), which the
// console calls when an operator approves a payment order by hand. It checks the request's token the way the
// platform does (md5 of the lower-cased "params&TOKEN_KEY&union secret", secrets from secretkey.properties),
// credits the order's gold to the player once per order serial (1 yuan = 10000 gold, balances kept in memory)
// and answers {"c":"1","s":<gold balance>,"lastdevicetype":..}, or {"c":"0","msg":..} when it refuses.
// Run: java stubs/PayPlatform.java [port]   (default: the port of paymentb.approval.url in app.properties)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PayPlatform {

	/** The token key shared with the console (PaymentService.VALID_TOKEN_KEY). */
	private static final String TOKEN_KEY = "YOUR_TOKEN_KEY";

	private static final BigDecimal GOLD_PER_YUAN = new BigDecimal(10000);

	private static final Map<String, BigDecimal> BALANCES = new HashMap<>();

	private static final Map<String, String> CREDITED_ORDERS = new HashMap<>();

	private static Properties secrets;

	public static void main(String[] args) throws Exception {
		Properties app = load("src/main/resources/app.properties");
		URI url = URI.create(app.getProperty("paymentb.approval.url", "http://127.0.0.1:19035/payment/approval"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : url.getPort();
		secrets = load("src/main/resources/secretkey.properties");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(url.getPath(), PayPlatform::approve);
		server.start();
		System.out.println("PayPlatform listening on 127.0.0.1:" + port + url.getPath());
	}

	private static void approve(HttpExchange ex) throws IOException {
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		System.out.println("<< " + body);
		String reply;
		int cut = body.lastIndexOf("&token=");
		if (!"POST".equals(ex.getRequestMethod()) || cut < 0) {
			reply = refuse("no token");
		} else {
			reply = approve(body.substring(0, cut), body.substring(cut + "&token=".length()).trim());
		}
		System.out.println(">> " + reply);
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static synchronized String approve(String postStr, String token) {
		Map<String, String> p = new HashMap<>();
		for (String kv : postStr.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				p.put(kv.substring(0, eq), kv.substring(eq + 1));
			}
		}
		if (!signedByAUnion(postStr, token)) {
			return refuse("token error");
		}
		String userid = p.get("userid");
		String order = p.get("orderserails");
		BigDecimal money;
		try {
			Long.parseLong(userid);
			money = new BigDecimal(p.get("paymoney"));
		} catch (RuntimeException e) {
			return refuse("bad userid or paymoney");
		}
		if (order == null || order.isEmpty() || money.signum() <= 0) {
			return refuse("bad order");
		}
		BigDecimal balance = BALANCES.getOrDefault(userid, BigDecimal.ZERO);
		if (!CREDITED_ORDERS.containsKey(order)) {
			balance = balance.add(money.multiply(GOLD_PER_YUAN));
			BALANCES.put(userid, balance);
			CREDITED_ORDERS.put(order, userid);
		}
		String device = "2".equals(p.get("channelid")) ? "ios" : "android";
		return "{\"c\":\"1\",\"s\":\"" + balance.setScale(0, RoundingMode.DOWN).toPlainString()
				+ "\",\"lastdevicetype\":\"" + device + "\"}";
	}

	private static boolean signedByAUnion(String postStr, String token) {
		for (String union : secrets.stringPropertyNames()) {
			String expected = md5((postStr + "&" + TOKEN_KEY + "&" + secrets.getProperty(union).trim()).toLowerCase());
			if (expected.equalsIgnoreCase(token)) {
				return true;
			}
		}
		return false;
	}

	private static String refuse(String why) {
		return "{\"c\":\"0\",\"msg\":\"" + why + "\"}";
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Properties load(String file) throws IOException {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return props;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
