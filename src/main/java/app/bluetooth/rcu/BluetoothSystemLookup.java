/*
 * Provides the two lazy system lookups for BleScanner, chosen by index. Index 0 returns the
 * BluetoothManager system service or null. Any other index returns the adapter's LE scanner, or
 * null when the manager or adapter is missing.
 */
package app.bluetooth.rcu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

public final class BluetoothSystemLookup implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final BleScanner owner;

    public BluetoothSystemLookup(BleScanner bleScanner, int index) {
        this.index = index;
        this.owner = bleScanner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Object systemService = owner.context.getSystemService("bluetooth");
                return systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
            default:
                // This goes through the owner's lazy manager, so the manager is resolved once and
                // both lookups share it.
                BluetoothManager bluetoothManager = (BluetoothManager) owner.manager.getValue();
                if (bluetoothManager != null) {
                    BluetoothAdapter adapter = bluetoothManager.getAdapter();
                    if (adapter != null) {
                        return adapter.getBluetoothLeScanner();
                    }
                }
                return null;
        }
    }
}
