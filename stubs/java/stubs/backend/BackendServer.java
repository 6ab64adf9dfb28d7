// Stand-in for the app's HTTP JSON backend (can't be had here): a small in-process server on the
// JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port. Data comes from the seed file
// stubs/backend/seed.json (relative to the working directory, the project root under mvn) and lives
// in memory while the server runs; Routes maps every path the app posts to a generic operation or a
// hand-written handler (Handlers). Tests and the start runner call start(), set
// ServerConfig.baseUrl to the URL it returns, and call stop() at the end.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
	/** Header the app sends its login token in (ServerClientImpl). */
	public static final String TOKEN_HEADER = "authentication";

	private static BackendServer current;

	private static final byte[] BLANK_GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
			(byte) 0xff, '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';' };

	final Map<String, List<Map<String, Object>>> data;
	final Map<String, String> tokens = new HashMap<String, String>();      // token -> userId
	final Map<String, String> userTokens = new HashMap<String, String>();  // userId -> its newest token
	final Map<String, String> codes = new HashMap<String, String>();       // check codes by key
	final SecureRandom random = new SecureRandom();
	final File filesDir;
	private long seq = 100000;
	private HttpServer http;
	String baseUrl;

	BackendServer(File seedFile) throws IOException {
		data = Store.load(seedFile);
		for (String[] c : new String[][] { { "phoneSchedules", "scheduleDate", "weekDay" }, { "videoSchedules", "scheduleDate", "weekDay" }, { "dossiers", "clinicDate", "clinicWeek" }, { "consults", "startDate", "weekDay" } }) {
			for (Map<String, Object> rec : Store.coll(data, c[0])) {
				if (!rec.containsKey(c[2])) {
					continue; // the consults that have a schedule (phone) carry its weekDay
				}
				String date = Store.str(rec.get(c[1]));
				// the schedules' and consults' weekDay is the number the app reads (1 Monday … 7 Sunday), the dossiers' clinicWeek the name
				rec.put(c[2], c[2].equals("clinicWeek") ? Handlers.weekDay(date) : (Object) Handlers.weekDayNumber(date));
			}
		}
		filesDir = File.createTempFile("backend-files", "");
		filesDir.delete();
		filesDir.mkdirs();
		Images.drawSeedImages(this);
		// the update package the seed's version offers (downUrl): a small placeholder, not an installable app
		java.nio.file.Files.write(new File(filesDir, "finddoctor-1.0.apk").toPath(), "找医生 1.0 安装包（占位文件）".getBytes("UTF-8"));
	}

	/** Starts the server (once; a running one is reused) and returns its base URL. */
	public static synchronized String start() {
		if (current == null) {
			try {
				BackendServer s = new BackendServer(new File(System.getProperty("backend.seed", "stubs/backend/seed.json")));
				s.listen();
				current = s;
			} catch (IOException e) {
				throw new IllegalStateException("backend replacement did not start", e);
			}
		}
		return current.baseUrl;
	}

	/** Stops the server; the next start() begins again from the seed file. */
	public static synchronized void stop() {
		if (current != null) {
			current.http.stop(0);
			current = null;
		}
	}

	/** The check code last issued under a key ("sms:" + mobile, "order:" + userId for the order SMS, "image:" + userId for the picture), as a user would read it. */
	public static synchronized String checkCode(String key) {
		if (current == null) {
			return null;
		}
		synchronized (current) {
			return current.codes.get(key);
		}
	}

	/**
	 * What the pay provider's notification would tell the real backend: the order's pending payment went through.
	 * No stand-in pays by itself; only a test calls this. Returns false when no payment was started for the order.
	 */
	public static synchronized boolean paymentNotified(String orderNo) {
		if (current == null) {
			return false;
		}
		synchronized (current) {
			for (Map<String, Object> p : Store.coll(current.data, "payments")) {
				if (Store.eq(p.get("orderNo"), orderNo)) {
					p.put("state", "paid");
					for (String c : new String[] { "orders", "consults" }) {
						Map<String, Object> o = Store.find(Store.coll(current.data, c), "orderNo", orderNo);
						if (o != null) {
							Handlers.markPaid(o, p);
						}
					}
					return true;
				}
			}
			return false;
		}
	}

	private void listen() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} catch (Throwable t) {
					t.printStackTrace();
					Map<String, Object> r = new LinkedHashMap<String, Object>();
					r.put("code", 1);
					r.put("errorInfo", "服务器内部错误：" + t);
					send(ex, 200, "application/json; charset=UTF-8", Json.write(r).getBytes("UTF-8"));
				} finally {
					ex.close();
				}
			}
		});
		http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend-replacement");
				t.setDaemon(true);
				return t;
			}
		}));
		http.start();
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	synchronized String nextId() {
		return String.valueOf(++seq);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
		if ("GET".equals(ex.getRequestMethod())) {
			if (path.startsWith("/files/")) {
				File f = new File(filesDir, new File(path.substring(7)).getName());
				if (f.isFile()) {
					send(ex, 200, contentType(f.getName()), readAll(new FileInputStream(f)));
				} else {
					send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
				}
				return;
			}
			if (path.equals("/rest/imageCode")) {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				String uid;
				synchronized (this) {
					uid = tokens.get(q.get("token"));
				}
				String code = String.valueOf(1000 + random.nextInt(9000));
				synchronized (this) {
					codes.put("image:" + uid, code);
				}
				send(ex, 200, "image/png", Images.code(code));
				return;
			}
			if (path.equals("/blank.gif")) {
				// the statistics pixel (HttpTool.trackUrl): the event is kept, the answer is a 1x1 GIF
				synchronized (this) {
					Store.coll(data, "trackEvents").add(Store.map("query", ex.getRequestURI().getRawQuery(), "gmtCreated", Store.now()));
				}
				send(ex, 200, "image/gif", BLANK_GIF);
				return;
			}
			if (path.startsWith("/h5/") || path.startsWith("/share/")) {
				// the seed's web pages (geth5url, menus, disease share): a plain page
				send(ex, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"UTF-8\"><title>找医生</title></head><body>找医生</body></html>".getBytes("UTF-8"));
				return;
			}
			send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		byte[] body = readAll(ex.getRequestBody());
		String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
		Map<String, Object> resp;
		synchronized (this) {
			String uid = token == null ? null : tokens.get(token);
			String ctype = ex.getRequestHeaders().getFirst("Content-Type");
			if (ctype != null && ctype.startsWith("multipart/")) {
				resp = Handlers.upload(this, uid, ctype, body);
			} else {
				resp = dispatch(path, token, uid, new String(body, "UTF-8"));
			}
		}
		send(ex, 200, "application/json; charset=UTF-8", Json.write(resp).replace("$BASE", baseUrl).getBytes("UTF-8"));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> dispatch(String path, String token, String uid, String text) {
		if (path.startsWith("/hjk/")) {
			// the second ("HJK") server the app copies account and patient changes to (HJK_SERVER in configure.properties):
			// it keeps what it receives
			Object copy = text.trim().length() == 0 ? new LinkedHashMap<String, Object>() : Json.parse(text);
			Store.coll(data, "hjkLog").add(Store.map("path", path.substring(4), "body", copy, "userId", uid, "gmtCreated", Store.now()));
			return Store.map("code", 0, "flag", 0, "message", "", "errorInfo", "");
		}
		Routes.Route route = Routes.get(path);
		if (route == null) {
			return Handlers.fail(1, "没有这个接口：" + path);
		}
		if (route.auth && uid == null) {
			if (token != null && uid == null && tokenReplaced(token)) {
				return Handlers.fail(-6, "账号已在其他设备登录");
			}
			return Handlers.fail(-2, "登录已失效，请重新登录");
		}
		Object parsed = text.trim().length() == 0 ? new LinkedHashMap<String, Object>() : Json.parse(text);
		Req req = new Req(this, (Map<String, Object>) parsed, uid, token);
		try {
			Map<String, Object> payload = route.op.run(req);
			Map<String, Object> resp = new LinkedHashMap<String, Object>();
			resp.put("code", 0);
			resp.put("flag", 0);
			resp.put("message", "");
			resp.put("errorInfo", "");
			if (payload != null) {
				resp.putAll(payload);
			}
			return resp;
		} catch (Fail f) {
			return f.toResponse();
		}
	}

	private final List<String> oldTokens = new ArrayList<String>();

	private boolean tokenReplaced(String token) {
		return oldTokens.contains(token);
	}

	/** A new login: one token per user; the user's previous token then answers -6. */
	String issueToken(String userId) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder t = new StringBuilder();
		for (byte x : b) {
			t.append(String.format("%02x", x & 0xff));
		}
		String old = userTokens.put(userId, t.toString());
		if (old != null) {
			tokens.remove(old);
			oldTokens.add(old);
		}
		tokens.put(t.toString(), userId);
		return t.toString();
	}

	void dropToken(String token) {
		String uid = tokens.remove(token);
		if (uid != null) {
			userTokens.remove(uid);
		}
	}

	/** Reverses com.talvetor.guahao.Security.Security.encrypt: AES/CBC, key and IV from SHA-256 of ServerConfig.encryptedData. */
	static String decryptPassword(String enc) {
		if (enc == null) {
			return null;
		}
		try {
			byte[] k = MessageDigest.getInstance("SHA-256").digest(java.util.Base64.getMimeDecoder().decode(ServerConfig.encryptedData));
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(k, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
			return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(enc)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return m;
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".png")) {
			return "image/png";
		}
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (n.endsWith(".amr")) {
			return "audio/amr";
		}
		return "application/octet-stream";
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A refused request: code (0 with a flag for business failures) and the text the app shows. */
	static class Fail extends RuntimeException {
		final int code;
		final int flag;

		Fail(int code, int flag, String message) {
			super(message);
			this.code = code;
			this.flag = flag;
		}

		Map<String, Object> toResponse() {
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("code", code);
			r.put("flag", flag);
			r.put("message", code == 0 ? getMessage() : "");
			r.put("errorInfo", code != 0 ? getMessage() : "");
			return r;
		}
	}
}
