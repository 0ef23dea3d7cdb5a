/*
 * Reacts to system Bluetooth broadcasts. An ACL connection of a device already in
 * BluetoothController.devices makes that session adopt the fresh device object and reconnect.
 * Bond-state changes and pairing requests are only logged.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import logging.Log2;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive (Context context, Intent intent) {
        String action = intent.getAction();
        // This is the same key as BluetoothDevice.EXTRA_DEVICE. The connect path dereferences it,
        // so it must be present for ACL_CONNECTED.
        BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            Log2.log(2, "Device connected: " + device.getAddress());
            // Matches by address rather than object identity, because the broadcast carries its
            // own BluetoothDevice instance. Only the first matching session is reconnected.
            for (GattDevice q : BluetoothController.devices) {
                if (q.device.getAddress().equals(device.getAddress())) {
                    q.device = device;
                    q.connect();
                    return;
                }
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // A missing extra yields ERROR, which matches none of the known states and is logged
            // as undefined.
            final int state        = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            if (state == BluetoothDevice.BOND_BONDED) {
                Log2.log(Log.DEBUG, "Device " + device + " paired");
            }
            else if (state == BluetoothDevice.BOND_BONDING) {
                Log2.log(Log.DEBUG, "Device " + device + " pairing is in process...");
            }
            else if (state == BluetoothDevice.BOND_NONE) {
                Log2.log(Log.DEBUG, "Device " + device + " is unpaired");
            }
            else {
                Log2.log(Log.DEBUG, "Device " + device + " is in undefined state...");
            }
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            Log2.log(Log.DEBUG, "Received pairing request");
            final BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int  paringVariant  = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
        }
    }
}
