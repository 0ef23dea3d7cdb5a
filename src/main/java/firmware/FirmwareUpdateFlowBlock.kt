/*
 * Runs as a flow body: invoke starts a coroutine that forwards every state of the state machine's
 * updates flow to the collector.
 */
package firmware

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import rcu.UpdateState

/**
 * FirmwareUpdateFlowBlock
 *
 * The body of a `flow { }` that emits the steps of installing [update] through [useCase].
 */
class FirmwareUpdateFlowBlock(
    private val useCase: FirmwareUpdateStateMachine,
    private val update: RemoteFirmwareUpdateObject,
    private val address: String?,
    private val force: Boolean,
    completion: Continuation<*>?
) : Function2<FlowCollector<UpdateState>, Continuation<Unit>, Any?> {

    /**
     * The block starts on the caller's thread. It returns COROUTINE_SUSPENDED if it suspends, and
     * continuation then receives the result.
     */
    override fun invoke(collector: FlowCollector<UpdateState>, continuation: Continuation<Unit>): Any? =
        suspend { collector.emitAll(useCase.updates(update, address, force)) }.startCoroutineUninterceptedOrReturn(continuation)
}
