// Plain stand-in for apkplug's service lookup helper (org.apkplug.Bundle.OSGIServiceAgent), written from its caller
// common.plugin.BundleInstaller: finds the service registered under the given interface in the OSGi context.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class OSGIServiceAgent<T> {

    private final BundleContext context;
    private final Class<T> type;

    public OSGIServiceAgent(BundleContext context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    /** The service, or null when none is registered. */
    public T getService() {
        ServiceReference<T> reference = context.getServiceReference(type);
        return reference == null ? null : context.getService(reference);
    }
}
