/*
 * Turns three kinds of scanner into one stream of ScanStatus values. Each branch stores the
 * ProducerScope on its scanner, starts that scanner's event source, and then suspends in
 * awaitClose until the collector stops, when it runs a teardown. Kind 1 polls a state on a
 * launched coroutine, kind 2 binds to a service, and any other kind starts a BLE scan and
 * registers a bond-state receiver.
 */
@file:JvmName("BluetoothScanSuspend")

package bluetoothscan

import J7.A_2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.bluetooth.rcu.BleScanner
import app.bluetooth.rcu.BluetoothServiceConnection
import app.bluetooth.rcu.RcuBindingScanner
import app.bluetooth.rcu.RcuScanCallback
import app.bluetooth.rcu.RcuUpdate
import app.bluetooth.rcu.ScanSession

import status.ScanStatus

private typealias q_2 = ProducerScope<ScanStatus>
private typealias r_2 = ProducerScope<ScanStatus>

/**
 * The kind value picks the cast for result: 1 is ScanSession, 2 is RcuBindingScanner, and any
 * other value is BleScanner. The input must be the ProducerScope in every case.
 */
suspend fun bluetoothScanSuspend(kind: Int, input: Any?, result: Any?) {
    when (kind) {
        1 -> (result as ScanSession).run {
            val producerScope = input as r_2
            producer = producerScope

            // The producer was set on the line above, so this check holds and any earlier polling
            // job is cancelled before a new one replaces it.
            if (producer == producerScope) job.cancel(null)

            // Polls the simulated controller's state every timeoutMillis until it reports an
            // update, which counts as a bonded remote and ends the scan.
            job = scope.launch {
                producerScope.send(ScanStatus.Started)
                while (state.value !is RcuUpdate) {
                    retryCount++
                    delay(timeoutMillis)
                }
                producerScope.send(ScanStatus.DeviceBounded)
                producerScope.close()
            }
            // Closing with the completion cause lets collectors see a cancellation or failure,
            // while a normal finish closes with null.
            job.invokeOnCompletion { producerScope.close(it) }

            producerScope.awaitClose { job.cancel() }
        }
        2 -> (result as RcuBindingScanner).run {
            val producerScope = input as r_2

            // Close the previous producer before replacing it
            producer?.close(null)
            producer = producerScope

            val connection = BluetoothServiceConnection(producerScope, this)
            val intent = Intent("com.sdmc.triger.bluetoothclient")
            intent.component = ComponentName("com.sdmc.sdmcbluetoothservice",
                "com.sdmc.sdmcbluetoothservice.SdmcBluetoothServer")
            // Flag 1 is Context.BIND_AUTO_CREATE. The connection is built with the producer, so
            // service callbacks can emit into this stream.
            context.bindService(intent, connection, 1)

            producerScope.awaitClose { context.unbindService(connection) }
        }
        else -> (result as BleScanner).run {
            val producerScope = input as r_2
            producer = producerScope

            callback = RcuScanCallback(this)

            val filter = IntentFilter()
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
            context.registerReceiver(receiver, filter)

            // Flush pending results before starting a new scan
            leScanner.value?.flushPendingScanResults(callback)

            val channel = producerScope as q_2
            // Started is sent before startScan, so it comes before any result the callback sends.
            channel.trySend(ScanStatus.Started)

            leScanner.value?.startScan(filters, settings, callback)

            // A collector that stops before the bond also stops the scan and its bond receiver.
            channel.awaitClose { stopScan() }
        }
    }
}
