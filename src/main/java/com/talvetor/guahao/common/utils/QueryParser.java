/*
 * Splits a query string on '&' into name/value pairs, either from a string or from a URL's query
 * part. Empty pairs are skipped, and a null or empty query leaves the map empty.
 */
package com.talvetor.guahao.common.utils;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解析 “a=1&amp;b=2” 形式的查询串；取值不做 URL 解码
 */
public class QueryParser {

    /**
     * Keeps pairs in their query order. A repeated name keeps its first position but takes the
     * last value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public QueryParser(String query) {
        parse(query);
    }

    public QueryParser(URL url) {
        parse(url == null ? null : url.getQuery());
    }

    private void parse(String query) {
        if (query == null || query.length() == 0) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            // The split is on the first '=' only: "a=b=c" gives a → "b=c", and "flag" with no '='
            // gives flag → "".
            int pos = pair.indexOf('=');
            if (pos < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, pos), pair.substring(pos + 1));
            }
        }
    }

    public String getParam(String name) {
        return params.get(name);
    }

    public String getParam(String name, String defaultValue) {
        String value = params.get(name);
        return value == null ? defaultValue : value;
    }

    public Map<String, String> getParameters() {
        // Returns the live internal map, so changes made through it are seen by getParam.
        return params;
    }
}
