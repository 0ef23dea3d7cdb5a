/*
 * Supplies the two lazy Bluetooth values of an RcuBluetoothManager: kind 0 fetches the system
 * BluetoothManager, and any other kind reads the owner's lazy manager and returns its adapter.
 */
package app.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context

internal class BluetoothServiceLazy(
    private val owner: RcuBluetoothManager,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            else -> {
                val bluetoothManager = owner.bluetoothManager.value as BluetoothManager
                bluetoothManager.adapter
            }
        }
    }
}
