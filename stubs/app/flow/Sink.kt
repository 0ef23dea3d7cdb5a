// Stands in for kotlinx.coroutines.flow.FlowCollector under a renamed name.
package app.flow

typealias Sink = kotlinx.coroutines.flow.FlowCollector<Any?>
