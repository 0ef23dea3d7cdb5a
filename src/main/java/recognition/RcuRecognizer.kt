package recognition

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * Tells the app's remotes from other Bluetooth devices by their advertised name.
 */
@SuppressLint("MissingPermission")
class RcuRecognizer(@JvmField val deviceNames: List<String>) {

    fun isRcuName(name: String): Boolean = name in deviceNames

    /** A device without a name is not a remote. */
    fun isRcuDevice(device: BluetoothDevice): Boolean = isRcuName(device.name ?: "")

    fun matches(device: BluetoothDevice): Boolean = isRcuDevice(device)
}
