/*
 * Runs one firmware update by collecting the updater's state flow and publishing each state to the
 * view model's flow; start suspends until that flow completes or its coroutine is cancelled.
 */
package app.firmware

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject

internal class FirmwareUpdateStarter(
    private val viewModel: FirmwareUpdateViewModel,
    private val firmwareUpdate: RemoteFirmwareUpdateObject,
    private val address: String?,
    private val forceUpdate: Boolean,
) {
    suspend fun start() = viewModel
        .firmwareUpdater
        .updates(
            firmwareUpdate = firmwareUpdate,
            address = address,
            forceUpdate = forceUpdate,
        )
        .collect {
            viewModel.flow.value = it
        }
}
