/*
 * Requests a 200-byte MTU from the device's GATT client and ignores the boolean that requestMtu
 * returns.
 */
package app.ble.task;

import app.bluetooth2.GattDevice;

public final class RequestMtuTask extends BleTask {
    public RequestMtuTask(GattDevice conn, TaskCallback taskCallback) {
        super(conn, taskCallback);
    }

    @Override
    public final void execute() {
        connection.gatt.requestMtu(200);
    }
}
