/*
 * A thread that starts the plugin framework with the given context and publishes it in
 * BarCodeScanner.framework. If start throws, the error is printed and the field keeps its earlier
 * value.
 */
package com.talvetor.guahao.common.plugin;

import android.content.Context;

import org.apkplug.app.FrameworkFactory;

final class PluginStarter extends Thread {

	final Context appContext;

	PluginStarter(Context context) {
	    appContext = context;
	}

	@Override
	public void run() {
		try {
			BarCodeScanner.framework = FrameworkFactory.getInstance().start(null, appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
