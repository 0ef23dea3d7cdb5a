package remotecontrolimpl

import android.content.Context
import app.rcu.coroutines.T4hDelegate
import kotlinx.coroutines.flow.Flow
import remotecontrol.RemoteControl
import update.InstallStatus

/**
 * T4hRemoteControl
 *
 * Installs over the air through the GATT sessions of [delegate] (the OAD transfer).
 */
class T4hRemoteControl(val context: Context, private val delegate: T4hDelegate) : RemoteControl {

    override fun install(address: String, image: ByteArray): Flow<InstallStatus> = delegate.install(address, image)
}
