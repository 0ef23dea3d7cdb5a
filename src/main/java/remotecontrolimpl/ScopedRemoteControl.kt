/*
 * Simulates an install without touching a remote. The flow emits progress 0, 10, … 100, eleven
 * steps with STEP_MILLIS after each, and then SUCCESS, so one install takes about 1.1 seconds. The
 * flow is cold, so each collection runs the whole sequence again.
 */
package remotecontrolimpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.slf4j.LoggerFactory
import remotecontrol.RemoteControl
import update.InstallStatus

/**
 * ScopedRemoteControl
 *
 * The simulated remote's install: progress in steps of 10 every [STEP_MILLIS], then success. With
 * [debugMode] every step is logged.
 */
class ScopedRemoteControl(val scope: CoroutineScope, private val debugMode: Boolean) : RemoteControl {

    companion object {
        private val LOG = LoggerFactory.getLogger(ScopedRemoteControl::class.java)

        const val STEP_MILLIS = 100L
    }

    override fun install(address: String, image: ByteArray): Flow<InstallStatus> = flow {
        for (percent in 0..100 step 10) {
            // The image is read only for its size, which goes into the log.
            if (debugMode) LOG.info("Simulated install on {}: {} % of {} bytes", address, percent, image.size)
            emit(InstallStatus.Progress(percent))
            delay(STEP_MILLIS)
        }
        emit(InstallStatus.SUCCESS)
    }
}
