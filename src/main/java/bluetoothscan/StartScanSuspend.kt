package bluetoothscan

import v.f_2
import v.g_2
import v.h_2
import v.i

/**
 * Sends the given item, or a wrapper around it, depending on [listenerCase].
 */
suspend fun f_2.startScanSuspend(
    listenerCase: Int,
    activeBleScanStatusListener: h_2
) {
    // Cases 0 and 1 wrap the listener in different types; any other value sends it unwrapped.
    when (listenerCase) {
        0 -> {
            a(g_2(activeBleScanStatusListener))
        }
        1 -> {
            a(i(activeBleScanStatusListener))
        }
        else -> a(activeBleScanStatusListener)
    }
}
