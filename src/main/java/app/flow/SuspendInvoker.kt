/*
 * Adapts a one- or two-argument suspend transform into a (Sink, value) function that emits the
 * transform's result downstream. The constructor used fixes the kind and so how the value is
 * unpacked.
 */
package app.flow

class SuspendInvoker private constructor(
    private val kind: Int,
    private val block: Any
) : suspend (Sink, Any?) -> Unit {

    constructor(transform: suspend (Any?) -> Any?) : this(0, transform)

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(1, transform)

    override suspend fun invoke(sink: Sink, value: Any?) {
        when (this.kind) {
            0 -> {
                val transform = this.block as suspend (Any?) -> Any?
                sink.emit(transform(value))
            }
            else -> {
                // The value carries the two arguments of the transform
                val tArr = value as Array<*>
                // Only the first two array elements are read; a shorter array throws.
                val transform = this.block as suspend (Any?, Any?) -> Any?
                sink.emit(transform(tArr[0], tArr[1]))
            }
        }
    }
}
