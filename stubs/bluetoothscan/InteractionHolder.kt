// Stands in for compose-foundation's clickable node state: the interaction source (leScanner) and
// the pending delayed-press job (timoutExecutor: d = cancel, w = join).
package bluetoothscan

import kotlinx.coroutines.Job
import v.f_2
import java.util.concurrent.CancellationException

class InteractionHolder(@JvmField var leScanner: f_2?) {
    @JvmField
    var timoutExecutor: PendingPress? = null

    class PendingPress(private val job: Job) {
        fun d(cause: CancellationException?) = job.cancel(cause)

        suspend fun w() = job.join()
    }
}
