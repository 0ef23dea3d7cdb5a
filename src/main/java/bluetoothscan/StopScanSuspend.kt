package bluetoothscan

import v.g_2
import v.h_2
import v.i

/**
 * Sends the given item, or a wrapper around it, when a target is set.
 */
suspend fun InteractionHolder.stopScanSuspend(listenerCase: Int, bleScanCallback: h_2) {
    // With no target set, nothing is sent.
    val leScanner = leScanner ?: return
    // Unlike the start variant, case 1 here sends the item unwrapped.
    when (listenerCase) {
        0 -> leScanner.a(g_2(bleScanCallback))
        1 -> leScanner.a(bleScanCallback)
        else -> leScanner.a(i(bleScanCallback))
    }
}
