/*
 * Implements ServerApi as a Guice singleton: it sends JSON or other entities by HTTP POST and
 * returns the reply as a JSONObject, downloads bitmaps, and passes token, user and city state
 * through to the GuahaoApplication's account storage. Both POST methods resolve the path through
 * ServerConfig, enforce login when asked, attach the token and client headers, require HTTP 200,
 * and parse the body as JSON. postJson also signs the body with the Security instance. One shared
 * Apache HttpClient, built in the constructor with a thread-safe connection manager, serves all
 * requests. Any failure, checked or not, is rethrown unchanged through rethrow.
 */
package com.talvetor.guahao.common.server.account;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.guahao.Security.Security;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.server.api.ServerApi;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.server.exception.LoginTokenErrorException;
import com.talvetor.guahao.common.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@Singleton
public class ServerClientImpl implements ServerApi {
	/**
	 * Guice injects this field after the constructor has run, so it is still null inside the
	 * constructor; only code run after injection may use it.
	 */
	@Inject
	private Application application;
        
	/**
	 * Created once in the constructor and shared by every request; the thread-safe connection
	 * manager lets concurrent callers use it.
	 */
	private HttpClient httpClient;
	/**
	 * Cached on first use by getAppVersion.
	 */
	private String appVersion= null;

	private Security security;

	public ServerClientImpl() {
	  
 		this.security=Security.getInstance();
		
		initHttpClient();
	}

	@Override
	public String getToken() {
	  // Reads the token from storage on each call, so a token saved by saveToken is seen by the
	  // next request.
	  return ((GuahaoApplication)application).getAccountStorage().getToken();
	}
	
	@Override
	public boolean hasToken() {
		return ((GuahaoApplication)application).getAccountStorage().getToken() != null;
	}

	@Override
	public void saveToken(String sessionKey) {
	  ((GuahaoApplication)application).getAccountStorage().saveToken(sessionKey);
	  ((GuahaoApplication)application).refreshLoginState();
	}

	@Override
	public void logout() {
	  ((GuahaoApplication)application).logout();
	}

