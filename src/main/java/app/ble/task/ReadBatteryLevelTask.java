/*
 * Reads the remote's battery-level characteristic as one queued task through the session's GATT
 * client. The read is asynchronous, so the value comes back later through the GATT callback rather
 * than from execute.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth2.GattDevice;

import gatt.GattUuids;

public final class ReadBatteryLevelTask extends BleTask {
    public ReadBatteryLevelTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    /** A remote without the characteristic skips the read, and the queue goes on. */
    @Override
    public final boolean canExecute() {
        if (connection.getCharacteristic(GattUuids.BATTERY_LEVEL) != null) {
            return super.canExecute();
        }
        return false;
    }

    @Override
    public final void execute() {
        GattDevice GattDevice = connection;
        // This does not check for null again; it relies on canExecute having found the
        // characteristic before execute runs.
        BluetoothGattCharacteristic bluetoothGattCharacteristic = GattDevice.getCharacteristic(GattUuids.BATTERY_LEVEL);
        BluetoothGatt gattClient = GattDevice.gatt;
        gattClient.readCharacteristic(bluetoothGattCharacteristic);
    }
}
