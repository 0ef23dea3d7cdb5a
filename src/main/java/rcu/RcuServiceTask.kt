package rcu

import android.os.IInterface
import android.os.Parcel
import app.callbacks.DispatchFunction
import com.dalrera.androidtv.remote.app.service.RcuService
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * RcuServiceTask
 *
 * One of the service's four observers, started with the first registered callback; each pushes what
 * it observes to every callback:
 * 0: the update status (callback code 2, RemoteFirmwareUpgradeStateObject);
 * 1: the latest firmware, once there is one (code 3, RemoteFirmwareUpdateObject);
 * 2: the first RCU state (code 4, RemoteControlUnitStateObject, as getRcuState answers);
 * 3: every RCU state (code 5, the RemoteControlUnitStateObjectV2 list, as getRcuStates answers).
 */
class RcuServiceTask(
    private val service: RcuService,
    completion: Continuation<Unit>?,
    private val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    companion object {
        const val DESCRIPTOR = "com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback"
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { observe() }.startCoroutineUninterceptedOrReturn(continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun observe() {
        val store = service.stateRepository
        when (kind) {
            0 -> (store.updateStatus as Flow<UpdateState>).collect { state ->
                RcuService.broadcastToCallbacks(service, DispatchFunction(5, state) as (IInterface) -> Unit)
            }
            1 -> (store.firmwareUpdateState as Flow<RemoteFirmwareUpdateObject?>).filterNotNull().collect { update ->
                RcuService.broadcastToCallbacks(service, DispatchFunction(6, update) as (IInterface) -> Unit)
            }
            2 -> (store.rcuState as Flow<List<RcuState>>).collect { states ->
                val state = RcuService.toStateObject(states.firstOrNull() ?: IdleState.Idle)
                RcuService.broadcastToCallbacks(service) { callback -> transact(callback, 4) { it.writeTypedObject(state, 0) } }
            }
            else -> (store.rcuState as Flow<List<RcuState>>).collect { states ->
                val objects = states.map { RcuService.toStateObjectV2(it) }
                RcuService.broadcastToCallbacks(service) { callback -> transact(callback, 5) { it.writeTypedList(objects) } }
            }
        }
    }

    /** A one-way call of [code] on [callback], its data written by [write] after the interface token. */
    private fun transact(callback: IInterface, code: Int, write: (Parcel) -> Unit) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeInterfaceToken(DESCRIPTOR)
            write(parcel)
            callback.asBinder().transact(code, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
    }
}
