@file:JvmName("ScanChannel")

package app.bluetooth.rcu

import kotlinx.coroutines.channels.ProducerScope
import status.ScanStatus

/** Sends a scan status into the scan's flow; Java cannot call trySend by its compiled name. */
fun post(scope: ProducerScope<ScanStatus>, status: ScanStatus) { scope.trySend(status) }
