// Plain stand-in for the conference audio engine's service (tb.audio.service.VoeRemoteService); the native voice
// engine behind it is not available here. Written from its caller com.dorraria.conf.api.AudioEvent, which binds
// it: it accepts every call and keeps what was asked (which ports play, whether the microphone records to which
// port, the processing switches, the volume ratios), answering success; no sound is played or captured.
package tb.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VoeRemoteService extends Service {

    private static final String TAG = "VoeRemoteService";

    final Set<Integer> playingPorts = new HashSet<Integer>();
    final Map<Integer, Float> volumeRatios = new HashMap<Integer, Float>();
    final Map<Integer, Boolean> processStatus = new HashMap<Integer, Boolean>();
    int recordPort = -1;

    private final VoeRemoteStub binder = new VoeRemoteStub() {
        public synchronized int startPlay(int localUdpPort) {
            Log.d(TAG, "startPlay " + localUdpPort);
            playingPorts.add(localUdpPort);
            return 0;
        }

        public synchronized void stopPlay(int localUdpPort) {
            Log.d(TAG, "stopPlay " + localUdpPort);
            playingPorts.remove(localUdpPort);
            volumeRatios.remove(localUdpPort);
        }

        public synchronized int startRecord(int channel, int destPort) {
            Log.d(TAG, "startRecord " + channel + " -> " + destPort);
            recordPort = destPort;
            return 0;
        }

        public synchronized void stopRecord() {
            Log.d(TAG, "stopRecord");
            recordPort = -1;
        }

        public synchronized void setProcessStatus(int type, boolean enabled) {
            processStatus.put(type, enabled);
        }

        public synchronized int setVolumeScaleRatio(int localUdpPort, float ratio) {
            volumeRatios.put(localUdpPort, ratio);
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
