/*
 * Receives binder calls for the remote control service and routes each transaction code to
 * RcuService or its state store. Codes 2 and 3 register and unregister client callbacks, codes 4
 * and 7 trigger work, and codes 5 and 6 write the current remote states into the reply. The state
 * store and the injector are read from the service at call time, so a call that arrives before the
 * service sets them fails instead of replying.
 */
package rcu;

import aidl.CallbackProxy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.callbacks.MultiBodySuspendLambda;
import checks.NullChecks;
import collections.Sizes;

import com.dalrera.androidtv.remote.app.service.RcuService;
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject;
import com.google.android.gms.internal.measurement.L1_2;

import remote.di.AppModule;
import firmware.FirmwareUpdateContract;
import scopes.Launcher;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

// Binder stub for the IRemoteControlService AIDL interface.
public final class RcuServiceStub extends Binder implements IInterface {
    public final RcuService service;

    public RcuServiceStub(RcuService service) {
        super();
        this.service = service;
        // Attaching the descriptor lets queryLocalInterface in the same process return this object
        // instead of a proxy.
        this.attachInterface(this, "com.dalrera.androidtv.remote.common.aidl.IRemoteControlService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF are the platform's user call range, so their data must start
        // with this interface token; enforceInterface throws a SecurityException when it does not
        // match.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.dalrera.androidtv.remote.common.aidl.IRemoteControlService");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered after the chain by
        // writing the descriptor string.
        if (code != 1598968902) {
            if (code == 1) {
                // Code 1 is accepted with no action and an empty reply.
                return true;
            } else if (code == 2) {
                CallbackProxy callback2;
                // A binder from this process that already is a CallbackProxy is reused, and any
                // other binder is wrapped in a new proxy; a null binder leaves the callback null
                // for checkParameter.
                IBinder binder = data.readStrongBinder();
                if (binder == null) {
                    callback2 = null;
                } else {
                    IInterface localInterface3 = binder.queryLocalInterface("com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback");
                    if (localInterface3 != null && (localInterface3 instanceof CallbackProxy)) {
                        callback2 = (CallbackProxy) localInterface3;
                    } else {
                        callback2 = new CallbackProxy();
                        callback2.binder = binder;
                    }
                }
                NullChecks.checkParameter(callback2, "callbackToRegister");
                RcuService service2 = this.service;
                // Registering and reading the count under one lock means only the call that brings
                // the count to 1 starts the observers, so concurrent first registrations cannot
                // start them twice.
                synchronized (service2.callbacks) {
                    service2.callbacks.register(callback2);
                    if (service2.callbacks.getRegisteredCallbackCount() == 1) {
                        RcuService.startObservers(service2);
                    }
                }
                return true;
            } else if (code == 3) {
                CallbackProxy callback;
                IBinder binder2 = data.readStrongBinder();
                if (binder2 == null) {
                    callback = null;
                } else {
                    IInterface localInterface4 = binder2.queryLocalInterface("com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback");
                    if (localInterface4 != null && (localInterface4 instanceof CallbackProxy)) {
                        callback = (CallbackProxy) localInterface4;
                    } else {
                        callback = new CallbackProxy();
                        callback.binder = binder2;
                    }
                }
                NullChecks.checkParameter(callback, "callbackToRegister");
                RcuService service3 = this.service;
                synchronized (service3.callbacks) {
                    // The callback comes from the same unwrapping as in code 2, so a remote
                    // client's callback arrives as a new proxy around its binder; matching it to
                    // the registered one is up to callbacks.unregister.
                    service3.callbacks.unregister(callback);
                    if (service3.callbacks.getRegisteredCallbackCount() == 0) {
                        int stable = RcuService.serviceId;
                    }
                }
                return true;
            } else if (code == 4) {
                RcuDataStore rcuDataService3 = this.service.stateRepository;
                if (rcuDataService3 != null) {
                    // The lambda, variant 7 bound to the state store, is launched in the store's
                    // scope, and the transaction returns without writing a reply.
                    Launcher.launch(
                            rcuDataService3.scope,
                            null,
                            null,
                            new MultiBodySuspendLambda(rcuDataService3, null, 7),
                            3
                    );
                    return true;
                } else {
                    NullChecks.uninitialized("rcuDataService");
                    throw null;
                }
            } else if (code == 5) {
                RcuDataStore rcuDataService4 = this.service.stateRepository;
                if (rcuDataService4 != null) {
                    Collection rcuStatesList2 = (Collection) rcuDataService4.rcuState.getValue();
                    // An empty state list is replaced with the idle default, so the reply is built
                    // from the idle state rather than from nothing.
                    if (rcuStatesList2.isEmpty()) {
                        rcuStatesList2 = L1_2.H(IdleState.Idle);
                    }
                    Iterable iterable = (Iterable) rcuStatesList2;
                    ArrayList list = new ArrayList(Sizes.sizeOr(iterable, 10));
                    for (Object obj : iterable) {
                        list.add(RcuService.toStateObject((RcuState) obj));
                    }
                    // Only the first mapped state is returned. The reply holds the no-exception
                    // header, then 1 and the parcelled object, or 0 when that object is null.
                    Parcelable stateObject = (RemoteControlUnitStateObject) CollectionsKt.firstOrNull(list);
                    reply.writeNoException();
                    if (stateObject != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
                        // return value.
                        stateObject.writeToParcel(reply, 1);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                } else {
                    NullChecks.uninitialized("rcuDataService");
                    throw null;
                }
            } else if (code == 6) {
                RcuService service4 = this.service;
                RcuDataStore rcuDataService5 = service4.stateRepository;
                if (rcuDataService5 != null) {
                    Iterable rcuStatesList3 = (Iterable) rcuDataService5.rcuState.getValue();
                    ArrayList list2 = new ArrayList(Sizes.sizeOr(rcuStatesList3, 10));
                    for (Object obj2 : rcuStatesList3) {
                        list2.add(RcuService.toStateObjectV2((RcuState) obj2));
                    }
                    reply.writeNoException();
                    int index = 0;
                    // Writes the count and then, for each element, 1 plus its parcel or 0 for
                    // null; two states give 2, 1, parcel, 1, parcel.
                    reply.writeInt(list2.size());
                    ArrayList list3 = list2;
                    int size = list3.size();
                    while (index < size) {
                        int next = index + 1;
                        Object obj3 = list3.get(index);
                        Parcelable values = (Parcelable) obj3;
                        if (values != null) {
                            reply.writeInt(1);
                            values.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        index = next;
                    }
                    return true;
                } else {
                    NullChecks.uninitialized("rcuDataService");
                    throw null;
                }
            } else if (code == 7) {
                // The int argument is read and ignored before the firmware update repository is
                // started.
                data.readInt();
                AppModule appModule = this.service.injector;
                if (appModule != null) {
                    ((FirmwareUpdateContract) appModule.firmwareUpdateRepository.getValue()).start();
                    reply.writeNoException();
                    return true;
                } else {
                    NullChecks.uninitialized("injector");
                    throw null;
                }
            } else {
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
        reply.writeString("com.dalrera.androidtv.remote.common.aidl.IRemoteControlService");
        return true;
    }
}
