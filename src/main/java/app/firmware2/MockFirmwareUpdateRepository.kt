package app.firmware2

import J7.A_2
import app.support.ValueSupplier
import app.firmware.status.Progress
import app.firmware.status.Success
import app.firmware.status.Idle
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import controller.RcuConnectionController
import dao.FirmwareUpdateDao
import firmware.FirmwareUpdateContract
import firmwaremodel.FirmwareUpdate as FirmwareDescription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as CombinedState
import kotlinx.coroutines.launch
import p8.d_2

class MockFirmwareUpdateRepository(
    defaultScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val firmwareUpdateDao: FirmwareUpdateDao,
    private val rcuCurrentRepository: RcuConnectionController
) : FirmwareUpdateContract {

    private var currentVersion: String
    private var versionCounter = initialVersion

    companion object {
        private val TAG = d_2.b(MockFirmwareUpdateRepository::class.java)
        const val initialVersion = 0
    }

    init {
        A_2.d().i0()
        // The post-increment makes the first string "mock fw version 0" and leaves the counter at
        // 1.
        currentVersion = "mock fw version ${versionCounter++}"
        // Every 30 seconds the version string moves to the next number, for as long as
        // defaultScope is active.
        defaultScope.launch {
            while (true){
                delay(30 * 1000L)
                currentVersion = "mock fw version ${versionCounter++}"
            }
        }
    }

    override fun start() {
        // Publishes the version current after the 2 second delay, not the one at the call.
        CoroutineScope(ioDispatcher).launch {
            delay(2 * 1000L)
            firmwareUpdateDao.setFirmware(
                FirmwareDescription(
                    currentVersion,
                    "Description v$currentVersion",
                    "uri/firmware"
                )
            )
        }
    }

    override suspend fun update(
        firmwareObject: RemoteFirmwareUpdateObject,
        collector: ProgressCollector,
    ): FirmwareItem? {
        collector.emit(Progress(0))
        var prog = 0

        // Ten steps of 10 at 500 ms, about 5 seconds.
        while (prog < 100) {
            delay(500L)
            prog += 10
            collector.emit(Progress(prog))
        }

        return if (prog == 100) {
            // The id is the version at completion, which can differ from the one start published
            // if a 30 second tick has passed.
            val firmwareItem =
                FirmwareItem(
                    id = currentVersion,
                    valueSupplier = ValueSupplier(26),
                )
            collector.emit(Success(firmwareItem))
            firmwareItem
        } else {
            collector.emit(Idle)
            null
        }
    }


    override fun state(): Flow<RemoteFirmwareUpdateObject?> {
        return CombinedState(
            rcuCurrentRepository.pairedFlow,
            firmwareUpdateDao.firmwareUpdateFlow(),
            FirmwareCombiner(3, null, 1),
        )
    }

}
