/*
 * Stand-in for the game's login server, the TCP server that utils.callbackapi.LoginServerApi talks to: union/profile
 * (CmdUnionProfileController) pushes union configs, game types, type URLs, kinds and kind URLs to it and clears
 * accounts from its login cache; the payment approval (PaymentService) has it sync a player (CmdSyncUserInfo) at the
 * addresses of mbgames.loginServerAddr.
 *
 * Wire format (LoginServerApi's header comment): UTF-8, one JSON object per line. A request names the command bean in
 * "cmd" and carries the bean's properties; each request gets one reply line {"result":true|false,"messages":"..."}.
 *
 * The server keeps what it was sent and does each command on that state:
 *   union configs by unionID; game types by (unionId, typeId); kinds by (unionId, typeId, kindId);
 *   type URLs by (unionId, typeId) and kind URLs by (unionId, kindId, serverId), several per key told apart by name;
 *   the login cache: the accounts synced with CmdSyncUserInfo.
 * An add of something it already holds, an update of something it does not hold and a delete of something it does
 * not hold are refused (result false), as is a command it does not know or one without its key members.
 *
 *   java stubs/LoginServer.java [port]
 * port defaults to loginserver.port of src/main/resources/app.properties (run from the project folder).
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class LoginServer {

	private static final Map<String, Map<String, Object>> unionConfigs = new LinkedHashMap<>();
	private static final Map<String, Map<String, Object>> types = new LinkedHashMap<>();
	private static final Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
	private static final Map<String, Map<String, Map<String, Object>>> typeUrls = new LinkedHashMap<>();
	private static final Map<String, Map<String, Map<String, Object>>> kindUrls = new LinkedHashMap<>();
	private static final Map<String, Map<String, Object>> loginCache = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
		try (ServerSocket server = new ServerSocket(port)) {
			System.out.println("LoginServer stand-in listening on " + port);
			while (true) {
				Socket socket = server.accept();
				Thread t = new Thread(() -> serve(socket));
				t.setDaemon(true);
				t.start();
			}
		}
	}

	private static int defaultPort() {
		Properties p = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream("src/main/resources/app.properties"), StandardCharsets.UTF_8)) {
			p.load(in);
		} catch (Exception e) {
			System.out.println("app.properties not read (" + e.getMessage() + "), using 9701");
		}
		return Integer.parseInt(p.getProperty("loginserver.port", "9701").trim());
	}

	private static void serve(Socket socket) {
		try (Socket s = socket;
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				OutputStream out = s.getOutputStream()) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				String[] reply;
				try {
					Object parsed = new Json(line).value();
					if (!(parsed instanceof Map)) {
						throw new IllegalArgumentException("not a JSON object");
					}
					@SuppressWarnings("unchecked")
					Map<String, Object> req = (Map<String, Object>) parsed;
					synchronized (LoginServer.class) {
						reply = handle(req);
					}
				} catch (RuntimeException e) {
					reply = fail("请求格式错误: " + e.getMessage());
				}
				String answer = "{\"result\":" + reply[0] + ",\"messages\":" + Json.quote(reply[1]) + "}";
				System.out.println(">> " + line + "\n<< " + answer);
				out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("connection closed: " + e.getMessage());
		}
	}

	private static String[] ok(String msg) {
		return new String[] { "true", msg };
	}

	private static String[] fail(String msg) {
		return new String[] { "false", msg };
	}

	private static String[] handle(Map<String, Object> req) {
		String cmd = String.valueOf(req.get("cmd"));
		switch (cmd) {
		case "CmdAddUnionConfig":
			return add(unionConfigs, key(req, "unionID"), req, "联盟配置");
		case "CmdUpdateUnionConfig":
			return update(unionConfigs, key(req, "unionID"), req, "联盟配置");
		case "CmdAddType":
			return add(types, key(req, "unionId", "typeId"), req, "游戏类型");
		case "CmdUpdateType":
			return update(types, key(req, "unionId", "typeId"), req, "游戏类型");
		case "CmdDelType":
			return delete(types, key(req, "unionId", "typeId"), "游戏类型");
		case "CmdAddKind":
			return add(kinds, key(req, "unionId", "typeId", "kindId"), req, "游戏");
		case "CmdUpdateKind":
			return update(kinds, key(req, "unionId", "typeId", "kindId"), req, "游戏");
		case "CmdDelKind":
			return delete(kinds, key(req, "unionId", "typeId", "kindId"), "游戏");
		case "CmdAddTypeUrl":
			return addUrl(typeUrls, key(req, "unionId", "typeId"), req, "TYPEURL");
		case "CmdUpdateTypeUrl":
			return updateUrl(typeUrls, key(req, "unionId", "typeId"), req, "TYPEURL");
		case "CmdDelTypeUrl":
			return deleteUrls(typeUrls, key(req, "unionId", "typeId"), "TYPEURL");
		case "CmdAddKindUrl":
			return addUrl(kindUrls, key(req, "unionId", "kindId", "serverId"), req, "KINDURL");
		case "CmdUpdateKindUrl":
			return updateUrl(kindUrls, key(req, "unionId", "kindId", "serverId"), req, "KINDURL");
		case "CmdDelKindUrl":
			return deleteUrls(kindUrls, key(req, "unionId", "kindId", "serverId"), "KINDURL");
		case "CmdSyncUserInfo": {
			long userId = number(req.get("userId"));
			if (userId <= 0) {
				return fail("无效的用户ID");
			}
			boolean had = loginCache.containsKey(String.valueOf(userId));
			loginCache.put(String.valueOf(userId), req);
			return ok("用户[" + userId + "]信息已同步" + (had ? "(刷新缓存)" : "(载入缓存)"));
		}
		case "CmdDeleteLoginCacheAccount": {
			long userId = number(req.get("userID"));
			if (loginCache.remove(String.valueOf(userId)) == null) {
				return fail("登录缓存中无用户[" + userId + "]");
			}
			return ok("已清除用户[" + userId + "]的登录缓存");
		}
		default:
			return fail("未知指令:" + cmd);
		}
	}

	/** The key of the request's key members joined by "/", or null when one of them is missing. */
	private static String key(Map<String, Object> req, String... names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			Object v = req.get(name);
			if (v == null) {
				return null;
			}
			sb.append(sb.length() == 0 ? "" : "/").append(v instanceof Number ? String.valueOf(number(v)) : v);
		}
		return sb.toString();
	}

	private static String[] add(Map<String, Map<String, Object>> store, String key, Map<String, Object> req, String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		if (store.containsKey(key)) {
			return fail(what + "[" + key + "]已存在");
		}
		store.put(key, req);
		return ok(what + "[" + key + "]添加成功");
	}

	private static String[] update(Map<String, Map<String, Object>> store, String key, Map<String, Object> req, String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		if (!store.containsKey(key)) {
			return fail(what + "[" + key + "]不存在");
		}
		store.put(key, req);
		return ok(what + "[" + key + "]更新成功");
	}

	private static String[] delete(Map<String, Map<String, Object>> store, String key, String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		if (store.remove(key) == null) {
			return fail(what + "[" + key + "]不存在");
		}
		return ok(what + "[" + key + "]删除成功");
	}

	private static String[] addUrl(Map<String, Map<String, Map<String, Object>>> store, String key, Map<String, Object> req,
			String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		String name = String.valueOf(req.get("name"));
		Map<String, Map<String, Object>> urls = store.computeIfAbsent(key, k -> new LinkedHashMap<>());
		if (urls.containsKey(name)) {
			return fail(what + "[" + key + "][" + name + "]已存在");
		}
		urls.put(name, req);
		return ok(what + "[" + key + "][" + name + "]添加成功,共" + urls.size() + "条");
	}

	private static String[] updateUrl(Map<String, Map<String, Map<String, Object>>> store, String key, Map<String, Object> req,
			String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		String name = String.valueOf(req.get("name"));
		Map<String, Map<String, Object>> urls = store.get(key);
		if (urls == null || !urls.containsKey(name)) {
			return fail(what + "[" + key + "][" + name + "]不存在");
		}
		urls.put(name, req);
		return ok(what + "[" + key + "][" + name + "]更新成功");
	}

	private static String[] deleteUrls(Map<String, Map<String, Map<String, Object>>> store, String key, String what) {
		if (key == null) {
			return fail(what + "缺少主键");
		}
		Map<String, Map<String, Object>> urls = store.remove(key);
		if (urls == null || urls.isEmpty()) {
			return fail(what + "[" + key + "]不存在");
		}
		return ok(what + "[" + key + "]删除成功,共" + urls.size() + "条");
	}

	private static long number(Object v) {
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		try {
			return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A small JSON reader (objects, arrays, strings, numbers, true/false/null) and string quoting. */
	static class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			if (i >= s.length()) {
				throw new IllegalArgumentException("unexpected end");
			}
			char c = s.charAt(i);
			if (c == '{') {
				i++;
				Map<String, Object> m = new LinkedHashMap<>();
				skip();
				if (peek() == '}') {
					i++;
					return m;
				}
				while (true) {
					skip();
					String k = string();
					skip();
					expect(':');
					m.put(k, value());
					skip();
					if (peek() == ',') {
						i++;
						continue;
					}
					expect('}');
					return m;
				}
			}
			if (c == '[') {
				i++;
				List<Object> l = new ArrayList<>();
				skip();
				if (peek() == ']') {
					i++;
					return l;
				}
				while (true) {
					l.add(value());
					skip();
					if (peek() == ',') {
						i++;
						continue;
					}
					expect(']');
					return l;
				}
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", i)) {
				i += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", i)) {
				i += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", i)) {
				i += 4;
				return null;
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String num = s.substring(start, i);
			if (num.isEmpty()) {
				throw new IllegalArgumentException("bad value at " + start);
			}
			return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
		}

		private String string() {
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (true) {
				if (i >= s.length()) {
					throw new IllegalArgumentException("unterminated string");
				}
				char c = s.charAt(i++);
				if (c == '"') {
					return sb.toString();
				}
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				char e = s.charAt(i++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 't': sb.append('\t'); break;
				case 'r': sb.append('\r'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
				default: sb.append(e);
				}
			}
		}

		private char peek() {
			return i < s.length() ? s.charAt(i) : '\0';
		}

		private void expect(char c) {
			if (peek() != c) {
				throw new IllegalArgumentException("expected '" + c + "' at " + i);
			}
			i++;
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		static String quote(String text) {
			StringBuilder sb = new StringBuilder("\"");
			for (char c : text.toCharArray()) {
				switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
				}
			}
			return sb.append('"').toString();
		}
	}
}
