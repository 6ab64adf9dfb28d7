// Robolectric shadow of com.tb.conf.api.TBConfMgr's static initialiser: it loads the conference engine's twelve
// native libraries (armeabi-v7a builds not available here); the stand-in engine (ShadowTBConfModule +
// FakeConfEngine) needs none of them, so the block is skipped. The class itself runs unchanged.
package stubs.conf;

import com.tb.conf.api.TBConfMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TBConfMgr.class)
public class ShadowTBConfMgr {

    /**
     * This empty body replaces TBConfMgr's whole static initialiser, so any static field assigned
     * there keeps its default value of null, zero or false.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
