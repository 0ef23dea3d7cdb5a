/*
 * Does the same as CreatedCoroutine but runs under an explicitly supplied context: the first
 * invokeSuspend calls block with receiver and this continuation, the second returns the resumed
 * result, and any later call raises an error.
 */
package intrinsics

import com.google.android.gms.internal.measurement.L1_2
import continuation.ContinuationImpl
import coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class CreatedCoroutineWithContext<T>(
	completion: Continuation<T>,
	context: CoroutineContext,
	private val block: (Any?, Continuation<Any?>) -> Any?,
	private val receiver: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * State 0 means not started, 1 means block has run, and 2 means completed.
     */
    private var state = 0

    override fun invokeSuspend(result: Any?): Any? =
        when (state) {
            0 -> {
                state = 1
                L1_2.U(result)
                block(receiver, this)
            }
            1 -> {
                state = 2
                L1_2.U(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
}
