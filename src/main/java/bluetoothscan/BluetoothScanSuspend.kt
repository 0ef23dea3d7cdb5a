package bluetoothscan

import J7.A_2
import J7.c0_2

import L7.q_2
import L7.r_2

import app.ui.MultiActionRunnable

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter

import callbacks.FirmwareUpdateCallback

import d5.u0_2

import handlers.CloseAction

import app.callbacks.MultiBodySuspendLambda

import pairing.PairingLambda

import app.bluetooth.rcu.BleScanner
import app.bluetooth.rcu.BluetoothServiceConnection
import app.bluetooth.rcu.RcuBindingScanner
import app.bluetooth.rcu.RcuScanCallback
import app.bluetooth.rcu.ScanSession

import status.ScanStatus

/**
 * Each branch casts input and result to its own expected types, so a mismatched kind throws.
 */
suspend fun bluetoothScanSuspend(kind: Int, input: Any?, result: Any?) {
    when (kind) {
        0 -> {
            // Wait for the previous job before switching context
            (input as c0_2?)?.w()
            A_2.F(ScanContext.context, MultiBodySuspendLambda(result as PendingWork, null, 19))
        }
        1 -> (result as ScanSession).run {
            val producerScope = input as r_2
            producer = producerScope

            if (producer == producerScope) job.d(null)

            job = A_2.x(coroutineScope, null, null, PairingLambda(producerScope, this, null, 22), 3)
            job.v(FirmwareUpdateCallback(this, producerScope))

            u0_2.i(producerScope, MultiActionRunnable(this, 8, producerScope))
        }
        2 -> (result as RcuBindingScanner).run {
            val producerScope = input as r_2

            // Close the previous producer before replacing it
            producer?.let { (it as q_2).l0(null) }
            producer = producerScope

            val connection = BluetoothServiceConnection(producerScope, this)
            // The explicit component limits the bind to that one service.
            val intent = Intent("com.sdmc.triger.bluetoothclient")
            intent.component = ComponentName("com.sdmc.sdmcbluetoothservice",
                "com.sdmc.sdmcbluetoothservice.SdmcBluetoothServer")
            // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not already running.
            context.bindService(intent, connection, 1)

            u0_2.i(producerScope, MultiActionRunnable(producerScope, connection, this))
        }
        else -> (result as BleScanner).run {
            val producerScope = input as r_2
            producer = producerScope

            // The callback is created before the flush so that flush and start use the same
            // instance.
            scanCallback = RcuScanCallback(this)

            val filter = IntentFilter()
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
            context.registerReceiver(bondStateReceiver, filter)

            // Flush pending results before starting a new scan
            leScanner.value?.flushPendingScanResults(scanCallback)

            val channel = producerScope as q_2
            // Started is sent even when the scanner is null, because the null scanner only skips
            // the flush and start calls.
            channel.p(ScanStatus.Started)

            leScanner.value?.startScan(scanFilters, scanSettings, scanCallback)

            u0_2.i(channel, CloseAction(25))
        }
    }
}
