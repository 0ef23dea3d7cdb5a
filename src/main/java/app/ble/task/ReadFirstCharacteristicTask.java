package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth2.GattDevice;

import java.util.UUID;

import gatt.GattUuids;

public final class ReadFirstCharacteristicTask extends BleTask {
    public ReadFirstCharacteristicTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    /** A remote without the characteristic skips the read, and the queue goes on. */
    @Override
    public final boolean canExecute() {
        if (connection.getCharacteristic(GattUuids.FIRST_READ) != null) {
            return super.canExecute();
        }
        return false;
    }

    @Override
    public final void execute() {
        UUID FIRST_READ2 = GattUuids.FIRST_READ;
        GattDevice GattDevice = connection;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = GattDevice.getCharacteristic(FIRST_READ2);
        BluetoothGatt gattClient = GattDevice.gatt;
        gattClient.readCharacteristic(bluetoothGattCharacteristic);
    }
}
