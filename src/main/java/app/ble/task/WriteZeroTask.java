/*
 * Writes two zero bytes, as a write without response, to an OAD control characteristic, trying the
 * primary UUID first and the fallback second.
 */
package app.ble.task;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.bluetooth2.GattDevice;

import logging.Log2;

import oad.OadSimpleTransfer;

import java.util.UUID;

public final class WriteZeroTask extends BleTask {
    /**
     * Both UUIDs come from OadSimpleTransfer, so this task targets the same control
     * characteristics that transfer uses.
     */
    public static final UUID primaryUuid = OadSimpleTransfer.controlUuid;
    public static final UUID fallbackUuid = OadSimpleTransfer.controlUuid2;

    public WriteZeroTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    @Override
    public final void execute() {
        var GattDevice = connection;
        var gattClient = GattDevice.gatt;
        var bluetoothGattCharacteristic = GattDevice.getCharacteristic(primaryUuid);

        // The task logs and returns only when neither characteristic exists, and that log names
        // only the fallback UUID.
        if (bluetoothGattCharacteristic == null) {
            bluetoothGattCharacteristic = GattDevice.getCharacteristic(fallbackUuid);

            if (bluetoothGattCharacteristic == null) {
                Log2.log(Log.INFO, "Characteristic " + fallbackUuid.toString()
                        + " not found on " + GattDevice.device.getName());
                return;
            }
        }

        bluetoothGattCharacteristic.setValue(new byte[]{0, 0});
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        gattClient.writeCharacteristic(bluetoothGattCharacteristic);
    }
}
