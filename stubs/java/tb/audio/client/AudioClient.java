// Plain stand-in for the conference audio engine's client (tb.audio.client.AudioClient); the engine is not
// available here. Written from its callers com.dorraria.conf.api.AudioEvent and ConfWithDataActivity: hands each
// call on to the bound IVoeRemoteService (see VoeRemoteService); with no service bound, or when a call fails,
// the int answers are -1.
package tb.audio.client;

import android.os.RemoteException;
import android.util.Log;

import tb.audio.service.IVoeRemoteService;

public class AudioClient {

    private static final String TAG = "AudioClient";

    private volatile IVoeRemoteService service;

    public void setService(IVoeRemoteService service) {
        this.service = service;
    }

    public int startPlay(int localUdpPort) {
        IVoeRemoteService s = service;
        try {
            return s == null ? -1 : s.startPlay(localUdpPort);
        } catch (RemoteException e) {
            Log.w(TAG, "startPlay", e);
            return -1;
        }
    }

    public void stopPlay(int localUdpPort) {
        IVoeRemoteService s = service;
        try {
            if (s != null) s.stopPlay(localUdpPort);
        } catch (RemoteException e) {
            Log.w(TAG, "stopPlay", e);
        }
    }

    public int startRecord(int channel, int destPort) {
        IVoeRemoteService s = service;
        try {
            return s == null ? -1 : s.startRecord(channel, destPort);
        } catch (RemoteException e) {
            Log.w(TAG, "startRecord", e);
            return -1;
        }
    }

    public void stopRecord() {
        IVoeRemoteService s = service;
        try {
            if (s != null) s.stopRecord();
        } catch (RemoteException e) {
            Log.w(TAG, "stopRecord", e);
        }
    }

    public void setProcessStatus(int type, boolean enabled) {
        IVoeRemoteService s = service;
        try {
            if (s != null) s.setProcessStatus(type, enabled);
        } catch (RemoteException e) {
            Log.w(TAG, "setProcessStatus", e);
        }
    }

    public int setVolumeScaleRatio(int localUdpPort, float ratio) {
        IVoeRemoteService s = service;
        try {
            return s == null ? -1 : s.setVolumeScaleRatio(localUdpPort, ratio);
        } catch (RemoteException e) {
            Log.w(TAG, "setVolumeScaleRatio", e);
            return -1;
        }
    }
}
