/*
 * Pairs an IBinder with a descriptor string and exposes it as an IInterface whose asBinder returns
 * that same binder.
 */
package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderProxy implements IInterface {
    public final IBinder binder;

    public final String descriptor;

    public RemoteBinderProxy(IBinder binder, String fqdn) {
        this.binder = binder;
        this.descriptor = fqdn;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
