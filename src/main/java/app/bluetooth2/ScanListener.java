/*
 * BLE scan callback tied to one BluetoothController. Each result goes to the base handler, and
 * neither the result nor the callback type reaches the controller.
 */
package app.bluetooth2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

public final class ScanListener extends ScanCallback {
    public final BluetoothController controller;

    public ScanListener(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothController c = this.controller;
        c.getClass();
    }
}
