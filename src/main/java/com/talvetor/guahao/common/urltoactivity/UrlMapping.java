/*
 * Describes one route from a URL shape to an activity action and builds the Intent that launches
 * it. The constructor keeps the authority of the base URL and splits the path pattern into literal
 * and placeholder segments. matches2 compares a URL's authority and path pieces against these
 * segments, and getIntent then fills the Intent with placeholder values, query parameters and
 * fixed extras. Version limits set after construction decide, through isVersionValid, which app
 * versions may use the route.
 */
package com.talvetor.guahao.common.urltoactivity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvetor.guahao.common.utils.QueryParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UrlMapping {

	/**
	 * Matches a whole segment of the form ${name} made of word characters, so "${id}" matches but
	 * "x${id}" does not.
	 */
	private static final Pattern PLACEHOLDER_PATTERN = Pattern
			.compile("^\\$\\{\\w+\\}$");

	private final List<PathSegment> segments;
	/**
	 * scheme:[//[user:password@]host[:port]][/]path[?query][#fragment] authority =
	 * [user:password@]host[:port]
	 * */
	private String authority;
	private String pattern;
	private String action;
	private String extra;

	private int minVersionCode;
	private int[] invalidVersionCodes;

	/**
	 * If urlBase cannot be parsed as a URL, the whole string is kept as the authority, and only
	 * URLs whose authority equals that string will match.
	 */
	public UrlMapping(String urlBase, String pathPattern, String activityAction) {
		this.segments = new ArrayList<PathSegment>();
		try {
			URL url = new URL(urlBase);
			this.authority = url.getAuthority();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.authority = urlBase;
		}
		this.pattern = pathPattern;
		this.action = activityAction;
		parseSegments();
	}

	/**
	 * Splitting "/a/${id}" on "/" gives "", "a" and "${id}", so the pattern keeps a leading empty
	 * literal; "${id}" is stored as placeholder "id" by dropping "${" and "}".
	 */
	private void parseSegments() {
		segments.clear();
		String[] patterns = pattern.split("/");
		for (String p : patterns) {
			PathSegment ps = new PathSegment(this);
			ps.isPlaceholder = isPlaceholder(p);
			if (ps.isPlaceholder) {
				ps.value = p.substring(2, p.length() - 1);
			} else {
				ps.value = p;
			}
			segments.add(ps);
		}
	}

	/**
	 * The segment counts must agree exactly: path "/a/7" splits into "", "a" and "7" and matches
	 * pattern "/a/${id}", but "/a/7/8" does not. Placeholders accept any value, literals must be
	 * equal, and a malformed URL gives false.
	 */
	public boolean matches2(String url) {
		try {
			URL u = new URL(url);
			if (!authorityMatches(u)) {
				return false;
			}
			String[] pattern = u.getPath().split("/");
			if (pattern.length != segments.size()) {
				return false;
			}
			int i = 0;
			for (PathSegment ps : segments) {
				if (ps.isPlaceholder) {
					i++;
					continue;
				}
				if (!ps.value.equals(pattern[i])) {
					return false;
				}
				i++;
			}
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean isPlaceholder(String p) {
		return PLACEHOLDER_PATTERN.matcher(p).matches();
	}

	private boolean authorityMatches(URL url) {
		return url.getAuthority().equals(authority);
	}

	/**
	 * Throws IllegalArgumentException when the URL does not match, so callers such as
	 * UrlRouterImpl check matches2 first.
	 */
	public Intent getIntent(Context context, String url) {
		if (!matches2(url)) {
			throw new IllegalArgumentException(url + " pattern err: " + pattern);
		}

		Intent inten = new Intent(action);

		try {
			URL u = new URL(url);
			// Path values go in first, then query values, then the fixed extras, so a later key
			// overwrites an earlier one with the same name.
			putPathParams(inten, u);
			putQueryParams(inten, u);
			putExtras(inten);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		Log.d("UrlTransfer", "getActvityIntent: " + inten);
		return inten;
	}

	/**
	 * Relies on matches2 having confirmed that the path has as many pieces as there are segments,
	 * so targets[i] lines up with each placeholder; the values are URL-decoded.
	 */
	public void putPathParams(Intent inten, URL u) {
		String[] targets = u.getPath().split("/");
		int i = 0;
		for (PathSegment ps : segments) {
			if (ps.isPlaceholder) {

				inten.putExtra(ps.value,
						URLDecoder.decode(targets[i]));
			}
			i++;
		}
	}

	public void putQueryParams(Intent inten, URL u) {

		QueryParser qm = new QueryParser(u);
		Map<String, String> params = qm.getParameters();

		for (Map.Entry<String, String> e : params.entrySet()) {
			inten.putExtra(e.getKey(), URLDecoder.decode(e.getValue()));
		}
	}

	/**
	 * Fixed extras are added without URL decoding, unlike path and query values.
	 */
	public void putExtras(Intent inten) {
		if (extra == null || extra.length() == 0) {
			return;
		}
		QueryParser em = new QueryParser(extra);
		Map<String, String> extras = em.getParameters();

		for (Map.Entry<String, String> e : extras.entrySet()) {
			inten.putExtra(e.getKey(), e.getValue());
		}
	}

	public void setMinVersionCode(int versionCode) {
		this.minVersionCode = versionCode;
	}

	public void setInvalidVersionCodes(int[] versions) {
		this.invalidVersionCodes = versions;
	}

	/**
	 * A route is usable when version is at least minVersionCode and not in invalidVersionCodes;
	 * for example, with minimum -1 and codes {-1}, version 12 passes.
	 */
	public boolean isVersionValid(int version) {
		if (version < minVersionCode) {
			return false;
		}
		
		if (invalidVersionCodes != null) {
			for (int i : invalidVersionCodes) {
				if (i == version) {
					return false;
				}
			}
		}
		return true;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
