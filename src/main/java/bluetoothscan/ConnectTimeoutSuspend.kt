package bluetoothscan

import v.f_2
import v.h_2
import v.i

/**
 * Cancels and awaits the pending job, then sends a new item followed by its wrapper.
 */
suspend fun InteractionHolder.connectTimeoutSuspend(connectTimeout: Long, bleScanCallback: f_2) {
    timoutExecutor?.let {
        it.d(null)
        it.w()
    }
    val activeBleScanStatusListener = h_2(connectTimeout)
    val pendingIntent = i(activeBleScanStatusListener)
    // The bare item is always sent first, then the same item wrapped.
    bleScanCallback.a(activeBleScanStatusListener)
    bleScanCallback.a(pendingIntent)
}
