// Stands in for kotlinx.coroutines.flow's take() collector under a renamed name: passes values on
// until limit have been passed, then aborts the collection with owner.
package app.flow

import app.flowinternal.AbortException
import kotlin.jvm.internal.Ref

class CountingSink(
    private val counter: Ref.IntRef,
    private val sink: Sink,
    private val owner: Any,
    private val limit: Int
) : Sink {
    override suspend fun emit(value: Any?) {
        sink.emit(value)
        if (++counter.element >= limit) {
            throw AbortException(owner)
        }
    }
}
