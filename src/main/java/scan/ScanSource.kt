package scan

import kotlinx.coroutines.flow.Flow
import status.ScanStatus

/**
 * A way to find and bond a remote: [scan] is a cold flow of scan statuses that starts a scan when
 * collected; [stopScan] ends a running one.
 */
interface ScanSource {
    fun scan(): Flow<ScanStatus>

    fun stopScan()
}
