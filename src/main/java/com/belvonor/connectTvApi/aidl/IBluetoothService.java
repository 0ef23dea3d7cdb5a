/*
 * Defines the Binder IPC contract of a Bluetooth service that runs in another package, with a
 * client proxy and a server stub built around it. A caller turns an IBinder into this interface
 * with Stub.asInterface; for a binder in another process it gets a Proxy, which writes the
 * interface token and the arguments into a Parcel, sends them under a fixed transaction code and
 * reads back an exception header and then the result. On the serving side Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the implementing method and writes the
 * reply. Proxy, Stub and the serving process must agree on every code and on the order and type of
 * each field. A process-wide fallback, set once through Stub.setDefaultImpl, takes any call the
 * remote binder does not handle, and Default is a do-nothing implementation that can fill that
 * role.
 */
package com.belvonor.connectTvApi.aidl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvonor.connectTvApi.api.SgcBluetoothDevice;

import java.util.List;

/**
 * The Bluetooth service of the server package: pairing, classic and BLE scans. BLE scan results
 * do not come back through this interface but as BLE_SCAN_CALLBACK broadcasts.
 */
public interface IBluetoothService extends IInterface {
    /**
     * The token each Proxy call writes first and each Stub case checks with enforceInterface; it
     * is also the reply to INTERFACE_TRANSACTION and the key attachInterface registers, so it must
     * match the serving package's name for the interface exactly or the token check rejects every
     * call.
     */
    String DESCRIPTOR = "com.belvonor.connectTvApi.aidl.IBluetoothService";


    /**
     * Booleans travel as ints: the Proxy writes 1 or 0 and the Stub treats any nonzero value as
     * true.
     */
    void setDEBUG(boolean debug) throws RemoteException;

    /**
     * The device crosses as a presence flag, 1 followed by the device's own parcel form or 0 for
     * null, so a null device reaches the serving side as null instead of failing in the proxy; the
     * boolean result comes back as an int.
     */
    boolean UnpairDevice(BluetoothDevice device) throws RemoteException;

    /**
     * A null result is sent as a single 0 flag and the caller gets null; otherwise the flag 1 is
     * followed by the SgcBluetoothDevice's parcel form, rebuilt with its CREATOR.
     */
    SgcBluetoothDevice createSgcBluetoothDevice(BluetoothDevice device) throws RemoteException;

    /**
     * Takes and returns nothing, yet the reply still carries the exception header, so an exception
     * thrown by the service is rethrown to the caller.
     */
    void destroyObject() throws RemoteException;

    /**
     * Filters go first as a typed list, then the timeout as an int; the Stub reads them in that
     * order, and a null list arrives as null.
     */
    void setScanBLE(List<ScanFilter> filters, int scanTimeout) throws RemoteException;

    /**
     * Each scan-setting call sends one value of its own type under its own code (an int, a boolean
     * as 1 or 0, or for the report delay a long) and gets back only the exception header.
     */
    void setScanBleSettingsCallbackType(int callbackType) throws RemoteException;

    void setScanBleSettingsLegacy(boolean legacy) throws RemoteException;

    void setScanBleSettingsMatchMode(int matchMode) throws RemoteException;

    void setScanBleSettingsNumOfMatches(int numOfMatches) throws RemoteException;

    void setScanBleSettingsPhy(int phy) throws RemoteException;

    /**
     * The only argument sent as a long; writeLong in the Proxy and readLong in the Stub must stay
     * paired, since reading an int would take only part of the value.
     */
    void setScanBleSettingsReportDelay(long reportDelay) throws RemoteException;

    void setScanBleSettingsScanMode(int scanMode) throws RemoteException;

    void startScanBLE() throws RemoteException;

    void stopScan() throws RemoteException;

    void startScanBT() throws RemoteException;

    /**
     * The list calls return typed lists of SgcBluetoothDevice; a null list from the service
     * arrives as null and an empty one as an empty list, so callers meet both cases, and Default
     * returns null here.
     */
    List<SgcBluetoothDevice> getPairedDevicesBT() throws RemoteException;

    /**
     * Same wire shape as UnpairDevice: a flagged device goes out and an int result comes back.
     */
    boolean pairDevice(BluetoothDevice device) throws RemoteException;

