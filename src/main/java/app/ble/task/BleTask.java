/*
 * Base for one piece of GATT work on a single device connection: callers check canExecute, which
 * here logs the subclass name and returns true, then call execute.
 */
package app.ble.task;

import android.util.Log;

import app.bluetooth2.GattDevice;

import logging.Log2;

public abstract class BleTask {
    public final GattDevice connection;
    public TaskCallback callback;

    public BleTask(GattDevice conn, TaskCallback cb) {
        connection = conn;
        callback = cb;
    }

    public boolean canExecute() {
        Log2.log(Log.DEBUG, "Will execute a " + this.getClass().getName());
        return true;
    }

    public abstract void execute();
}
