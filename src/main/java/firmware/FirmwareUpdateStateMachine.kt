package firmware

import app.firmware.status.Progress
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import controller.RcuConnectionController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import org.slf4j.LoggerFactory
import rcu.Downloading
import rcu.Failed
import rcu.Installing
import rcu.NotConnectedRcuNeedUpdate
import rcu.Success
import rcu.UpToDate
import rcu.UpdateState
import remotecontrol.RemoteControl
import update.InstallStatus

/**
 * FirmwareUpdateStateMachine
 *
 * Updates a remote's firmware: the image comes from the firmware [contract], the install goes through
 * [remoteControl], and each step is reported as an [UpdateState].
 *
 * @param [scope] The module scope.
 * @param [controller] Tells which remotes are connected.
 */
class FirmwareUpdateStateMachine(
    val scope: CoroutineScope,
    private val controller: RcuConnectionController,
    private val contract: FirmwareUpdateContract,
    private val remoteControl: RemoteControl
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(FirmwareUpdateStateMachine::class.java)
    }

    /**
     * The steps of installing [update] on the remote with [address] (the first connected remote when
     * null): [UpToDate] when the version is not new and [force] is false; [NotConnectedRcuNeedUpdate]
     * when that remote is not connected; else [Downloading] with the download's progress,
     * [Installing] with the install's, and [Success] or [Failed] at the end.
     */
    fun updates(update: RemoteFirmwareUpdateObject, address: String?, force: Boolean): Flow<UpdateState> = channelFlow {
        if (!update.isNewVersion && !force) {
            send(UpToDate.INSTANCE)
            return@channelFlow
        }
        val connected = controller.connectedFlow.value
        val target = address ?: connected.firstOrNull()?.address
        if (target == null || connected.none { it.address == target }) {
            send(NotConnectedRcuNeedUpdate.INSTANCE)
            return@channelFlow
        }
        send(Downloading(0))
        val firmware = try {
            contract.update(update) { event -> if (event is Progress) trySend(Downloading(event.progress)) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LOG.warn("Download of firmware {} failed", update.version, e)
            null
        }
        if (firmware == null) {
            send(Failed.INSTANCE)
            return@channelFlow
        }
        send(Installing(0))
        val end = remoteControl.install(target, firmware.bytes()).firstOrNull { status ->
            if (status is InstallStatus.Progress) send(Installing(status.percent))
            status !is InstallStatus.Progress
        }
        send(if (end == InstallStatus.SUCCESS) Success.INSTANCE else Failed.INSTANCE)
    }
}
