/*
 * Holds static server settings and turns server-relative paths into full URLs by putting baseUrl
 * in front of them.
 */
package com.talvetor.guahao.common.server.crypto;

public class ServerConfig {

	public static boolean enabled = true;
	
	public static boolean logEnabled = true;

	public static String encryptedData = "VRgTPqvNsX/m8UxWuBvc4Jpl18stL23hL1o8KoFiVI8ORNNMw8QmDAI7DiH+u+Yi21VWY74AbqREfHl/FN5Lv+Qo2f5ZMUDFmOwQAVJSUPp/QkaLgrHZEvXPVk8tWikNjMy1iIb7wpdPb0ndf5qalBcMskfRwNH/WpRn36keKf4=";
	
	public static String baseUrl = "http://mobileservice.booking.example";
	
	/**
	 * A path starting with "/", such as "/a.xml", becomes baseUrl + "/a.xml"; null, absolute URLs
	 * and other relative strings come back unchanged.
	 */
	public static String resolveUrl(String url){
		if (url != null && url.startsWith("/")) {
			return baseUrl + url;
		}
		return url;
	}
}
