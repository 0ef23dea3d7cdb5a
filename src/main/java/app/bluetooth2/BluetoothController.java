/*
 * Holds the shared list of GattDevice sessions and the BluetoothAdapter, and lists bonded devices
 * from that adapter. The static devices list is what the event receiver searches when a device
 * connects, so a session must be in it to be reconnected.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class BluetoothController {
    public static final ArrayList<GattDevice> devices = new ArrayList<>();
    public static BluetoothController instance;

    public BluetoothAdapter adapter = null;

    public final BluetoothEventReceiver receiver;

    public BluetoothController() {
        new ScanListener(this);
        this.receiver = new BluetoothEventReceiver();
    }

    /**
     * Requires adapter to be set first. Keeps only bonded devices whose type is LE, and skips any
     * device already in the result.
     */
    public final ArrayList getClassicDevices() {
        BluetoothDevice device;
        ArrayList bt=new ArrayList();
        Set<BluetoothDevice> btDevicesArray= adapter.getBondedDevices();

        if (btDevicesArray.size() > 0) {
            for(Iterator<BluetoothDevice> it = btDevicesArray.iterator(); it.hasNext();){
                device = it.next();
                if(device.getType() == BluetoothDevice.DEVICE_TYPE_LE)
                    if(bt.indexOf(device) < 0)
                        bt.add(device);
            }
        }
        return bt;
    }
}
