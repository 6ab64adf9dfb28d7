/*
 * A background task that installs the bundled scanner plugin, then on the UI thread dismisses the
 * spinner and opens the plugin's first declared activity. call() runs installPlugin off the main
 * thread. onSuccess hands over to onPluginInstalled, which calls BaseAsyncTask.onSuccess before
 * launching.
 */
package com.talvetor.guahao.common.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.talvetor.guahao.common.base.BaseAsyncTask;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class PluginUpdateTask extends BaseAsyncTask<Void> {

    protected PluginUpdateTask(Activity context) {
        super(context);
    }

	@Override
	public Void call() {
	  return installPlugin();
	}

    @Override
    protected void onSuccess(Void t) throws PackageManager.NameNotFoundException {
		onPluginInstalled(t);
    }

	   
    public Void installPlugin() {

        // Needs the framework started by BarCodeScanner.startFramework, since getFramework is null
        // until then.
        BundleContext bundleContext = BarCodeScanner.getFramework().getSystemBundleContext();

        BundleInstaller installer = new BundleInstaller(bundleContext);

        // The application context is used to open the asset and to find the files directory.
        installer.installFromAssets(context.getApplicationContext(), bundleContext, new InstallCallbackLogger(this));

        return null;
    }


   protected void onPluginInstalled(Void called) throws PackageManager.NameNotFoundException {
		// Dismisses the spinner before the plugin activity opens.
		super.onSuccess(called);		
		
		launchPluginActivity();

	}
	private void launchPluginActivity(){
		 Activity activity = (Activity) this.context ;
		 
		 Bundle bundle = BarCodeScanner.findBarcodeScannerBundle(activity);
  		 if (bundle.getHeaders().get("Bundle-Activity") != null) { 			
 		      Intent intent = new Intent();
 		      
 		      // The Bundle-Activity header can list several class names separated by commas. Only
 		      // the first is launched, with request code 1.
 		      intent.setClassName(activity, bundle.getHeaders().get("Bundle-Activity").split(",")[0]);
  			  activity.startActivityForResult(intent, 1); 
  		 }else{
 			 Toast.makeText(this.context, "该插件没有配置BundleActivity", Toast.LENGTH_SHORT).show();
  		 }
	}
	
}
