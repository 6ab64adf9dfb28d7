// Stand-in part of the backend replacement server (stubs.backend): one request as the handlers see
// it — the posted JSON object, the logged-in user (from the token) and the server's data.
package stubs.backend;

import java.util.List;
import java.util.Map;

class Req {
	final BackendServer server;
	final Map<String, Object> body;
	final String uid;
	final String token;

	Req(BackendServer server, Map<String, Object> body, String uid, String token) {
		this.server = server;
		this.body = body;
		this.uid = uid;
		this.token = token;
	}

	/** The field as text; null when absent, null or "". */
	String s(String key) {
		String v = Store.str(body.get(key));
		return v == null || v.length() == 0 ? null : v;
	}

	int i(String key, int def) {
		String v = s(key);
		if (v == null) {
			return def;
		}
		try {
			return (int) Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	boolean has(String key) {
		return s(key) != null;
	}

	List<Map<String, Object>> coll(String name) {
		return Store.coll(server.data, name);
	}

	Map<String, Object> user() {
		return uid == null ? null : Store.find(coll("users"), "userId", uid);
	}
}
