/*
 * Defines a Binder IPC contract for reading Wi-Fi state (connected, enabled, SSID, signal
 * strength), switching Wi-Fi on or off, tearing the service object down and getting or setting a
 * debug flag. A service extends Stub and implements the methods, and onTransact turns each
 * incoming code into a call on that implementation. A client gets an instance from
 * Stub.asInterface, which returns the local object when caller and service share a process and
 * otherwise wraps the binder in a Proxy. The Proxy writes the interface token and any argument,
 * makes a blocking transact, and reads the reply in the order the stub wrote it. When transact
 * returns false, Proxy delegates to the process-wide default set once through setDefaultImpl, and
 * Default supplies a do-nothing implementation.
 */
package com.belvonor.connectTvApi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWifiService extends IInterface {
    /**
     * Every Proxy call writes this string as the interface token, and enforceInterface on the stub
     * side checks it, so both ends must carry the same value or the call fails.
     */
    String DESCRIPTOR = "com.belvonor.connectTvApi.aidl.IWifiService";

    void destroyObject() throws RemoteException;

    boolean getDEBUG() throws RemoteException;

    int getWiFiRSSI() throws RemoteException;

    String getWiFiSSID() throws RemoteException;

    boolean isWifiConnected() throws RemoteException;

    boolean isWifiEnabled() throws RemoteException;

    void setDEBUG(boolean debug) throws RemoteException;

    boolean setWiFiEnabled(boolean enabled) throws RemoteException;

    public static abstract class Stub extends Binder implements IWifiService {
        /**
         * These codes must match the literal numbers used in the onTransact cases and in each
         * Proxy transact call, so renumbering one of them means changing all three places to keep
         * client and service in step.
         */
        static final int TRANSACTION_destroyObject = 6;
        static final int TRANSACTION_getDEBUG = 8;
        static final int TRANSACTION_getWiFiRSSI = 4;
        static final int TRANSACTION_getWiFiSSID = 3;
        static final int TRANSACTION_isWifiConnected = 1;
        static final int TRANSACTION_isWifiEnabled = 2;
        static final int TRANSACTION_setDEBUG = 7;
        static final int TRANSACTION_setWiFiEnabled = 5;

        /**
         * Returns the fallback Proxy uses when transact reports a call as unhandled; it stays null
         * until setDefaultImpl succeeds.
         */
        public static IWifiService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Sets the slot only once: after a successful call, any later call throws
         * IllegalStateException, while passing null returns false and leaves the slot empty for a
         * later attempt.
         */
        public static boolean setDefaultImpl(IWifiService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * The stub is its own binder, which is why asInterface can hand it back without building a
         * proxy.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find this
         * object for callers in the same process.
         */
        public Stub() {
            attachInterface(this, IWifiService.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IWifiService is returned
         * as is, so calls skip parceling. Any other binder gets a new Proxy on each call.
         */
        public static IWifiService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IWifiService.DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWifiService)) {
                return new Proxy(binder);
            }
            return (IWifiService) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IWifiService.DESCRIPTOR);
                return true;
            }
            // Each case checks the token, calls the implementation, and writes the no-exception
            // marker before any result, because Proxy calls readException first and then reads the
            // value; both sides must keep this order.
            switch (code) {
                case 1:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    boolean isWifiConnected = isWifiConnected();
                    reply.writeNoException();
                    // Booleans travel as ints: true becomes 1 and false becomes 0, and Proxy
                    // treats any non-zero value as true.
                    reply.writeInt(isWifiConnected ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    boolean isWifiEnabled = isWifiEnabled();
                    reply.writeNoException();
                    reply.writeInt(isWifiEnabled ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    String wiFiSSID = getWiFiSSID();
                    reply.writeNoException();
                    // A null SSID is written as a null string, and Proxy's readString returns it
                    // to the caller as null.
                    reply.writeString(wiFiSSID);
                    return true;
                case 4:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    int wiFiRSSI = getWiFiRSSI();
                    reply.writeNoException();
                    reply.writeInt(wiFiRSSI);
                    return true;
                case 5:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    // Reads the one int argument Proxy wrote after the token, so enabled=true
                    // arrives as 1 and becomes true again here.
                    boolean wiFiEnabled = setWiFiEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(wiFiEnabled ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    // There is no return value, so only the exception marker goes into the reply.
                    destroyObject();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    setDEBUG(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(IWifiService.DESCRIPTOR);
                    boolean debug = getDEBUG();
                    reply.writeNoException();
                    reply.writeInt(debug ? 1 : 0);
                    return true;
                default:
                    // Codes outside 1 to 8 go to Binder's base handling, which can report the code
                    // as unhandled; the client's transact then returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client-side wrapper holds nothing but the remote binder, and each method obtains its
         * own pair of Parcels and recycles them.
         */
        public static class Proxy implements IWifiService {
            /**
             * This static field is shared by all Proxy instances and read through
             * Stub.getDefaultImpl; it is written only by Stub.setDefaultImpl.
             */
            public static IWifiService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IWifiService.DESCRIPTOR;
            }

            /**
             * Sends code 1 with flags 0, so the call blocks until the reply arrives. If transact
             * returns false and a default exists, the result comes from the default. In every
             * other case readException rethrows any exception the service reported, and then the
             * int is decoded.
             */
            public boolean isWifiConnected() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isWifiConnected();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isWifiEnabled() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isWifiEnabled();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getWiFiSSID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    // Uses the same fallback as the boolean methods with the test inverted: the
                    // reply is read when transact handled the call or no default exists, and
                    // otherwise the default answers.
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    String wiFiSSID = Stub.getDefaultImpl().getWiFiSSID();
                    return wiFiSSID;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getWiFiRSSI() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The signal strength is returned exactly as the service wrote it, with no
                        // scaling or range check.
                        return reply.readInt();
                    }
                    int wiFiRSSI = Stub.getDefaultImpl().getWiFiRSSI();
                    return wiFiRSSI;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean setWiFiEnabled(boolean enabled) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    // The argument goes after the token because the stub reads it with readInt
                    // right after enforceInterface; swapping the order would misread the parcel.
                    data.writeInt(enabled ? 1 : 0);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setWiFiEnabled(enabled);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void destroyObject() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    // The method returns nothing but still waits for the reply, so readException
                    // can raise any exception that destroyObject threw on the service side.
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().destroyObject();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setDEBUG(boolean debug) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    // The debug flag uses the same 1/0 encoding as setWiFiEnabled's argument.
                    data.writeInt(debug ? 1 : 0);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDEBUG(debug);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean getDEBUG() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWifiService.DESCRIPTOR);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDEBUG();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method returns false, 0 or null, or does nothing, and asBinder gives null, so this
     * object has no binder. Passed to setDefaultImpl, it makes unhandled Proxy calls return these
     * empty values.
     */
    public static class Default implements IWifiService {
        public void destroyObject() throws RemoteException {
        }

        public boolean getDEBUG() throws RemoteException {
            return false;
        }

        public int getWiFiRSSI() throws RemoteException {
            return 0;
        }

        public String getWiFiSSID() throws RemoteException {
            // A null SSID here matches what a caller may also receive over IPC, so callers must
            // handle null on both paths.
            return null;
        }

        public boolean isWifiConnected() throws RemoteException {
            return false;
        }

        public boolean isWifiEnabled() throws RemoteException {
            return false;
        }

        public void setDEBUG(boolean debug) throws RemoteException {
        }

        public boolean setWiFiEnabled(boolean enabled) throws RemoteException {
            return false;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
