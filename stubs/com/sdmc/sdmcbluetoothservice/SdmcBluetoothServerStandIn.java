// Stand-in for the SDMC vendor Bluetooth service (com.sdmc.sdmcbluetoothservice/.SdmcBluetoothServer) that RcuBindingScanner binds.
package com.sdmc.sdmcbluetoothservice;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import btservice.BluetoothClient;
import btservice.RemoteBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor service as its client sees it. Client transactions: 1 registers the state listener,
 * 2 starts a scan, 3 stops it, 4 bonds a device, 5 connects it. The service answers on the
 * listener's transactions, posted to the main looper: 1 device found (once per device in range
 * when a scan starts), 2 bonded (after 4), 3 connected (after 5). Devices come from the local
 * adapter, so under Robolectric they are the shadowed devices a run set up.
 */
public class SdmcBluetoothServerStandIn extends Service {
    public static final ComponentName COMPONENT = new ComponentName("com.sdmc.sdmcbluetoothservice",
            "com.sdmc.sdmcbluetoothservice.SdmcBluetoothServer");
    static final String LISTENER = "com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener";

    /** Devices a scan finds, in the order it reports them. */
    public final List<BluetoothDevice> inRange = new ArrayList<>();
    public final List<BluetoothDevice> bonded = new ArrayList<>();
    public boolean scanning;
    private IBinder listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 5) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(BluetoothClient.DESCRIPTOR);
            BluetoothDevice device = null;
            switch (code) {
                case 1:
                    listener = data.readStrongBinder();
                    break;
                case 2:
                    scanning = true;
                    for (BluetoothDevice found : inRange) {
                        tell(1, found);
                    }
                    break;
                case 3:
                    scanning = false;
                    break;
                default:
                    device = data.readInt() != 0 ? readDevice(data) : null;
                    if (device != null) {
                        if (code == 4 && !bonded.contains(device)) {
                            device.createBond();
                            bonded.add(device);
                        }
                        tell(code == 4 ? 2 : 3, device);
                    }
            }
            reply.writeNoException();
            reply.writeInt(0);
            if (code >= 4) {
                reply.writeInt(device != null ? 1 : 0);
                if (device != null) {
                    reply.writeParcelable(device, 0);
                }
            }
            return true;
        }
    };

    private static BluetoothDevice readDevice(Parcel data) {
        BluetoothDevice sent = data.readParcelable(BluetoothDevice.class.getClassLoader());
        return sent == null ? null : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(sent.getAddress());
    }

    /** Calls the registered listener with a device, on the next main-looper turn. */
    private void tell(int code, BluetoothDevice device) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(LISTENER);
                data.writeInt(1);
                new RemoteBluetoothDevice(device).writeToParcel(data, 0);
                listener.transact(code, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                listener = null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
