// Plain stand-in for the conference audio engine's service interface (tb.audio.service), which is not available
// here (it fronted a native voice engine). Written from its callers com.dorraria.conf.api.AudioEvent and
// tb.audio.client.AudioClient: the calls the conference makes on the engine. Ports are local UDP ports; int
// answers are 0 for success.
package tb.audio.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVoeRemoteService extends IInterface {
    int startPlay(int localUdpPort) throws RemoteException;

    void stopPlay(int localUdpPort) throws RemoteException;

    int startRecord(int channel, int destPort) throws RemoteException;

    void stopRecord() throws RemoteException;

    void setProcessStatus(int type, boolean enabled) throws RemoteException;

    int setVolumeScaleRatio(int localUdpPort, float ratio) throws RemoteException;
}
