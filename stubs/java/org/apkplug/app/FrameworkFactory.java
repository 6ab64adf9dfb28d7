// Plain stand-in for apkplug's plug-in framework factory (org.apkplug.app.FrameworkFactory); the apkplug host is
// not available here. Written from its caller common.plugin.PluginStarter: start() gives the stand-in host
// (FrameworkInstance), which installs no plug-in.
package org.apkplug.app;

import android.content.Context;

import java.util.List;

import org.osgi.framework.BundleActivator;

public class FrameworkFactory {

    private static final FrameworkFactory instance = new FrameworkFactory();

    public static FrameworkFactory getInstance() {
        return instance;
    }

    /** Starts the host; the given activators (may be null) are started with its system context. */
    public FrameworkInstance start(List<BundleActivator> activators, Context context) throws Exception {
        FrameworkInstance framework = new FrameworkInstance(context);
        if (activators != null) {
            for (BundleActivator activator : activators) {
                activator.start(framework.getSystemBundleContext());
            }
        }
        return framework;
    }
}
