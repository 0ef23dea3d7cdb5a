/*
 * Wraps an upstream Flow and chooses at collection time how values reach the sink: kind 0 uses a
 * CountingSink and ends quietly on its own abort, while other kinds use a ForwardingSink in mode 2
 * or 3.
 */
package app.flow

import app.flowinternal.AbortException
import app.forwarding.ForwardingSink
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

class SuspendWrapper(@JvmField val upstream: Flow<Any?>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(sink: Sink) {
        when (kind) {
            0 -> {
                // A fresh owner for each collect stops nested collections from swallowing each
                // other's aborts.
                val owner = Any()
                val counter = Ref.IntRef()
                try {
                    upstream.collect(CountingSink(counter, sink, owner, 1))
                } catch (e: AbortException) {
                    // Only swallow the abort raised by this collection
                    if (e.owner !== owner) {
                        throw e
                    }
                }
            }
            1 -> upstream.collect(ForwardingSink(sink, 2))
            else -> upstream.collect(ForwardingSink(sink, 3))
        }
    }
}
