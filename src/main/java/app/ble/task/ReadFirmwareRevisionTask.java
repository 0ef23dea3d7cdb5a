/*
 * Reads the firmware-revision characteristic as one queued task. It follows the same
 * canExecute-then-execute order as the other read tasks, and the value comes back later through
 * the GATT callback.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth2.GattDevice;

import gatt.GattUuids;

public final class ReadFirmwareRevisionTask extends BleTask {
    public ReadFirmwareRevisionTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    /** A remote without the characteristic skips the read, and the queue goes on. */
    @Override
    public final boolean canExecute() {
        if (connection.getCharacteristic(GattUuids.FIRMWARE_REVISION) != null) {
            return super.canExecute();
        }
        return false;
    }

    @Override
    public final void execute() {
        GattDevice GattDevice = connection;
        // This depends on canExecute having found this characteristic already; execute itself
        // never checks for null.
        BluetoothGattCharacteristic bluetoothGattCharacteristic = GattDevice.getCharacteristic(GattUuids.FIRMWARE_REVISION);
        BluetoothGatt gattClient = GattDevice.gatt;
        gattClient.readCharacteristic(bluetoothGattCharacteristic);
    }
}
