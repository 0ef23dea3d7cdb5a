/*
 * Stores one GattDevice; loading the class passes LoggedDevice.class once to p8.d_2.b.
 */
package app.rcu.coroutines;

import app.bluetooth2.GattDevice;

public final class LoggedDevice {
    public final GattDevice device;

    static {
        p8.d_2.b(LoggedDevice.class);
    }

    public LoggedDevice(GattDevice gattDevice) {
        this.device = gattDevice;
    }
}
