/*
 * Carries five device calls across a binder. A client turns a binder into an IDeviceService with
 * Stub.asInterface, which gives a Proxy for a remote binder. The Proxy writes the interface token
 * and arguments into a Parcel and sends them under a fixed code from 1 to 5. On the serving side
 * Stub.onTransact checks the token, calls the matching abstract method and writes the no-exception
 * header before any result. When transact returns false, a Proxy reroutes the call to the single
 * process-wide default implementation stored through setDefaultImpl, if one is set.
 */
package com.belvonor.connectTvApi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device service of the server package: serial number, firmware version and reboot. Both
 * ends of the binder must declare this same interface, with the same methods and codes.
 */
public interface IDeviceService extends IInterface {
    /**
     * This string is the interface token: every Proxy request starts with it and onTransact
     * enforces it, so both ends must use the same value.
     */
    String DESCRIPTOR = "com.belvonor.connectTvApi.aidl.IDeviceService";

    /**
     * On the wire this is an int, 1 for true and 0 for false; the receiving side reads any
     * non-zero int as true.
     */
    void setDEBUG(boolean debug) throws RemoteException;

    String getDeviceSerialNumber() throws RemoteException;

    void rebootDevice() throws RemoteException;

    void destroyObject() throws RemoteException;

    String getFirmwareVersion() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceService {
        /**
         * Proxy and onTransact both use the literal numbers 1 to 5, which match these constants in
         * order; the two ends agree only while the numbers stay the same.
         */
        static final int TRANSACTION_setDEBUG = 1;
        static final int TRANSACTION_getDeviceSerialNumber = 2;
        static final int TRANSACTION_rebootDevice = 3;
        static final int TRANSACTION_destroyObject = 4;
        static final int TRANSACTION_getFirmwareVersion = 5;

        public static IDeviceService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set once per process; the check for an existing default comes first.
         * Example: setDefaultImpl(null) returns false and leaves the slot empty, setDefaultImpl(a)
         * returns true, and any later call throws, even one passing null.
         */
        public static boolean setDefaultImpl(IDeviceService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface return
            // this object directly to callers in the same process.
            attachInterface(this, IDeviceService.DESCRIPTOR);
        }

        /**
         * An in-process binder yields the local object; any other binder gets a Proxy, and a null
         * binder gives null.
         */
        public static IDeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IDeviceService.DESCRIPTOR);
            // A local object that is not an IDeviceService is wrapped in a Proxy as well, so any
            // non-null binder yields an IDeviceService.
            if (localInterface == null || !(localInterface instanceof IDeviceService)) {
                return new Proxy(binder);
            }
            return (IDeviceService) localInterface;
        }

        /**
         * For each handled code the token is checked, the implementation is called, and the
         * exception header is written before any string, in the same order that Proxy reads them
         * back. Exceptions thrown by the implementation are not caught here.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION
            if (code == IBinder.INTERFACE_TRANSACTION) {
                // This answers the framework's descriptor query without a token check.
                reply.writeString(IDeviceService.DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface(IDeviceService.DESCRIPTOR);
                    setDEBUG(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(IDeviceService.DESCRIPTOR);
                    String serial = getDeviceSerialNumber();
                    reply.writeNoException();
                    reply.writeString(serial);
                    return true;
                case 3:
                    data.enforceInterface(IDeviceService.DESCRIPTOR);
                    rebootDevice();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(IDeviceService.DESCRIPTOR);
                    destroyObject();
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(IDeviceService.DESCRIPTOR);
                    String firmwareVersion = getFirmwareVersion();
                    reply.writeNoException();
                    reply.writeString(firmwareVersion);
                    return true;
                default:
                    // Codes outside 1 to 5 go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IDeviceService {
            /**
             * Static, so every Proxy in the process shares it; only Stub.setDefaultImpl writes it.
             */
            public static IDeviceService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDeviceService.DESCRIPTOR;
            }

            public void setDEBUG(boolean debug) throws RemoteException {
                // Both parcels are recycled in finally, whether the call returns, throws or uses
                // the default.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceService.DESCRIPTOR);
                    data.writeInt(debug ? 1 : 0);
                    // True means the server handled the code. False with no default still reads
                    // the reply, and only false with a default set sends the call, with the same
                    // argument, to that default.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDEBUG(debug);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getDeviceSerialNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceService.DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The exception header is read before the string, matching the order
                        // onTransact writes them.
                        return reply.readString();
                    }
                    // This is reached only when transact returned false and a default exists, so
                    // the value comes from that local object.
                    return Stub.getDefaultImpl().getDeviceSerialNumber();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void rebootDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceService.DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().rebootDevice();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void destroyObject() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceService.DESCRIPTOR);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().destroyObject();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getFirmwareVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceService.DESCRIPTOR);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getFirmwareVersion();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method returns null and has no side effects; asBinder returns null.
     */
    public static class Default implements IDeviceService {
        public void setDEBUG(boolean debug) throws RemoteException {
        }

        public String getDeviceSerialNumber() throws RemoteException {
            return null;
        }

        public void rebootDevice() throws RemoteException {
        }

        public void destroyObject() throws RemoteException {
        }

        public String getFirmwareVersion() throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
