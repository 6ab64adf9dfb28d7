// Stand-in part of the backend replacement server (stubs.backend): the in-memory data (named
// collections of flat records read from the seed file) and the generic operations the route table
// uses: list (filter, text search, sort, page), detail, insert, update, delete, count, group, kv.
package stubs.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {

	@SuppressWarnings("unchecked")
	static Map<String, List<Map<String, Object>>> load(File seed) throws IOException {
		String text = new String(BackendServer.readAll(new FileInputStream(seed)), "UTF-8");
		return (Map<String, List<Map<String, Object>>>) resolveDates(Json.parse(text));
	}

	private static final Pattern DAY = Pattern.compile("\\$DAY(C?)([+-]\\d+)?(.*)", Pattern.DOTALL);

	/** Seed dates are relative to today: "$DAY+3 09:00" is the date three days on (yyyy-MM-dd), "$DAYC-2" the same as yyyyMMdd. */
	@SuppressWarnings("unchecked")
	private static Object resolveDates(Object v) {
		if (v instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				e.setValue(resolveDates(e.getValue()));
			}
		} else if (v instanceof List) {
			List<Object> l = (List<Object>) v;
			for (int i = 0; i < l.size(); i++) {
				l.set(i, resolveDates(l.get(i)));
			}
		} else if (v instanceof String) {
			Matcher m = DAY.matcher((String) v);
			if (m.matches()) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", "")));
				return new SimpleDateFormat(m.group(1).length() > 0 ? "yyyyMMdd" : "yyyy-MM-dd").format(c.getTime()) + m.group(3);
			}
		}
		return v;
	}

	static List<Map<String, Object>> coll(Map<String, List<Map<String, Object>>> data, String name) {
		List<Map<String, Object>> c = data.get(name);
		if (c == null) {
			c = new ArrayList<Map<String, Object>>();
			data.put(name, c);
		}
		return c;
	}

	static String str(Object v) {
		if (v == null) {
			return null;
		}
		if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
			return String.valueOf(((Double) v).longValue());
		}
		return v.toString();
	}

	static boolean eq(Object a, Object b) {
		String x = str(a);
		return x != null && x.equals(str(b));
	}

	static Map<String, Object> find(List<Map<String, Object>> c, String field, Object value) {
		for (Map<String, Object> r : c) {
			if (eq(r.get(field), value)) {
				return r;
			}
		}
		return null;
	}

	static Map<String, Object> copy(Map<String, Object> r) {
		return new LinkedHashMap<String, Object>(r);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static int cmp(Object a, Object b) {
		String x = str(a), y = str(b);
		if (x == null || y == null) {
			return x == null ? (y == null ? 0 : -1) : 1;
		}
		try {
			return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
		} catch (NumberFormatException e) {
			return x.compareTo(y);
		}
	}

	/** Hook for what a route adds beyond the generic answer (facets, header fields). */
	interface Extra {
		void add(Req r, List<Map<String, Object>> matched, Map<String, Object> resp);
	}

	/** A generic operation over one collection, set up by the route table. */
	static class Q implements Routes.Op {
		final String kind;
		final String coll;
		boolean owner;
		String listKey = "items";
		String wrap;
		final List<String[]> match = new ArrayList<String[]>();
		final Map<String, Object> where = new LinkedHashMap<String, Object>();
		final List<String[]> ranges = new ArrayList<String[]>();
		String[] text;
		String sortField;
		boolean desc;
		String sortKey;
		String[] sortChoices;
		final List<String[]> joins = new ArrayList<String[]>();
		Map<String, Object> set;
		String[] returnKeys = new String[0];
		String idField = "id";
		String groupBy, childKey;
		String[] headFields, childFields;
		Extra extra;

		Q(String kind, String coll) {
			this.kind = kind;
			this.coll = coll;
		}

		static Q list(String coll) { return new Q("list", coll); }
		static Q detail(String coll) { return new Q("detail", coll); }
		static Q insert(String coll) { return new Q("insert", coll); }
		static Q update(String coll) { return new Q("update", coll); }
		static Q delete(String coll) { return new Q("delete", coll); }
		static Q count(String coll) { return new Q("count", coll); }
		static Q kv(String coll) { return new Q("kv", coll); }
		static Q group(String coll, String by, String childKey, String... headFields) {
			Q q = new Q("group", coll);
			q.groupBy = by;
			q.childKey = childKey;
			q.headFields = headFields;
			return q;
		}

		/** Only the logged-in user's records (field userId). */
		Q owner() { owner = true; return this; }
		/** Request key → record fields; a record passes when the value (or one of an array's values) equals one of them. */
		Q match(String reqKey, String... fields) { match.add(cons(reqKey, fields.length == 0 ? new String[] { reqKey } : fields)); return this; }
		Q where(String field, Object value) { where.put(field, value); return this; }
		/** Request value is a lower bound (inclusive) of the record field. */
		Q from(String reqKey, String field) { ranges.add(new String[] { reqKey, field, "ge" }); return this; }
		/** Request value is an exclusive lower bound of the record field. */
		Q after(String reqKey, String field) { ranges.add(new String[] { reqKey, field, "gt" }); return this; }
		Q text(String reqKey, String... fields) { text = cons(reqKey, fields); return this; }
		Q sort(String field, boolean descending) { sortField = field; desc = descending; return this; }
		/** The request's sort key picks the (descending) field: pairs of key value and field; others keep sort(). */
		Q sortBy(String reqKey, String... valueField) { sortKey = reqKey; sortChoices = valueField; return this; }
		Q key(String k) { listKey = k; return this; }
		Q wrap(String k) { wrap = k; return this; }
		/** Fold in the fields of the record of another collection whose foreignField equals localField. */
		Q join(String otherColl, String localField, String foreignField) { joins.add(new String[] { otherColl, localField, foreignField }); return this; }
		Q set(Object... kv) { set = map(kv); return this; }
		Q returns(String... keys) { returnKeys = keys; return this; }
		Q id(String field) { idField = field; return this; }
		Q children(String... fields) { childFields = fields; return this; }
		Q extra(Extra e) { extra = e; return this; }

		private static String[] cons(String a, String[] rest) {
			String[] r = new String[rest.length + 1];
			r[0] = a;
			System.arraycopy(rest, 0, r, 1, rest.length);
			return r;
		}

		@Override
		public Map<String, Object> run(Req r) {
			List<Map<String, Object>> c = r.coll(coll);
			if (kind.equals("insert")) {
				return insert(r, c);
			}
			List<Map<String, Object>> hits = filter(r, c);
			Map<String, Object> resp = new LinkedHashMap<String, Object>();
			if (kind.equals("list")) {
				page(r, hits, resp);
			} else if (kind.equals("count")) {
				resp.put("count", hits.size());
			} else if (kind.equals("group")) {
				resp.put(listKey, group(r, hits));
			} else if (kind.equals("kv")) {
				if (!hits.isEmpty()) {
					resp.putAll(joined(r, hits.get(0)));
				}
			} else {
				if (hits.isEmpty()) {
					throw new BackendServer.Fail(1, 0, "记录不存在或已删除");
				}
				Map<String, Object> hit = hits.get(0);
				if (kind.equals("detail")) {
					if (wrap != null) {
						resp.put(wrap, joined(r, hit));
					} else {
						resp.putAll(joined(r, hit));
					}
				} else if (kind.equals("update")) {
					if (set != null) {
						hit.putAll(set);
					} else {
						for (Map.Entry<String, Object> e : r.body.entrySet()) {
							if (!isKey(e.getKey()) && !e.getKey().equals("signature")) {
								hit.put(e.getKey(), e.getValue());
							}
						}
					}
					hit.put("gmtModified", now());
					for (String k : returnKeys) {
						resp.put(k, hit.get(idField));
					}
				} else if (kind.equals("delete")) {
					c.removeAll(hits);
				}
			}
			if (extra != null) {
				extra.add(r, hits, resp);
			}
			return resp;
		}

		private boolean isKey(String k) {
			for (String[] m : match) {
				if (m[0].equals(k)) {
					return true;
				}
			}
			return false;
		}

		List<Map<String, Object>> filter(Req r, List<Map<String, Object>> c) {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			boolean keyed = kind.equals("detail") || kind.equals("update") || kind.equals("delete");
			if (keyed && !match.isEmpty()) {
				boolean any = false;
				for (String[] m : match) {
					any |= r.body.get(m[0]) != null && !"".equals(r.body.get(m[0]));
				}
				if (!any) {
					return out;
				}
			}
			for (Map<String, Object> rec : c) {
				if (passes(r, rec)) {
					out.add(rec);
				}
			}
			String field = sortField;
			boolean descending = desc;
			for (int i = 0; sortChoices != null && i + 1 < sortChoices.length; i += 2) {
				if (sortChoices[i].equals(r.s(sortKey))) {
					field = sortChoices[i + 1];
					descending = true;
				}
			}
			if (field != null) {
				final String f = field;
				final boolean d = descending;
				Collections.sort(out, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						int v = cmp(a.get(f), b.get(f));
						return d ? -v : v;
					}
				});
			}
			return out;
		}

		@SuppressWarnings("unchecked")
		private boolean passes(Req r, Map<String, Object> rec) {
			if (owner && !eq(rec.get("userId"), r.uid)) {
				return false;
			}
			for (Map.Entry<String, Object> w : where.entrySet()) {
				if (!eq(rec.get(w.getKey()), w.getValue())) {
					return false;
				}
			}
			for (String[] m : match) {
				Object v = r.body.get(m[0]);
				List<Object> wanted;
				if (v instanceof List) {
					wanted = (List<Object>) v;
				} else if (v == null || "".equals(v)) {
					continue;
				} else if (v instanceof String && ((String) v).indexOf(',') > 0) {
					wanted = new ArrayList<Object>(Arrays.asList((Object[]) ((String) v).split(",")));
				} else {
					wanted = Collections.singletonList(v);
				}
				if (wanted.isEmpty()) {
					continue;
				}
				boolean ok = false;
				for (int i = 1; i < m.length && !ok; i++) {
					for (Object w : wanted) {
						ok |= eq(rec.get(m[i]), w);
					}
				}
				if (!ok) {
					return false;
				}
			}
			for (String[] g : ranges) {
				String v = r.s(g[0]);
				if (v != null && cmp(rec.get(g[1]), v) < (g[2].equals("gt") ? 1 : 0)) {
					return false;
				}
			}
			if (text != null) {
				String q = r.s(text[0]);
				if (q != null) {
					boolean ok = false;
					for (int i = 1; i < text.length; i++) {
						String f = str(rec.get(text[i]));
						ok |= f != null && f.toLowerCase().contains(q.toLowerCase());
					}
					if (!ok) {
						return false;
					}
				}
			}
			return true;
		}

		Map<String, Object> joined(Req r, Map<String, Object> rec) {
			Map<String, Object> out = copy(rec);
			for (String[] j : joins) {
				Map<String, Object> other = find(r.coll(j[0]), j[2], rec.get(j[1]));
				if (other != null) {
					for (Map.Entry<String, Object> e : other.entrySet()) {
						if (!out.containsKey(e.getKey())) {
							out.put(e.getKey(), e.getValue());
						}
					}
				}
			}
			return out;
		}

		void page(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
			int pageNo = Math.max(1, r.i("pageNo", 1));
			int size = r.i("pageSize", r.i("rows", r.i("limit", 0)));
			if (!r.has("pageNo") && !r.has("pageSize") && !r.has("rows") && !r.has("limit")) {
				size = Math.max(1, hits.size());
			} else if (size <= 0) {
				size = 20;
			}
			int from = Math.min(hits.size(), (pageNo - 1) * size);
			int to = Math.min(hits.size(), from + size);
			List<Object> items = new ArrayList<Object>();
			for (Map<String, Object> rec : hits.subList(from, to)) {
				items.add(joined(r, rec));
			}
			resp.put("pageNo", pageNo);
			resp.put("pageSize", size);
			resp.put("pageCount", (hits.size() + size - 1) / size);
			resp.put("recordCount", hits.size());
			resp.put(listKey, items);
		}

		List<Object> group(Req r, List<Map<String, Object>> hits) {
			Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> rec : hits) {
				String k = str(rec.get(groupBy));
				Map<String, Object> g = groups.get(k);
				if (g == null) {
					g = new LinkedHashMap<String, Object>();
					for (String h : headFields) {
						String[] as = h.split(":", 2); // "name:field" puts the record's field under another name
						g.put(as[0], rec.get(as[as.length - 1]));
					}
					g.put(childKey, new ArrayList<Object>());
					groups.put(k, g);
				}
				Map<String, Object> child = joined(r, rec);
				if (childFields != null) {
					Map<String, Object> c = new LinkedHashMap<String, Object>();
					for (String f : childFields) {
						c.put(f, child.get(f));
					}
					child = c;
				}
				@SuppressWarnings("unchecked")
				List<Object> kids = (List<Object>) g.get(childKey);
				kids.add(child);
			}
			return new ArrayList<Object>(groups.values());
		}

		private Map<String, Object> insert(Req r, List<Map<String, Object>> c) {
			Map<String, Object> rec = new LinkedHashMap<String, Object>();
			if (set != null) {
				rec.putAll(set);
			}
			for (Map.Entry<String, Object> e : r.body.entrySet()) {
				if (!e.getKey().equals("signature")) {
					rec.put(e.getKey(), e.getValue());
				}
			}
			String id = r.server.nextId();
			rec.put(idField, id);
			if (r.uid != null) {
				rec.put("userId", r.uid);
			}
			rec.put("gmtCreated", now());
			rec.put("gmtModified", now());
			c.add(0, rec);
			Map<String, Object> resp = new LinkedHashMap<String, Object>();
			for (String k : returnKeys) {
				resp.put(k, id);
			}
			if (extra != null) {
				extra.add(r, Collections.singletonList(rec), resp);
			}
			return resp;
		}
	}

	static void removeWhere(List<Map<String, Object>> c, String field, Object value, String uid) {
		for (Iterator<Map<String, Object>> it = c.iterator(); it.hasNext();) {
			Map<String, Object> rec = it.next();
			if (eq(rec.get(field), value) && (uid == null || eq(rec.get("userId"), uid))) {
				it.remove();
			}
		}
	}
}
