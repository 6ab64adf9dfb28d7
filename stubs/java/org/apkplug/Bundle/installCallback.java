// Plain stand-in for apkplug's install callback (org.apkplug.Bundle.installCallback), written from its caller
// common.plugin.InstallCallbackLogger. The status codes it reads: 7 installed, 5 updated, 3 same version,
// 1 already newest, anything else failed.
package org.apkplug.Bundle;

import org.osgi.framework.Bundle;

public interface installCallback {
    void callback(int status, Bundle bundle);
}
