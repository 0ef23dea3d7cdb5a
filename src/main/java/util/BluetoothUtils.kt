package util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * BluetoothUtils
 *
 * Looks up Bluetooth devices by address.
 */
object BluetoothUtils {

    /** @return the adapter's device for [address]; null without an adapter or for an invalid address */
    @JvmStatic
    fun getDevice(context: Context, address: String): BluetoothDevice? {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter ?: return null
        return if (BluetoothAdapter.checkBluetoothAddress(address)) adapter.getRemoteDevice(address) else null
    }
}
