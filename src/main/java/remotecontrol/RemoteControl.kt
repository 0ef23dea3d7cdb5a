package remotecontrol

import kotlinx.coroutines.flow.Flow
import update.InstallStatus

/**
 * RemoteControl
 *
 * The way a firmware image gets onto a remote.
 */
interface RemoteControl {

    /** Installs [image] on the remote with [address]: progress steps, then one end status. */
    fun install(address: String, image: ByteArray): Flow<InstallStatus>
}
