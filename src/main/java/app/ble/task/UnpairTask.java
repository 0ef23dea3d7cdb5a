/*
 * Sends the unpair command: a fixed three-byte write to the control-point characteristic, without
 * a response, as one queued task. If the remote lacks the characteristic, the task logs it and
 * sends nothing. T4hDelegate.unpair then only ends through its reply timeout.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.bluetooth2.GattDevice;

import logging.Log2;

import gatt.GattUuids;

public final class UnpairTask extends BleTask {
    public UnpairTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    @Override
    public final void execute() {
        GattDevice GattDevice = connection;
        BluetoothGatt gattClient = GattDevice.gatt;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = GattDevice.getCharacteristic(GattUuids.CONTROL_POINT);

        if (bluetoothGattCharacteristic == null) {
            Log2.log(Log.INFO, "Characteristic " + GattUuids.CONTROL_POINT.toString()
                    + " not found on " + GattDevice.device.getName());
            return;
        }

        // The bytes match ReadPowerSaverTask's command except the last one. The value is set
        // before the write because the write sends the characteristic's current value.
        bluetoothGattCharacteristic.setValue(new byte[]{64, 7, 1});
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gattClient.writeCharacteristic(bluetoothGattCharacteristic);
    }
}
