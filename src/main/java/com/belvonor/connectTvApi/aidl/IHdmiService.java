/*
 * Queries and controls an HDMI-connected display from another process: display identity strings,
 * raw EDID bytes, supported mode ids, an HDCP protection level, an HDMI-CEC switch, a debug flag
 * and a destroy call. Callers turn an IBinder into an IHdmiService with Stub.asInterface, which
 * returns either the service object itself when it lives in the same process or a Proxy around the
 * binder. Each Proxy method writes the interface token and any argument into a Parcel, sends it
 * under a numeric transaction code, then reads an exception marker and the result. Stub.onTransact
 * on the service side decodes the same code, calls the concrete method and writes the reply in the
 * matching order. Default supplies inert answers and can be installed as the process-wide fallback
 * that proxies use when the remote side does not handle a code.
 */
package com.belvonor.connectTvApi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHdmiService extends IInterface {
    /**
     * Sent as the interface token on every call and checked by enforceInterface on receipt, so
     * both sides must agree on it exactly or every transaction is rejected; it is also the answer
     * to IBinder.INTERFACE_TRANSACTION queries.
     */
    String DESCRIPTOR = "com.belvonor.connectTvApi.aidl.IHdmiService";

    void destroyObject() throws RemoteException;

    boolean getDEBUG() throws RemoteException;

    String getDisplayManufacturerName() throws RemoteException;

    String getDisplayProductCode() throws RemoteException;

    String getDisplayProductName() throws RemoteException;

    int getHDCPProtectionLevel() throws RemoteException;

    String getHdmidefinition() throws RemoteException;

    byte[] getRawEdid() throws RemoteException;

    int[] getSupportedModes() throws RemoteException;

    boolean isHdmiCecEnabled() throws RemoteException;

    void setDEBUG(boolean debug) throws RemoteException;

    void setHdmiCec(boolean enabled) throws RemoteException;

    /**
     * Service-side base class: a concrete service extends Stub, implements the twelve interface
     * methods and hands itself out as an IBinder; remote calls reach those methods through
     * onTransact.
     */
    public abstract class Stub extends Binder implements IHdmiService {
        /**
         * Wire codes, one per method, all distinct from 1 to 12. Both Proxy and onTransact use the
         * numbers as literals rather than these constants, so changing a code here alone changes
         * nothing on the wire; the transact call and the switch case must be changed together.
         */
        static final int TRANSACTION_destroyObject = 10;
        static final int TRANSACTION_getDEBUG = 12;
        static final int TRANSACTION_getDisplayManufacturerName = 3;
        static final int TRANSACTION_getDisplayProductCode = 4;
        static final int TRANSACTION_getDisplayProductName = 5;
        static final int TRANSACTION_getHDCPProtectionLevel = 1;
        static final int TRANSACTION_getHdmidefinition = 6;
        static final int TRANSACTION_getRawEdid = 2;
        static final int TRANSACTION_getSupportedModes = 7;
        static final int TRANSACTION_isHdmiCecEnabled = 8;
        static final int TRANSACTION_setDEBUG = 11;
        static final int TRANSACTION_setHdmiCec = 9;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder.
         */
        public static IHdmiService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder backed by a local Stub yields that object itself, so calls run directly
            // without any parceling; any other binder gets a new Proxy each time, so two calls
            // with the same remote binder return two distinct Proxy objects.
            return (localInterface == null || !(localInterface instanceof IHdmiService)) ? new Proxy(binder) : (IHdmiService) localInterface;
        }

        public static IHdmiService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback lives in the static Proxy.sDefaultImpl and is shared by every Proxy in the
         * process. Once it holds a value a further call throws IllegalStateException; passing null
         * returns false and leaves the slot empty, so a later non-null call can still succeed.
         */
        public static boolean setDefaultImpl(IHdmiService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the switch and before any token check.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Holds the decoded boolean for the two setter cases, 9 and 11; it starts false and
            // becomes true for any nonzero int, so a sent 1 enables and 0 disables.
            boolean flag = false;
            switch (code) {
                case 1:
                    // enforceInterface reads the token the Proxy wrote first and throws if it
                    // differs from DESCRIPTOR, so the service method is not reached for a
                    // mismatched caller.
                    data.enforceInterface(DESCRIPTOR);
                    int hdcpProtectionLevel = getHDCPProtectionLevel();
                    // The marker must come before the result because the Proxy calls readException
                    // before reading the value; if the service method throws, this line is not
                    // reached.
                    reply.writeNoException();
                    reply.writeInt(hdcpProtectionLevel);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] rawEdid = getRawEdid();
                    reply.writeNoException();
                    // writeByteArray writes the length ahead of the bytes, or -1 for null, and
                    // createByteArray on the Proxy side reads it back, so a null EDID arrives as
                    // null rather than as an empty array.
                    reply.writeByteArray(rawEdid);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    String displayManufacturerName = getDisplayManufacturerName();
                    reply.writeNoException();
                    reply.writeString(displayManufacturerName);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    String displayProductCode = getDisplayProductCode();
                    reply.writeNoException();
                    reply.writeString(displayProductCode);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String displayProductName = getDisplayProductName();
                    reply.writeNoException();
                    reply.writeString(displayProductName);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    String hdmidefinition = getHdmidefinition();
                    reply.writeNoException();
                    reply.writeString(hdmidefinition);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    int[] supportedModes = getSupportedModes();
                    reply.writeNoException();
                    // Same length-prefixed layout as the byte array, read back by createIntArray;
                    // a null mode list arrives as null.
                    reply.writeIntArray(supportedModes);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isHdmiCecEnabled = isHdmiCecEnabled();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, and the Proxy treats
                    // any nonzero value as true.
                    reply.writeInt(isHdmiCecEnabled ? 1 : 0);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single int the Proxy wrote right after the token; this read must
                    // stay in step with the writeInt order in setHdmiCec.
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    setHdmiCec(flag);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result: only the exception marker goes back.
                    destroyObject();
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    // Same decoding as case 9, matched to the writeInt in the Proxy's setDEBUG.
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    setDEBUG(flag);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    boolean debug = getDEBUG();
                    reply.writeNoException();
                    reply.writeInt(debug ? 1 : 0);
                    return true;
                default:
                    // Unknown codes go to Binder's own handling, which covers framework codes and
                    // otherwise returns false; that false becomes the caller's transact result,
                    // which is the case where Proxy turns to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IHdmiService {
            /**
             * Process-wide fallback consulted by every Proxy method when transact returns false;
             * Stub.setDefaultImpl fills it once.
             */
            public static IHdmiService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                // Every call made through this proxy goes to this binder; it is also what asBinder
                // hands back.
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answered locally without a transaction; it is not part of the IHdmiService
             * interface.
             */
            public String getInterfaceDescriptor() {
                return IHdmiService.DESCRIPTOR;
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public int getHDCPProtectionLevel() throws RemoteException {
                // Both parcels come from Parcel's shared pool and go back in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, since onTransact's enforceInterface reads
                    // it before anything else.
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    // transact returns false when the service did not handle the code. The reply
                    // is decoded when the code was handled or when no fallback is installed; only
                    // an unhandled code with a fallback present is redirected to
                    // Stub.getDefaultImpl().
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows in this thread an exception the service reported,
                        // for instance the SecurityException from a token mismatch; otherwise it
                        // consumes the marker written by writeNoException so that readInt lands on
                        // the result.
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getHDCPProtectionLevel();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public byte[] getRawEdid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Builds a new array from the length-prefixed data, or null if the service
                        // wrote null.
                        return reply.createByteArray();
                    }
                    return Stub.getDefaultImpl().getRawEdid();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public String getDisplayManufacturerName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Strings come back exactly as onTransact wrote them, so a null name from
                        // the service stays null here; the same holds for the next three string
                        // getters.
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getDisplayManufacturerName();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public String getDisplayProductCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getDisplayProductCode();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public String getDisplayProductName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getDisplayProductName();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public String getHdmidefinition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getHdmidefinition();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public int[] getSupportedModes() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Builds a new int array from the length-prefixed reply, or null if the
                        // service sent null.
                        return reply.createIntArray();
                    }
                    return Stub.getDefaultImpl().getSupportedModes();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public boolean isHdmiCecEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false and becomes true for any nonzero reply int, mirroring how
                // onTransact encodes booleans as 1 or 0.
                boolean enabled = false;
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            enabled = true;
                        }
                        return enabled;
                    }
                    return Stub.getDefaultImpl().isHdmiCecEnabled();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public void setHdmiCec(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    // The flag follows the token as 1 or 0, the position where case 9 of
                    // onTransact reads it with readInt.
                    data.writeInt(enabled ? 1 : 0);
                    // Although nothing is returned, the call still waits for the reply, so an
                    // exception thrown by the service surfaces here through readException.
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setHdmiCec(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public void destroyObject() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    // Sends only the token; the reply carries just the exception marker, which
                    // readException checks.
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().destroyObject();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public void setDEBUG(boolean debug) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    // Encoded as 1 or 0 after the token, matching the readInt in case 11 of
                    // onTransact.
                    data.writeInt(debug ? 1 : 0);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDEBUG(debug);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.belvonor.connectTvApi.aidl.IHdmiService
            public boolean getDEBUG() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Same decoding as isHdmiCecEnabled: any nonzero reply int means true.
                boolean debug = false;
                try {
                    data.writeInterfaceToken(IHdmiService.DESCRIPTOR);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            debug = true;
                        }
                        return debug;
                    }
                    return Stub.getDefaultImpl().getDEBUG();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Inert implementation: each query returns 0, false or null, each command does nothing, and
     * asBinder returns null because no binder backs it. Installed through Stub.setDefaultImpl, it
     * makes an unhandled remote call yield these empty values.
     */
    class Default implements IHdmiService {
        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public void destroyObject() throws RemoteException {
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public boolean getDEBUG() throws RemoteException {
            return false;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public String getDisplayManufacturerName() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public String getDisplayProductCode() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public String getDisplayProductName() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public int getHDCPProtectionLevel() throws RemoteException {
            return 0;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public String getHdmidefinition() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public byte[] getRawEdid() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public int[] getSupportedModes() throws RemoteException {
            return null;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public boolean isHdmiCecEnabled() throws RemoteException {
            return false;
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public void setDEBUG(boolean debug) throws RemoteException {
        }

        @Override // com.belvonor.connectTvApi.aidl.IHdmiService
        public void setHdmiCec(boolean enabled) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
