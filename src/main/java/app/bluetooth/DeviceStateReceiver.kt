package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bluetooth.rcu.BleScanner
import status.ScanStatus

/**
 * Bluetooth device broadcasts for the owner that registered it. Kind 3 is BleScanner's bond
 * receiver: when the device its scan callback is bonding reaches BOND_BONDED, the scan reports
 * DeviceBounded. Kinds 0 and 1 are RcuBluetoothManager's connection and bond receivers: each
 * broadcast refreshes its device list, and a link that comes up opens the remote's session.
 */
class DeviceStateReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0, 1 -> {
                (owner as RcuBluetoothManager).refreshDevices()
                @Suppress("DEPRECATION")
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED && device != null) owner.openSession(device)
            }
            3 -> {
                val callback = (owner as BleScanner).callback ?: return
                @Suppress("DEPRECATION")
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                if (state == BluetoothDevice.BOND_BONDED && device != null && device == callback.device) {
                    callback.updateState(ScanStatus.DeviceBounded)
                }
            }
        }
    }
}
