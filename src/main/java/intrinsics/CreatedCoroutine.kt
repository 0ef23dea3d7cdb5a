/*
 * Runs block as a one-shot state machine: the first invokeSuspend calls block with receiver and
 * this continuation, the second returns the value it was resumed with, and any later call raises
 * an error.
 */
package intrinsics

import com.google.android.gms.internal.measurement.L1_2
import continuation.RestrictedContinuationImpl
import coroutines.Continuation

class CreatedCoroutine<T>(
	completion: Continuation<T>,
	private val receiver: Continuation<*>,
	private val block: (Any?, Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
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
