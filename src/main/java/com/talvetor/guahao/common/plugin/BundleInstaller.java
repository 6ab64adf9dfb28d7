/*
 * Copies the BarcodeScanner.apk asset into the app's private files directory and installs it as a
 * plugin bundle through the framework's BundleControl service. With forceInstall true, which is
 * the default, each call overwrites the copy and installs again. Otherwise it installs only when
 * no copy exists yet.
 */
package com.talvetor.guahao.common.plugin;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apkplug.Bundle.BundleControl;
import org.apkplug.Bundle.OSGIServiceAgent;
import org.apkplug.Bundle.installCallback;
import org.osgi.framework.BundleContext;

public class BundleInstaller {
    public boolean forceInstall = true;

    OSGIServiceAgent<BundleControl> bundleAgent = null;

    public BundleInstaller(BundleContext bundleContext) {
        // The service agent is bound to the context given here. installBundle passes its own
        // context argument on to install.
        bundleAgent = new OSGIServiceAgent<>(bundleContext, BundleControl.class);
    }

    private void installBundle(BundleContext bundleContext, String jar,
            installCallback callback, int startlevel, boolean start) {
        bundleAgent.getService().install(bundleContext, jar, callback,
                startlevel, start);
    }

    /**
     * I/O and other failures are printed and not rethrown. The callback is only handed to install,
     * so if the copy fails the callback is never called.
     */
    public void installFromAssets(Context context, BundleContext bundleContext,
            installCallback callback) {
        try {
            // 把assets中的文件拷贝到手机,然后进行安装
            InputStream input = context.getAssets().open("BarcodeScanner.apk");
            File newJar = new File(context.getFilesDir(), "BarcodeScanner.apk");
            if (forceInstall) {
                copyStream(input, newJar);
                // The absolute path becomes a file: URL. The bundle is installed at start level 2
                // with the start flag set.
                installBundle(bundleContext,
                        "file:" + newJar.getAbsolutePath(), callback, 2, true);
            } else {
                if (!newJar.exists()) {
                    copyStream(input, newJar);
                    installBundle(bundleContext, "file:"
                            + newJar.getAbsolutePath(), callback, 2, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the whole input into dst in 4096-byte chunks, replacing any existing file. Both
     * streams are closed even when a read or write fails.
     */
    private void copyStream(InputStream input, File dst) throws IOException {
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(dst), 4096);
            byte[] buffer = new byte[4096];
            int len = 0;

            while ((len = input.read(buffer)) != -1)
                output.write(buffer, 0, len);

        } finally {
            if (input != null)
                input.close();
            if (output != null)
                output.close();
        }
    }

}
