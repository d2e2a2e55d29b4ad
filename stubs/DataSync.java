/*
 * Stand-in for the platform's data-sync endpoint that CoreDataSyncService pulls new accounts from (account list,
 * setting coresync.userURL), and for the IP lookup it calls for each new account (setting coresync.ipLookupURL).
 *
 * Account list: GET ?unionid=&minkeyid=&unixtime=&token=. The token must be the MD5 hex of
 * "unionid=<u>&minkeyid=<k>&unixtime=<t>" + salt + secret key, as the service builds it. The answer is
 * {done, msg, resultcount, retval}, retval the JSON-array text of the accounts held here whose userid is above
 * minkeyid (keys and value kinds as the service reads them; dates in epoch milliseconds). A wrong token gets
 * done false and no rows.
 * IP lookup: GET ?format=js&ip=a.b.c.d, answered from the program's IP data src/main/resources/ip/iprange.csv as
 * var remote_ip_info = {"ret":1,"country":..,"province":..,"city":..,"isp":..}; (ret -1 when the IP is not in it).
 *
 *   java stubs/DataSync.java [port]
 * port defaults to the port of coresync.userURL in src/main/resources/app.properties. Run from the project folder.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DataSync {

	/** The salt and the secret key of the token, the same values as in CoreDataSyncService (tokenVal, secretKey). */
	static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";
	static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";

	static final Path IP_DATA = Paths.get("src/main/resources/ip/iprange.csv");

	/** The accounts of the platform, ascending by userid; the last column is a serial the client sent garbled. */
	static final Object[][] ACCOUNTS = {
		// userid, gameid, account, nickname, machineserial, registerip, registerdate, unionid, childunionid, regplat, regkindid, regdevicetype, regdevice, regdeviceos
		{1900000001, 690001, "sync01", "同步玩家一", "MS-SYNC-01", "58.32.1.10", "2016-06-01T10:20:00", 1, 5, 1, 0, 0, "PC", "Windows 7"},
		{1900000002, 690002, "sync02", "同步玩家二", "MS-SYNC-02", "113.64.2.20", "2016-06-02T11:30:00", 1, 6, 2, 102, 1, "MI 6", "Android 7.1"},
		{1900000003, 690003, "sync03", "Sync Three", "\uFFFD\uFFFD-03", "123.112.3.30", "2016-06-03T12:40:00", 100, 1, 3, 9, 2, "iPhone8", "iOS 11.2"},
	};

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		Path settings = Paths.get("src/main/resources/app.properties");
		if (Files.exists(settings)) {
			try (InputStream in = new FileInputStream(settings.toFile())) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		URI users = URI.create(p.getProperty("coresync.userURL", "http://127.0.0.1:9107/service/unplat/userlist.cgi"));
		URI ipLookup = URI.create(p.getProperty("coresync.ipLookupURL", "http://127.0.0.1:9107/iplookup/iplookup.php?"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : users.getPort();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(users.getPath(), ex -> handle(ex, true));
		server.createContext(ipLookup.getPath(), ex -> handle(ex, false));
		server.start();
		System.out.println("data-sync stand-in on 127.0.0.1:" + port + users.getPath() + " and " + ipLookup.getPath());
	}

	static void handle(HttpExchange ex, boolean accounts) {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			System.out.println(ex.getRequestURI());
			reply(ex, accounts ? accountList(q) : ipLookup(q));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static String accountList(Map<String, String> q) throws Exception {
		String unionid = q.get("unionid"), minkeyid = q.get("minkeyid"), unixtime = q.get("unixtime");
		if (unionid == null || minkeyid == null || unixtime == null || q.get("token") == null) {
			return answer(false, "unionid, minkeyid, unixtime and token are required", new ArrayList<>());
		}
		String expected = md5Hex("unionid=" + unionid + "&minkeyid=" + minkeyid + "&unixtime=" + unixtime + TOKEN_SALT + SECRET_KEY);
		if (!expected.equals(q.get("token"))) {
			return answer(false, "token error", new ArrayList<>());
		}
		long min = Long.parseLong(minkeyid);
		List<String> rows = new ArrayList<>();
		for (Object[] a : ACCOUNTS) {
			if ((Integer) a[0] > min) {
				rows.add(account(a));
			}
		}
		return answer(true, "ok", rows);
	}

	static String answer(boolean done, String msg, List<String> rows) {
		String retval = "[" + String.join(",", rows) + "]";
		return "{\"done\":" + done + ",\"msg\":" + str(msg) + ",\"resultcount\":" + rows.size() + ",\"retval\":" + str(retval) + "}";
	}

	/** One account in the keys the service reads; the last login is the registration. */
	static String account(Object[] a) {
		long registered = LocalDateTime.parse((String) a[6]).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		int userid = (Integer) a[0];
		StringBuilder sb = new StringBuilder("{");
		field(sb, "userid", a[0]);
		field(sb, "gameid", a[1]);
		field(sb, "account", str((String) a[2]));
		field(sb, "nickname", str((String) a[3]));
		field(sb, "machineserial", str((String) a[4]));
		field(sb, "regguid", str("G-" + userid));
		field(sb, "registerip", str((String) a[5]));
		field(sb, "registerdate", registered);
		field(sb, "plazafilever", str("1.0.0"));
		field(sb, "unionid", a[7]);
		field(sb, "childunionid", a[8]);
		field(sb, "regtype", 1);
		field(sb, "regclient", a[9]);
		field(sb, "lastloginip", str((String) a[5]));
		field(sb, "lastmachineserial", str((String) a[4]));
		field(sb, "lastclientguid", str("G-" + userid));
		field(sb, "lastlogindate", registered);
		field(sb, "gamelogonnumber", 1);
		field(sb, "playtimecount", 0);
		field(sb, "experience", 0);
		field(sb, "regplat", a[9]);
		field(sb, "regkindid", a[10]);
		field(sb, "regdevicetype", a[11]);
		field(sb, "regdevice", str((String) a[12]));
		field(sb, "regdeviceos", str((String) a[13]));
		sb.setCharAt(sb.length() - 1, '}');
		return sb.toString();
	}

	static String ipLookup(Map<String, String> q) throws Exception {
		long ip = toLong(q.get("ip"));
		String json = "{\"ret\":-1}";
		if (ip >= 0 && Files.exists(IP_DATA)) {
			for (String line : Files.readAllLines(IP_DATA, StandardCharsets.UTF_8)) {
				String[] c = line.trim().split(",", -1);
				if (line.startsWith("#") || c.length < 6 || toLong(c[0]) < 0 || toLong(c[0]) > ip || toLong(c[1]) < ip) {
					continue;
				}
				json = "{\"ret\":1,\"country\":" + str(c[2]) + ",\"province\":" + str(c[3]) + ",\"city\":" + str(c[4])
						+ ",\"isp\":" + str(c[5]) + "}";
				break;
			}
		}
		return "js".equals(q.get("format")) ? "var remote_ip_info = " + json + ";" : json;
	}

	static long toLong(String ip) {
		if (ip == null || !ip.trim().matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
			return -1;
		}
		long v = 0;
		for (String part : ip.trim().split("\\.")) {
			int n = Integer.parseInt(part);
			if (n > 255) {
				return -1;
			}
			v = v * 256 + n;
		}
		return v;
	}

	static void field(StringBuilder sb, String key, Object value) {
		sb.append('"').append(key).append("\":").append(value).append(',');
	}

	static String str(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	static Map<String, String> query(String raw) throws Exception {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	static String md5Hex(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	static void reply(HttpExchange ex, String body) throws Exception {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
