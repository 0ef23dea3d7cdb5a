/*
 * Writes the data field to the characteristic named by characteristicUuid, using a write without
 * response. Both public fields must be set after construction and before canExecute. canExecute
 * throws InvalidParameterException, rather than returning false, when the characteristic is
 * unknown or the data is null or empty.
 */
package app.ble.task;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.bluetooth2.GattDevice;

import logging.Log2;

import java.security.InvalidParameterException;
import java.util.UUID;

public final class WriteDataTask extends BleTask {
    public WriteDataTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    public byte[] data;

    public UUID characteristicUuid;

    @Override
    public final boolean canExecute() {
        if (characteristicUuid == null || connection.getCharacteristic(characteristicUuid) == null) {
            throw new InvalidParameterException("Invalid characteristic");
        }
        if (data == null || data.length == 0) {
            throw new InvalidParameterException("Empty data");
        }
        return super.canExecute();
    }

    @Override
    public final void execute() {
        var GattDevice = connection;
        var gattClient = GattDevice.gatt;
        var bluetoothGattCharacteristic = GattDevice.getCharacteristic(characteristicUuid);

        if (bluetoothGattCharacteristic == null) {
            Log2.log(Log.INFO, "Characteristic " + characteristicUuid
                    + " not found on " + GattDevice.device.getName());
            return;
        }

        // The value is set just before the write, so the bytes sent are whatever data holds when
        // execute runs; the result of writeCharacteristic is ignored.
        bluetoothGattCharacteristic.setValue(data);
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gattClient.writeCharacteristic(bluetoothGattCharacteristic);
    }
}
