// Stands in for a kotlinx.coroutines.flow collector under a renamed name: passes each value on to
// sink; kind names the operator that made it.
package app.forwarding

import app.flow.Sink

class ForwardingSink(private val sink: Sink, @JvmField val kind: Int) : Sink {
    override suspend fun emit(value: Any?) = sink.emit(value)
}