    List<SgcBluetoothDevice> getScanResultsBT() throws RemoteException;

    boolean isPaired(BluetoothDevice device) throws RemoteException;

    /**
     * The serving side: an implementation extends Stub, which is itself the Binder other processes
     * call into, and its constructor registers it under DESCRIPTOR so an in-process asInterface
     * returns it directly.
     */
    public static abstract class Stub extends Binder implements IBluetoothService {
        /**
         * Codes start at 1, the binder's first call code, and follow the method order of the
         * interface; the Proxy and the switch in onTransact repeat the same numbers as literals,
         * so renumbering or inserting a method means changing these constants, both literal sets
         * and the serving package together.
         */
        static final int TRANSACTION_setDEBUG = 1;
        static final int TRANSACTION_UnpairDevice = 2;
        static final int TRANSACTION_createSgcBluetoothDevice = 3;
        static final int TRANSACTION_destroyObject = 4;
        static final int TRANSACTION_setScanBLE = 5;
        static final int TRANSACTION_setScanBleSettingsCallbackType = 6;
        static final int TRANSACTION_setScanBleSettingsLegacy = 7;
        static final int TRANSACTION_setScanBleSettingsMatchMode = 8;
        static final int TRANSACTION_setScanBleSettingsNumOfMatches = 9;
        static final int TRANSACTION_setScanBleSettingsPhy = 10;
        static final int TRANSACTION_setScanBleSettingsReportDelay = 11;
        static final int TRANSACTION_setScanBleSettingsScanMode = 12;
        static final int TRANSACTION_startScanBLE = 13;
        static final int TRANSACTION_stopScan = 14;
        static final int TRANSACTION_startScanBT = 15;
        static final int TRANSACTION_getPairedDevicesBT = 16;
        static final int TRANSACTION_pairDevice = 17;
        static final int TRANSACTION_getScanResultsBT = 18;
        static final int TRANSACTION_isPaired = 19;

        /**
         * The fallback Proxy calls use when the remote binder reports a code as unhandled; null
         * until setDefaultImpl succeeds.
         */
        public static IBluetoothService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once per process: any call after one is set throws
         * IllegalStateException, null included, while a first call with null returns false and
         * leaves the field empty so a later call can still set it.
         */
        public static boolean setDefaultImpl(IBluetoothService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                // The field lives on Proxy as a public static, so it is shared by every Proxy in
                // the process.
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * The Stub is its own binder; a Proxy instead returns the binder it wraps.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface records this object with DESCRIPTOR on the binder, which is what lets
         * queryLocalInterface in asInterface find it for a caller in the same process.
         */
        public Stub() {
            attachInterface(this, IBluetoothService.DESCRIPTOR);
        }

        /**
         * An in-process binder yields the local object, so calls skip parceling; any other binder
         * gets a Proxy, and a null binder gives null.
         */
        public static IBluetoothService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IBluetoothService.DESCRIPTOR);
            // The instanceof test also sends to a Proxy a binder whose local interface under this
            // descriptor is not an IBluetoothService.
            if (localInterface == null || !(localInterface instanceof IBluetoothService)) {
                return new Proxy(binder);
            }
            return (IBluetoothService) localInterface;
        }

