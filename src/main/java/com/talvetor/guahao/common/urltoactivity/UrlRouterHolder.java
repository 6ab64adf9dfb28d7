/*
 * Process-wide router that combines a route table from bundled assets with one from a downloaded
 * config file. init builds the single instance, and its constructor starts a background load;
 * until that load finishes, the local router is empty. loadAll reads the assets into localRouter,
 * downloads the remote file into the cache, then reads the cache into remoteRouter. Lookups use
 * the local result and, once a remote table exists, also require the remote table to handle the
 * URL.
 */
package com.talvetor.guahao.common.urltoactivity;

import android.content.Context;
import android.content.Intent;

import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class UrlRouterHolder implements UrlRouter {
	private static UrlRouterHolder instance = null;

	public static void init(Context context) {
		instance = new UrlRouterHolder(context);
	}

	public static UrlRouterHolder getInstance() {
		return instance;
	}

	private final Context context;

	/**
	 * These fields are volatile because the background load replaces the routers while other
	 * threads read them; each method reads a field once into a local variable so that its checks
	 * use a single snapshot.
	 */
	private volatile UrlRouter localRouter;
	private volatile UrlRouter remoteRouter;

	private UrlRouterHolder(Context context) {
		this.context = context;
		localRouter = new UrlRouterImpl(context);
		new ConfigLoadTask(this, context).execute();
	}

	@Override
	public Intent getIntent(Context context, String url) throws NoMatchException {
		UrlRouter local = localRouter;
		Intent result = local.getIntent(context, url);
		if (result == null) {
			return null;
		}
		UrlRouter remote = remoteRouter;
		if (remote != null && !remote.canHandle(url)) {
			return null;
		}
		return result;
	}

	@Override
	public boolean canHandle(String url) {
		UrlRouter local = localRouter;
		if (!local.canHandle(url)) {
			return false;
		}
		UrlRouter remote = remoteRouter;
		if (remote != null && !remote.canHandle(url)) {
			return false;
		}
		return true;
	}

	@Override
	public void addUrl(UrlMapping mapping) {
		// Routes come only from loadAll, so adding a single mapping always throws.
		throw new RuntimeException("invalid method");
	}

	@Override
	public void clear() {
		localRouter.clear();
		UrlRouter remote = remoteRouter;
		if (remote != null) {
			remote.clear();
		}
	}

	/**
	 * The order matters: the cache is read after the download, so remoteRouter gets the fresh
	 * file, or the earlier cached copy when the download fails.
	 */
	final void loadAll() {
		loadFromAssets();
		downloadRemote();
		loadFromCache();
	}

	private void loadFromCache() {
		File cache = new File(context.getCacheDir(), "urltoactivity.xml");
		if (cache.exists()) {
			try {
				UrlRouterImpl router = new UrlRouterImpl(context);
				InputStream is = new FileInputStream(cache);
				UrlXmlParser parser = new UrlXmlParser();
				List<UrlMapping> list = parser.parse2(is);
				if (list != null) {
					router.clear();
					for (UrlMapping u : list) {
						router.addUrl(u);
					}
				}
				is.close();
				remoteRouter = router;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes to a .tmp file in 10 KB chunks and renames it over the cache only after the whole
	 * body has been copied, so a failed download leaves the old cache in place.
	 */
	private void downloadRemote() {
		File tmp = new File(context.getCacheDir(), "urltoactivity.xml.tmp");
		if (tmp.exists()) {
			tmp.delete();
		}
		HttpURLConnection conn = null;
		try {
			URL url = new URL(
					ServerConfig
							.resolveUrl("/portal_upload/app_h5_config/android/urltoactivity.xml"));
			conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			byte[] buf = new byte[10 * 1024];
			int count;
			while ((count = is.read(buf)) != -1) {
				os.write(buf, 0, count);
			}
			os.close();
			is.close();
			tmp.renameTo(new File(context.getCacheDir(), "urltoactivity.xml"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Builds a fresh router and swaps it in only after parsing succeeds; on any exception,
	 * localRouter keeps its previous table.
	 */
	private void loadFromAssets() {
		try {
			UrlRouterImpl router = new UrlRouterImpl(context);
			InputStream is = context.getAssets().open("urltoactivity.xml");
			UrlXmlParser parser = new UrlXmlParser();
			List<UrlMapping> list = parser.parse2(is);
			if (list != null) {
				router.clear();
				for (UrlMapping u : list) {
					router.addUrl(u);
				}
			}
			is.close();
			localRouter = router;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
