/*
 * Keeps the one plugin framework instance in a static field and looks up the bundle whose symbolic
 * name is BarcodeScanner. The framework is started on a background thread by startFramework.
 * getFramework returns null until that thread has finished, so startFramework must run and
 * complete before launchPlugin or findBarcodeScannerBundle is called.
 */
package com.talvetor.guahao.common.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class BarCodeScanner {
	static FrameworkInstance framework;

	/**
	 * The activity argument is not used.
	 */
	public static BundleContext getBundleContext(Activity activity) {
		return getFramework().getSystemBundleContext();
	}
	
	public static Bundle findBarcodeScannerBundle(Activity activity) {
		for (Bundle bundle : getBundleContext(activity).getBundles()) {
				  
			if (bundle.getSymbolicName().equals("BarcodeScanner")){
				return bundle;
			}
		}
		// Reached when no installed bundle has that symbolic name.
		return null;		
	}

    public static void launchPlugin(Activity activity) {

	    new PluginUpdateTask(activity).execute();

	}

	public static FrameworkInstance getFramework() {
		return framework;
	}
	
	public static void startFramework(Context context) {
		Log.d("PluginManager","init start.");
		// start() returns at once, so "init end." is logged before the framework may be ready.
		new PluginStarter(context).start();
		Log.d("PluginManager","init end.");
	}
}