	@Override
	public JSONObject postJson(String path, JSONObject json, boolean needToken) {
		try {
			HttpPost post = new HttpPost(ServerConfig.resolveUrl(path));
			
			// Checked before any network work, so a request that needs a login fails quickly with
			// LoginTokenErrorException.
			if (needToken && getToken() == null) {
			  throw new LoginTokenErrorException("请先登录账号");
			}

			if (getToken() != null) {
				post.setHeader("authentication", getToken());
			}
			post.setHeader("User-Agent", "android");
			post.setHeader("version", getAppVersion());
			post.setHeader("appid", "p_android_hehealth");
			post.setHeader("version-type", "patient");

			// The signature covers json.toString(), and the body below is built from the same
			// call, so the signed text matches the sent text as long as json is not changed in
			// between.
			signRequest(post, json);

			post.setHeader("Content-Type", "application/json");
			post.setEntity(new StringEntity(json.toString(), "utf-8"));

			if (ServerConfig.enabled) {
				Log.d("ServerClientImpl", "url-->" + ServerConfig.resolveUrl(path));
				Log.d("ServerClientImpl", "requst-->" + EntityUtils.toString(post.getEntity()));
			}

			HttpResponse response = httpClient.execute(post);

			// The body is read before the status check so that a failed reply's text can go into
			// the exception message.
			String responseBody = EntityUtils.toString(response.getEntity());

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				throw new ClientProtocolException("Server service is down, status code is:" 
						+ statusCode + " Message is: " + responseBody);
			}

			if(ServerConfig.enabled) {
				Log.d("ServerClientImpl", "response-->(url:" + path + "):" + responseBody);
			}

			JSONObject jsonObject = new JSONObject(responseBody);
			return jsonObject;
		} catch (Throwable e) {
		  // Declared as a return only so the compiler sees that this path ends; rethrow never
		  // returns and throws e unchanged.
		  throw rethrow(e);
		}
	}

	// Signs the JSON body with the current token and sends it as the "sign" header.
	private void signRequest(HttpPost post, JSONObject jsonObject) {
		// The token may be null when the caller did not need a login; it is passed to sign as is.
		String sess = getToken();
		StringBuilder bd = new StringBuilder();
		
		String sign=security.sign(sess, jsonObject.toString());
				
		if (sign != null) {
			// Line breaks are stripped because HTTP header values cannot contain them; no sign
			// header is sent when sign returns null.
			post.setHeader("sign", sign.replace("\n", ""));
		}
	}

	private void initHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// The client sends "Expect: 100-continue" and waits for the server's go-ahead before
		// sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, "Android");

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// Registers http on port 80 and https on port 443; URLs given by ServerConfig must use one
		// of these schemes.
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);
		// Timeout in milliseconds until a connection is established.
		httpClient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);  
		// Timeout reading response from server.
		httpClient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, 60000); 
	}

	@Override
	public Bitmap downloadBitmap(String url) throws IOException {
		if (ServerConfig.enabled)
			Log.d("ServerClientImpl", "getBitmap:" + url);
		URL aUrl = new URL(ServerConfig.resolveUrl(url));
		URLConnection conn = aUrl.openConnection();
		// Only the connect timeout is set, at 60 seconds. BitmapFactory returns null when the
		// stream is not a decodable image, and the caller gets that null.
		conn.setConnectTimeout(60000);
		conn.connect();
		InputStream is = conn.getInputStream();
		try {
			BufferedInputStream bis = new BufferedInputStream(is);
			Bitmap bm = BitmapFactory.decodeStream(bis);
			return bm;
		} finally {
			// Closing the underlying stream in finally releases it whether decoding succeeds or
			// throws.
			is.close();
		}
	}

	@Override
	public void saveUserId(String userId) {
	  ((GuahaoApplication) application).getAccountStorage().saveUserId(userId);
	}

	@Override
	public String getUserId() {
	  return ((GuahaoApplication) application).getAccountStorage().getUserId();
	}

	@Override
	public void refreshState() {
	  ((GuahaoApplication) application).refreshLoginState();
	}

	@Override
	public CityEntity getCurrentCity() {
		return ((GuahaoApplication)application).getAccountStorage().getCity();
	}


	public String getAppVersion()
	{
			// Computed once and then cached. If the package lookup fails, the value stays null and
			// the lookup is tried again on the next call.
			if(this.appVersion== null) {
				try {
		PackageInfo pi=application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
				appVersion = extractVersionNumber(pi.versionName);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
			}
		  }
		return this.appVersion;
	}

	// Keeps only the digits and the first dot of the version name.
	private String extractVersionNumber(String versionString) {
		// For example, "2.3.1-beta" gives "2.31": the first dot is kept, later dots are dropped,
		// and letters and dashes are skipped.
		StringBuilder versionNumber = new StringBuilder("");
		boolean isInBeta = false;
		for(char c:versionString.toCharArray()) {
			if(c=='.') {
				if(!isInBeta) {
				  versionNumber.append(c);
				  isInBeta=true;
				}
			} else if(c>='0' && c<='9') {
				versionNumber.append(c);
			}
		}
		return versionNumber.toString();
	}

	@Override
	public JSONObject postEntity(String path, HttpEntity entity, boolean needToken) {
		try {
			HttpPost post = new HttpPost(ServerConfig.resolveUrl(path));
			
			if (needToken && getToken() == null) {		  
			  throw new LoginTokenErrorException("用户未登录");
			}

			if (getToken() != null) {
				post.setHeader("authentication", getToken());
			}
			post.setHeader("User-Agent", "android");
			post.setHeader("os-version", Build.VERSION.RELEASE);
			post.setHeader("version", getAppVersion());
			post.setHeader("appid", "p_android_hehealth");
			post.setHeader("version-type", "patient");
			
			
			// Only string entities are marked as JSON; other entity types keep the content type
			// they carry themselves.
			if(entity instanceof StringEntity)
			  post.setHeader("Content-Type", "application/json");
			
			post.setEntity(entity);

			// Request logging is limited to string entities.
			if(entity instanceof StringEntity)
			  LogUtils.logDebug("ServerClientImpl", "requst-->" + path + EntityUtils.toString(post.getEntity()));
			

			HttpResponse response = httpClient.execute(post);

			String responseBody = EntityUtils.toString(response.getEntity());

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
			  throw new ClientProtocolException("Server service is down, status code is:" 
			      + statusCode + " Message is: " + responseBody);
			}

			LogUtils.logDebug("ServerClientImpl", "response-->" + responseBody);

			JSONObject jsonObject = new JSONObject(responseBody);
			return jsonObject;
		} catch (Throwable e) {
		  throw rethrow(e);
		}
	}
	
	@Override
	public void saveUserName(String userName) {
	  ((GuahaoApplication)application).getAccountStorage().saveUserName(userName);
	}
	
	@Override
	public String getUserName() {
	  return ((GuahaoApplication)application).getAccountStorage().getUserName();
	}

        /**
         * Because of type erasure, the cast to T does nothing at runtime, so any Throwable,
         * checked or not, leaves here unwrapped without the caller declaring it.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T 
        {
            throw (T)ex;
        }
}
