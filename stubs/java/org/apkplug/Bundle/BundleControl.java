// Plain stand-in for apkplug's bundle-installing service interface (org.apkplug.Bundle.BundleControl), written
// from its caller common.plugin.BundleInstaller. The stand-in host's implementation is in FrameworkInstance.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;

public interface BundleControl {
    void install(BundleContext context, String location, installCallback callback, int startLevel, boolean start);
}
