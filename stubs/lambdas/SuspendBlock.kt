// Stands in for kotlin's SuspendLambda under a renamed name (the stdlib's class is internal, so Kotlin
// code cannot extend it): a continuation that runs invokeSuspend on every resume and hands what it
// returns, unless COROUTINE_SUSPENDED, to its completion.
package lambdas

import com.google.android.gms.internal.measurement.L1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendBlock(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    /** [result] is the resumed value, or the failure as kotlin.Result boxes it. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { L1_2.q(it) } ?: result.getOrNull())
        } catch (exception: Throwable) {
            completion!!.resumeWith(Result.failure(exception))
            return
        }
        if (outcome === COROUTINE_SUSPENDED) return
        completion!!.resumeWith(Result.success(outcome))
    }
}
