// Robolectric shadow of com.tb.network.NetWorkMgr's static initialiser, which loads the conference's native
// network library (network-shared, not available here); the stand-in engine needs none, so the block is skipped.
package stubs.conf;

import com.tb.network.NetWorkMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NetWorkMgr.class)
public class ShadowNetWorkMgr {

    /**
     * Static fields assigned there keep their defaults.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
