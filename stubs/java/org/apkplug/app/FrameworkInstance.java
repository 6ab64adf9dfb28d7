// Plain stand-in for apkplug's plug-in host (org.apkplug.app.FrameworkInstance); the apkplug framework is not
// available here. Written from its callers (common.plugin.*): the system BundleContext offers one service,
// BundleControl, whose install() reads the plug-in file's OSGi headers (a manifest: Bundle-SymbolicName,
// Bundle-Activity, ...; the app's placeholder assets/BarcodeScanner.apk holds just those) and keeps the plug-in as
// an installed bundle that getBundles() lists (status 7, installed; one of the same name is replaced). Its
// code is not loaded: the Bundle-Activity it names must be an activity of the app (the scanner stand-in
// stubs.scanner.BarcodeScannerActivity). A file that can't be read is reported not installed (status -1, named
// after the file).
package org.apkplug.app;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Manifest;

import org.apkplug.Bundle.BundleControl;
import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;

public class FrameworkInstance {

    static final int INSTALL_FAILED = -1;
    static final int INSTALLED = 7;

    private final BundleContext systemContext;
    private final ServiceReference<?> controlReference;
    private final Map<String, Bundle> bundles = new LinkedHashMap<String, Bundle>();
    private final BundleControl control = new BundleControl() {
        public void install(BundleContext context, String location, installCallback callback, int startLevel,
                boolean start) {
            Hashtable<String, String> headers = new Hashtable<String, String>();
            try {
                InputStream in = new FileInputStream(location.replaceFirst("^file:", ""));
                for (Map.Entry<Object, Object> e : new Manifest(in).getMainAttributes().entrySet()) {
                    headers.put(e.getKey().toString(), e.getValue().toString());
                }
                in.close();
            } catch (IOException e) {
                Log.w("apkplug", "can't read plug-in " + location, e);
            }
            Bundle bundle = headers.containsKey("Bundle-SymbolicName") ? installedBundle(location, headers) : null;
            if (bundle != null) {
                synchronized (bundles) {
                    bundles.put(headers.get("Bundle-SymbolicName"), bundle);
                }
            }
            if (callback != null) {
                callback.callback(bundle != null ? INSTALLED : INSTALL_FAILED, bundle != null ? bundle : failedBundle(location));
            }
        }
    };

    FrameworkInstance(Context context) {
        controlReference = proxy(ServiceReference.class, null);
        systemContext = proxy(BundleContext.class, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if (name.equals("getBundles")) {
                    synchronized (bundles) {
                        return bundles.values().toArray(new Bundle[bundles.size()]);
                    }
                }
                if (name.equals("getServiceReference")) {
                    Object key = args[0];
                    boolean isControl = key == BundleControl.class || BundleControl.class.getName().equals(key);
                    return isControl ? controlReference : null;
                }
                if (name.equals("getService")) {
                    return args[0] == controlReference ? control : null;
                }
                if (name.equals("installBundle")) {
                    throw new BundleException("plug-in host not available");
                }
                return null;
            }
        });
    }

    public BundleContext getSystemBundleContext() {
        return systemContext;
    }

    public void stop() throws BundleException {
    }

    /** An installed plug-in: its headers, state ACTIVE; start() and stop() change nothing (its code is not run). */
    private static Bundle installedBundle(final String location, final Hashtable<String, String> headers) {
        return proxy(Bundle.class, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) {
                String m = method.getName();
                if (m.equals("getSymbolicName")) return headers.get("Bundle-SymbolicName");
                if (m.equals("getHeaders")) return headers;
                if (m.equals("getLocation")) return location;
                if (m.equals("getState")) return Bundle.ACTIVE;
                return null;
            }
        });
    }

    /** The plug-in that could not be installed: named after its file, state UNINSTALLED. */
    private static Bundle failedBundle(final String location) {
        String file = location.substring(location.lastIndexOf('/') + 1);
        final String name = file.endsWith(".apk") ? file.substring(0, file.length() - 4) : file;
        return proxy(Bundle.class, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) {
                String m = method.getName();
                if (m.equals("getSymbolicName")) return name;
                if (m.equals("getLocation")) return location;
                if (m.equals("getState")) return Bundle.UNINSTALLED;
                if (m.equals("getBundleId")) return -1L;
                return null;
            }
        });
    }

    /** An object of the interface whose methods go to the handler (null: all answer null); Object's own methods
     *  keep their identity meaning. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, final InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(FrameworkInstance.class.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                        String m = method.getName();
                        if (m.equals("equals")) return self == args[0];
                        if (m.equals("hashCode")) return System.identityHashCode(self);
                        if (m.equals("toString")) return "apkplug stand-in " + method.getDeclaringClass().getSimpleName();
                        Object result = handler == null ? null : handler.invoke(self, method, args);
                        if (result == null && method.getReturnType() == boolean.class) return false;
                        if (result == null && method.getReturnType() == int.class) return 0;
                        if (result == null && method.getReturnType() == long.class) return 0L;
                        return result;
                    }
                });
    }
}
