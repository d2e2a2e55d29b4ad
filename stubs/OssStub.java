/*
 * Stand-in for Aliyun OSS (object storage), which utils.AliyunOSSUtils reaches through aliyun-sdk-oss for the ad
 * images (admanage) and the room-activity icons (roomactivity). It serves the one call the console makes, PutObject:
 * PUT /<key> (on an IP endpoint the SDK leaves the bucket out of the URL and only signs it; on a host
 * <bucket>.<endpoint> the host names it). It checks the OSS V1 signature against the settings
 * aliyun.oss.accessKeyId / accessKeySecret, accepts only the bucket aliyun.oss.bucketName, checks a sent Content-MD5,
 * stores the object under <dir>/<bucket>/<key> and answers 200 with its ETag (the MD5 of the content; the JDK server
 * spells the header "Etag", so the SDK's result shows no ETag, which the console does not read).
 *
 *   java stubs/OssStub.java [port] [dir]
 * port defaults to the port of aliyun.oss.endpoint in src/main/resources/app.properties, dir to <tmp>/oss-stub.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssStub {

	static String accessKeyId;
	static String accessKeySecret;
	static String bucket;
	static Path root;

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		Path settings = Paths.get("src/main/resources/app.properties");
		if (Files.exists(settings)) {
			try (InputStream in = new FileInputStream(settings.toFile())) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		URI endpoint = URI.create(p.getProperty("aliyun.oss.endpoint", "http://127.0.0.1:9010"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : endpoint.getPort();
		root = Paths.get(args.length > 1 ? args[1] : System.getProperty("java.io.tmpdir") + "/oss-stub");
		accessKeyId = p.getProperty("aliyun.oss.accessKeyId", "console");
		accessKeySecret = p.getProperty("aliyun.oss.accessKeySecret", "console");
		bucket = p.getProperty("aliyun.oss.bucketName", "console");
		String endpointHost = endpoint.getHost();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			try {
				handle(ex, endpointHost);
			} catch (Exception e) {
				e.printStackTrace();
				error(ex, 500, "InternalError", String.valueOf(e.getMessage()));
			} finally {
				ex.close();
			}
		});
		server.start();
		System.out.println("OSS stand-in on 127.0.0.1:" + port + ", bucket " + bucket + ", objects under " + root);
	}

	static void handle(HttpExchange ex, String endpointHost) throws Exception {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
		String path = ex.getRequestURI().getPath();
		String b;
		if (host.equals(endpointHost) || host.matches("[\\d.]+|localhost")) {
			// an IP or localhost endpoint: the SDK sends the key alone, and the stand-in serves its one bucket
			b = bucket;
		} else { // virtual-host style: bucket.endpoint/key
			b = host.substring(0, host.indexOf('.'));
		}
		String key = path.substring(1);
		if (!"PUT".equals(ex.getRequestMethod()) || key.isEmpty()) {
			error(ex, 405, "MethodNotAllowed", "only PutObject is served");
			return;
		}
		byte[] body = readAll(ex.getRequestBody());
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String expected = "OSS " + accessKeyId + ":" + sign(ex, "/" + b + "/" + key);
		if (!expected.equals(auth)) {
			error(ex, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
			return;
		}
		if (!bucket.equals(b)) {
			error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
			return;
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
		String sentMd5 = ex.getRequestHeaders().getFirst("Content-MD5");
		if (sentMd5 != null && !sentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
			error(ex, 400, "InvalidDigest", "The Content-MD5 you specified is not valid.");
			return;
		}
		Path target = root.resolve(b).resolve(key).normalize();
		if (!target.startsWith(root.resolve(b))) {
			error(ex, 400, "InvalidObjectName", "The specified object is not valid.");
			return;
		}
		Files.createDirectories(target.getParent());
		Files.write(target, body);
		StringBuilder etag = new StringBuilder();
		for (byte x : md5) {
			etag.append(String.format("%02X", x));
		}
		System.out.println("PUT " + b + "/" + key + " (" + body.length + " bytes) -> " + target);
		ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
		ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
		ex.sendResponseHeaders(200, -1);
	}

	/** The OSS V1 signature: HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, x-oss-* headers and resource. */
	static String sign(HttpExchange ex, String resource) throws Exception {
		Map<String, List<String>> h = ex.getRequestHeaders();
		StringBuilder s = new StringBuilder(ex.getRequestMethod()).append('\n');
		s.append(first(h, "Content-MD5")).append('\n').append(first(h, "Content-Type")).append('\n');
		s.append(first(h, "Date")).append('\n');
		TreeMap<String, String> oss = new TreeMap<String, String>();
		for (Map.Entry<String, List<String>> e : h.entrySet()) {
			if (e.getKey().toLowerCase().startsWith("x-oss-")) {
				oss.put(e.getKey().toLowerCase(), e.getValue().get(0).trim());
			}
		}
		for (Map.Entry<String, String> e : oss.entrySet()) {
			s.append(e.getKey()).append(':').append(e.getValue()).append('\n');
		}
		s.append(resource);
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		return Base64.getEncoder().encodeToString(mac.doFinal(s.toString().getBytes(StandardCharsets.UTF_8)));
	}

	static String first(Map<String, List<String>> h, String name) {
		List<String> v = h.get(name);
		return v == null || v.isEmpty() ? "" : v.get(0).trim();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void error(HttpExchange ex, int status, String code, String message) throws java.io.IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + code);
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
				+ "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "").toUpperCase()
				+ "</RequestId><HostId>127.0.0.1</HostId></Error>";
		byte[] b = xml.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/xml");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
