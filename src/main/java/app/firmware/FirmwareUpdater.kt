package app.firmware

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import firmware.FirmwareUpdateStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import rcu.Success
import rcu.UpToDate

/**
 * FirmwareUpdater
 *
 * The firmware update as the update screen follows it: the state machine's steps, its success or
 * an up-to-date remote ending it as [UpdateState.Completed].
 */
class FirmwareUpdater(private val stateMachine: FirmwareUpdateStateMachine) {

    fun updates(firmwareUpdate: RemoteFirmwareUpdateObject, address: String?, forceUpdate: Boolean): Flow<UpdateState> =
        stateMachine.updates(firmwareUpdate, address, forceUpdate).map { state ->
            if (state is Success || state is UpToDate) UpdateState.Completed else UpdateState.Running(state)
        }
}
