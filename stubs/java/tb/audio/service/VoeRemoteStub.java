// Plain stand-in for the conference audio engine's binder stub (tb.audio.service), written from its callers
// com.dorraria.conf.api.AudioEvent and VoeRemoteService: the binder the service hands out, and asInterface() to
// turn the bound IBinder back into the interface. The stand-in service runs in the app's process, so the
// binder is always the local object.
package tb.audio.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class VoeRemoteStub extends Binder implements IVoeRemoteService {

    static final String DESCRIPTOR = "tb.audio.service.IVoeRemoteService";

    public VoeRemoteStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IVoeRemoteService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IVoeRemoteService ? (IVoeRemoteService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
