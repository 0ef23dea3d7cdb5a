package tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ScopedSuspendTask
 *
 * A launch block that runs [block] with [scope] as its receiver, whatever scope launches it. Kind 16
 * (the app's start task) is the only one made.
 */
class ScopedSuspendTask(
    private val scope: CoroutineScope,
    private val block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    completion: Continuation<Unit>?,
    private val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(launchedIn: CoroutineScope, continuation: Continuation<Unit>): Any? =
        block.invoke(scope, continuation)
}
