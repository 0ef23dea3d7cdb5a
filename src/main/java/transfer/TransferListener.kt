package transfer

import kotlinx.coroutines.channels.ProducerScope
import update.InstallStatus

/**
 * Hands an OAD transfer's progress and end on to the flow that collects the install. The end
 * (finished or error) closes the flow; later calls find it closed and send nothing.
 */
class TransferListener(val scope: ProducerScope<InstallStatus>) {

    fun onProgress(percent: Int) {
        scope.trySend(InstallStatus.Progress(percent))
    }

    fun onFinished(success: Boolean) {
        scope.trySend(if (success) InstallStatus.SUCCESS else InstallStatus.FAILED)
        scope.close()
    }

    fun onError() {
        scope.trySend(InstallStatus.CRC_ERROR)
        scope.close()
    }
}