        /**
         * Runs on a Binder thread of the serving process for each incoming call; returning true
         * tells the binder the code was handled, and for codes it does not know the super call
         * decides, which is how a Proxy learns from transact that it should try its fallback.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION
            if (code == IBinder.INTERFACE_TRANSACTION) {
                // The interface query carries no token and gets the descriptor string as its whole
                // reply, without the exception header the other codes write.
                reply.writeString(IBluetoothService.DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1: {
                    // Every case checks the caller's token first; a mismatch throws
                    // SecurityException before any argument is read or the method runs.
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    boolean debug = data.readInt() != 0;
                    setDEBUG(debug);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    // The leading int says whether a device follows: 1 means its parcel form comes
                    // next, 0 means the method is called with null. For example pairDevice(d) from
                    // a Proxy sends token, 1, d's fields; this case reads 1, rebuilds d and calls
                    // the implementation with it.
                    BluetoothDevice device = data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null;
                    boolean result = UnpairDevice(device);
                    // writeNoException must come before the result because the Proxy calls
                    // readException before readInt; in the other order the caller would read the
                    // header as the result.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    BluetoothDevice device = data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null;
                    SgcBluetoothDevice result = createSgcBluetoothDevice(device);
                    reply.writeNoException();
                    // Mirrors the flag the Proxy reads: 0 alone for null, or 1 then the object's
                    // parcel form.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 4: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    destroyObject();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    // The filter list is read before the timeout because the Proxy writes it
                    // first; the typed list rebuilds each ScanFilter with its CREATOR.
                    List<ScanFilter> filters = data.createTypedArrayList(ScanFilter.CREATOR);
                    int scanTimeout = data.readInt();
                    setScanBLE(filters, scanTimeout);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    int callbackType = data.readInt();
                    setScanBleSettingsCallbackType(callbackType);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    boolean legacy = data.readInt() != 0;
                    setScanBleSettingsLegacy(legacy);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    int matchMode = data.readInt();
                    setScanBleSettingsMatchMode(matchMode);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    int numOfMatches = data.readInt();
                    setScanBleSettingsNumOfMatches(numOfMatches);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    int phy = data.readInt();
                    setScanBleSettingsPhy(phy);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    // readLong matches the Proxy's writeLong; an int read here would take only
                    // part of the value.
                    long reportDelay = data.readLong();
                    setScanBleSettingsReportDelay(reportDelay);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    int scanMode = data.readInt();
                    setScanBleSettingsScanMode(scanMode);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    startScanBLE();
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    stopScan();
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    startScanBT();
                    reply.writeNoException();
                    return true;
                }
                case 16: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    List<SgcBluetoothDevice> result = getPairedDevicesBT();
                    reply.writeNoException();
                    // writeTypedList writes the count and then each element; a null list is
                    // written as -1 and comes back as null from createTypedArrayList on the Proxy
                    // side.
                    reply.writeTypedList(result);
                    return true;
                }
                case 17: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    BluetoothDevice device = data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null;
                    boolean result = pairDevice(device);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 18: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    List<SgcBluetoothDevice> result = getScanResultsBT();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 19: {
                    data.enforceInterface(IBluetoothService.DESCRIPTOR);
                    BluetoothDevice device = data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null;
                    boolean result = isPaired(device);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Codes outside this switch go to Binder, which answers the framework's own
                    // transaction codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client side for a binder in another process: each method packs its arguments into a
         * Parcel, makes a blocking transact with flags 0 and unpacks the reply; an instance holds
         * nothing but the binder it wraps.
         */
        public static class Proxy implements IBluetoothService {
            /**
             * Process-wide fallback read through Stub.getDefaultImpl and written by
             * Stub.setDefaultImpl.
             */
            public static IBluetoothService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IBluetoothService.DESCRIPTOR;
            }

