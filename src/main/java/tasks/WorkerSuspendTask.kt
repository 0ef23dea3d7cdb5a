package tasks

import com.dalrera.androidtv.remote.app.app.worker.FirmwareUpdateCheckerWorker
import firmware.FirmwareUpdateContract
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * WorkerSuspendTask
 *
 * The firmware check the worker launches: kind 1 (the only one made) starts the firmware
 * repository's check for the latest version, which stores it as the firmware_update row.
 */
class WorkerSuspendTask(
    private val worker: FirmwareUpdateCheckerWorker,
    completion: Continuation<Unit>?,
    private val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (worker.injectorLazy.value.firmwareUpdateRepository.value as FirmwareUpdateContract).start()
        return Unit
    }
}
