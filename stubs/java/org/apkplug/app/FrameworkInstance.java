// Plain stand-in for apkplug's plug-in host (org.apkplug.app.FrameworkInstance); the apkplug framework is not
// available here. Written from its callers (common.plugin.*): the system BundleContext holds no bundles and
// offers one service, BundleControl, whose install() reports that the plug-in can't be installed (status -1,
// with the plug-in named after its file), so the scanner path ends in the app's own failure handling.
package org.apkplug.app;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apkplug.Bundle.BundleControl;
import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;

public class FrameworkInstance {

    static final int INSTALL_FAILED = -1;

    private final BundleContext systemContext;
    private final ServiceReference<?> controlReference;
    private final BundleControl control = new BundleControl() {
        public void install(BundleContext context, String location, installCallback callback, int startLevel,
                boolean start) {
            Log.w("apkplug", "plug-in host not available, can't install " + location);
            if (callback != null) {
                callback.callback(INSTALL_FAILED, failedBundle(location));
            }
        }
    };

    FrameworkInstance(Context context) {
        controlReference = proxy(ServiceReference.class, null);
        systemContext = proxy(BundleContext.class, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if (name.equals("getBundles")) {
                    return new Bundle[0];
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
