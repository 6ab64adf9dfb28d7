// Set-up for running the video conference under Robolectric with the engine stand-in (FakeConfEngine behind
// ShadowTBConfModule): what a phone has and the Robolectric host lacks, as the conference code expects it -
// the process name (ConfWithDataActivity builds its log directory from it), mounted external storage
// (ConfJoinEvent refuses the join with -4 otherwise), the tb.audio service answering its bind (AudioEvent), and
// a Wi-Fi connection (LockActivity asks before using mobile data). Tests and the start runner call prepare() before
// starting the screens, in a run that lists ShadowTBConfMgr, ShadowNetWorkMgr and ShadowTBConfModule as shadows.
package stubs.conf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import tb.audio.service.VoeRemoteService;

public final class ConfStandIn {

    private ConfStandIn() {
    }

    /** A fresh engine and a phone-like environment for the conference; returns the engine for scripting. */
    public static FakeConfEngine prepare(Application app) {
        FakeConfEngine engine = FakeConfEngine.reset();
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoeRemoteService audio = Robolectric.setupService(VoeRemoteService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoeRemoteService.class),
                audio.onBind(null));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return engine;
    }
}
