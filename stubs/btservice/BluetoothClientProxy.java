// Stands in for the AIDL proxy of the SDMC vendor Bluetooth service (BluetoothClient.Stub.Proxy).
package btservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls the vendor service through its binder; transaction 3 stops the scan. */
public class BluetoothClientProxy implements BluetoothClient {
    public static final int TRANSACTION_STOP_SCAN = 3;

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public int stopScan() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(TRANSACTION_STOP_SCAN, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