            public void setDEBUG(boolean debug) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the Stub's enforceInterface reads it before
                    // anything else.
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(debug ? 1 : 0);
                    // transact returns false when the remote binder did not handle the code; only
                    // then, and only with a fallback set, the call goes to the default
                    // implementation instead of the reply being read. With no fallback set the
                    // reply is read whatever transact returned.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException consumes the header the Stub writes with writeNoException
                        // and, if the service threw instead, rethrows that exception here in the
                        // caller.
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDEBUG(debug);
                    }
                } finally {
                    // Both parcels return to the pool on every path, including when readException
                    // throws, so any reply value is read into the return before this runs.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean UnpairDevice(BluetoothDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    // Mirrors the Stub's flag read: 1 plus the device's parcel form, or 0 for
                    // null, so null is a valid argument on the wire.
                    if (device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The Stub writes 1 or 0 after the header; a service returning true gives
                        // a reply of header then 1, read here as true.
                        return reply.readInt() != 0;
                    }
                    // On the fallback path the default implementation gets the same device object
                    // the caller passed, not a parceled copy.
                    return Stub.getDefaultImpl().UnpairDevice(device);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public SgcBluetoothDevice createSgcBluetoothDevice(BluetoothDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null result from the service arrives as the single int 0 and returns
                        // null without touching the CREATOR.
                        return reply.readInt() != 0 ? SgcBluetoothDevice.CREATOR.createFromParcel(reply) : null;
                    }
                    return Stub.getDefaultImpl().createSgcBluetoothDevice(device);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void destroyObject() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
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

            public void setScanBLE(List<ScanFilter> filters, int scanTimeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    // Filters then timeout, the order case 5 of onTransact reads them.
                    data.writeTypedList(filters);
                    data.writeInt(scanTimeout);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBLE(filters, scanTimeout);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsCallbackType(int callbackType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(callbackType);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsCallbackType(callbackType);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsLegacy(boolean legacy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(legacy ? 1 : 0);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsLegacy(legacy);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsMatchMode(int matchMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(matchMode);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsMatchMode(matchMode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsNumOfMatches(int numOfMatches) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(numOfMatches);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsNumOfMatches(numOfMatches);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsPhy(int phy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(phy);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsPhy(phy);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsReportDelay(long reportDelay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    // The one long on the wire in this interface, read back with readLong in case
                    // 11.
                    data.writeLong(reportDelay);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsReportDelay(reportDelay);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setScanBleSettingsScanMode(int scanMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    data.writeInt(scanMode);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setScanBleSettingsScanMode(scanMode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startScanBLE() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    // Calls without arguments still send the token, so the token check applies to
                    // them too.
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().startScanBLE();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stopScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().stopScan();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startScanBT() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().startScanBT();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<SgcBluetoothDevice> getPairedDevicesBT() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The list returned is a new one built from the reply, so changing it does
                        // not reach the service.
                        return reply.createTypedArrayList(SgcBluetoothDevice.CREATOR);
                    }
                    return Stub.getDefaultImpl().getPairedDevicesBT();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean pairDevice(BluetoothDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // As in UnpairDevice, the boolean comes from the reply only when transact
                    // handled the code or no fallback is set.
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().pairDevice(device);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<SgcBluetoothDevice> getScanResultsBT() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(SgcBluetoothDevice.CREATOR);
                    }
                    return Stub.getDefaultImpl().getScanResultsBT();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPaired(BluetoothDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBluetoothService.DESCRIPTOR);
                    if (device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    // The fallback receives the caller's device object as passed.
                    return Stub.getDefaultImpl().isPaired(device);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method returns false or null and has no side effects; asBinder returns null.
     */
    public static class Default implements IBluetoothService {
        /**
         * Passing an instance to Stub.setDefaultImpl makes each Proxy call the remote binder does
         * not handle end with these values instead of a reply.
         */
        public void setDEBUG(boolean debug) throws RemoteException {
        }

        public boolean UnpairDevice(BluetoothDevice device) throws RemoteException {
            return false;
        }

        public SgcBluetoothDevice createSgcBluetoothDevice(BluetoothDevice device) throws RemoteException {
            return null;
        }

        public void destroyObject() throws RemoteException {
        }

        public void setScanBLE(List<ScanFilter> filters, int scanTimeout) throws RemoteException {
        }

        public void setScanBleSettingsCallbackType(int callbackType) throws RemoteException {
        }

        public void setScanBleSettingsLegacy(boolean legacy) throws RemoteException {
        }

        public void setScanBleSettingsMatchMode(int matchMode) throws RemoteException {
        }

        public void setScanBleSettingsNumOfMatches(int numOfMatches) throws RemoteException {
        }

        public void setScanBleSettingsPhy(int phy) throws RemoteException {
        }

        public void setScanBleSettingsReportDelay(long reportDelay) throws RemoteException {
        }

        public void setScanBleSettingsScanMode(int scanMode) throws RemoteException {
        }

        public void startScanBLE() throws RemoteException {
        }

        public void stopScan() throws RemoteException {
        }

        public void startScanBT() throws RemoteException {
        }

        /**
         * Callers of the list methods through this fallback get null rather than an empty list.
         */
        public List<SgcBluetoothDevice> getPairedDevicesBT() throws RemoteException {
            return null;
        }

        public boolean pairDevice(BluetoothDevice device) throws RemoteException {
            return false;
        }

        public List<SgcBluetoothDevice> getScanResultsBT() throws RemoteException {
            return null;
        }

        public boolean isPaired(BluetoothDevice device) throws RemoteException {
            return false;
        }

        /**
         * No binder stands behind this implementation, so it can only be called within this
         * process.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
