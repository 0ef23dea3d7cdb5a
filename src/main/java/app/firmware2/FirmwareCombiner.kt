package app.firmware2

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent

import firmwaremodel.FirmwareUpdate

import kotlin.coroutines.Continuation

/**
 * FirmwareCombiner
 *
 * The transform of a firmware repository's combined state: the paired remotes and the latest
 * firmware_update row give the update object the service hands to its clients.
 *
 * The constructor keeps the shape its callers use: [arity] (3: the two values and the
 * continuation), no [continuation], and [kind], the repository it serves (0 demo, 1 mock,
 * 2 server); every kind combines the same way.
 */
class FirmwareCombiner(
    private val arity: Int,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (List<RcuCurrent>, FirmwareUpdate?) -> RemoteFirmwareUpdateObject? {

    /**
     * @return null while no row is stored; otherwise the row as an update object, new when a
     * connected remote reports a firmware version other than the row's. A remote whose version
     * is not read yet is not compared. The time stamp is the time of this combination.
     */
    override suspend fun invoke(rcus: List<RcuCurrent>, latest: FirmwareUpdate?): RemoteFirmwareUpdateObject? {
        if (latest == null) {
            return null
        }
        val connected = rcus.firstOrNull { it.isConnected }
        val connectedVersion = connected?.firmwareVersion
        return RemoteFirmwareUpdateObject(
            description = latest.description,
            version = latest.version,
            uri = latest.uri,
            encryptionPassword = latest.encryptedPassword,
            isNewVersion = connectedVersion != null && connectedVersion != latest.version,
            latestUpdateCheckTimeStamp = System.currentTimeMillis(),
        )
    }
}
