/*
 * Stand-in for the app package build server that AppPackageController (app/package/deferred) posts a build request
 * to, as the JSON of a PackageRequest, at the setting devcontext.build.url. It checks the request the way the build
 * server answers it: {"code":0} when it takes the build, {"code":n,"msg":...} when it cannot (no request id, a
 * platform other than android/ios, no game or version). A taken build is "made" after a short delay, and the outcome
 * is posted back to the console's callback (setting devcontext.build.callback) as {code, msg, id, oss_link}, with
 * oss_link the path of the built package (<game>/<platform>/<channel>/<versionName>/<id>.apk|ipa).
 *
 *   java stubs/BuildServerStub.java [port] [callback URL]
 * port defaults to the port of devcontext.build.url in src/main/resources/app.properties, the callback URL to
 * devcontext.build.callback.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuildServerStub {

	static final ScheduledExecutorService BUILDER = Executors.newSingleThreadScheduledExecutor();
	static String callback;

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		Path settings = Paths.get("src/main/resources/app.properties");
		if (Files.exists(settings)) {
			try (InputStream in = new FileInputStream(settings.toFile())) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		URI url = URI.create(p.getProperty("devcontext.build.url", "http://127.0.0.1:9101/build/"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : url.getPort();
		callback = args.length > 1 ? args[1] : p.getProperty("devcontext.build.callback", "http://127.0.0.1:8080/app/package/callback");

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(url.getPath(), ex -> {
			try {
				build(ex);
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, "{\"code\":500,\"msg\":\"build server error\"}");
			} finally {
				ex.close();
			}
		});
		server.start();
		System.out.println("build server stand-in on 127.0.0.1:" + port + url.getPath() + ", callback " + callback);
	}

	static void build(HttpExchange ex) throws Exception {
		if (!"POST".equals(ex.getRequestMethod())) {
			reply(ex, 405, "{\"code\":405,\"msg\":\"POST a build request\"}");
			return;
		}
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		System.out.println("request " + body);
		String id = field(body, "id");
		String platform = field(body, "platform");
		String game = field(body, "game");
		String versionName = field(body, "versionName");
		String channel = field(body, "channel");
		String answer;
		if (id == null || !id.matches("[1-9]\\d*")) {
			answer = "{\"code\":1,\"msg\":\"缺少打包请求ID\"}";
		} else if (!"android".equals(platform) && !"ios".equals(platform)) {
			answer = "{\"code\":2,\"msg\":\"不支持的平台: " + String.valueOf(platform).replaceAll("[^\\w.-]", "?") + "\"}";
		} else if (isBlank(game) || isBlank(versionName)) {
			answer = "{\"code\":3,\"msg\":\"缺少游戏或版本号\"}";
		} else {
			String link = game + "/" + platform + "/" + (isBlank(channel) ? "default" : channel) + "/" + versionName + "/" + id
					+ ("ios".equals(platform) ? ".ipa" : ".apk");
			String outcome = "{\"code\":0,\"msg\":\"打包成功\",\"id\":" + id + ",\"oss_link\":\"" + link + "\"}";
			BUILDER.schedule(() -> callBack(outcome), 2, TimeUnit.SECONDS);
			answer = "{\"code\":0,\"msg\":\"已接收打包请求 " + id + "\"}";
		}
		System.out.println("answer " + answer);
		reply(ex, 200, answer);
	}

	static void callBack(String outcome) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(callback).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setInstanceFollowRedirects(false);
			c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(outcome.getBytes(StandardCharsets.UTF_8));
			}
			int status = c.getResponseCode();
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
			System.out.println("callback " + outcome + " -> " + status + " " + text);
		} catch (Exception e) {
			System.out.println("callback " + outcome + " failed: " + e);
		}
	}

	/** A top-level string or number member of the request's JSON. */
	static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"((?:\\\\.|[^\"\\\\])*)\"|(-?\\d+))").matcher(json);
		if (!m.find()) {
			return null;
		}
		return m.group(1) != null ? m.group(1) : m.group(2);
	}

	static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void reply(HttpExchange ex, int status, String json) throws java.io.IOException {
		byte[] b = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
