// Stands in for kotlinx.coroutines.flow's AbortFlowException (internal there): thrown by a collector
// that needs no more values; owner is that collector.
package app.flowinternal

import java.util.concurrent.CancellationException

class AbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
