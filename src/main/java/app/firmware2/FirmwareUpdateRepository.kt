package app.firmware2

import J7.A_2
import android.content.Context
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
import app.firmware.status.Progress
import app.firmware.status.Success
import app.firmware.status.Idle
import p8.d_2

class FirmwareUpdateRepository(
    scope: CoroutineScope,
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val delayMillis: Long,
    private val firmwareUpdateDao: FirmwareUpdateDao,
    private val rcuCurrentRepository: RcuConnectionController,
) : FirmwareUpdateContract {

    /**
     * The list must stay non-empty, because init reads index 0 and both rotation loops call next()
     * on a fresh iterator.
     */
    private val firmwareList = listOf(
        FirmwareItem(id = "firmware1", valueSupplier = FirmwareSource(context, 0)),
        FirmwareItem(id = "firmware2", valueSupplier = FirmwareSource(context, 1)),
    )

    private var firmwareIterator: Iterator<FirmwareItem>
    private var currentFirmware: FirmwareItem

    companion object {
        private val TAG = d_2.b(FirmwareUpdateRepository::class.java)
    }

    init {
        A_2.d().i0()
        firmwareIterator = firmwareList.iterator()
        currentFirmware = firmwareList[0]

        // Advances currentFirmware every delayMillis and wraps after the last item, so with two
        // items it runs firmware1, firmware2, firmware1 and so on.
        scope.launch {
            delay(delayMillis)
            while (true) {
                synchronized(firmwareList) {
                    if (firmwareIterator.hasNext()) {
                        currentFirmware = firmwareIterator.next()
                    } else {
                        firmwareIterator = firmwareList.iterator()
                        currentFirmware = firmwareIterator.next()
                    }
                }
                delay(delayMillis)
            }
        }
    }

    override fun start() {
        // Shares firmwareIterator with the background loop, so each start also moves the rotation
        // on. It runs in its own scope on ioDispatcher, not in the constructor's scope. Both take
        // the list's lock around the iterator.
        CoroutineScope(ioDispatcher).launch {
            delay(1 * 1000L)
            val firmwareId = synchronized(firmwareList) {
                currentFirmware = if (firmwareIterator.hasNext()) {
                    firmwareIterator.next()
                } else {
                    firmwareIterator = firmwareList.iterator()
                    firmwareIterator.next()
                }
                currentFirmware.id
            }
            firmwareUpdateDao.setFirmware(
                FirmwareDescription(
                    firmwareId,
                    "Description v$firmwareId",
                    "uri/firmware",
                ),
            )
        }
    }

    override suspend fun update(
        firmwareObject: RemoteFirmwareUpdateObject,
        collector: ProgressCollector,
    ): FirmwareItem? {

        collector.emit(Progress(0))

        var prog = 0

        // Ten steps of 10 every 500 ms, emitting 10 through 100, take about 5 seconds.
        while (prog < 100) {

            delay(500L)
            prog += 10
            collector.emit(Progress(prog))
        }
        return if (prog == 100) {
            // Returns whatever currentFirmware holds when progress ends, which the rotation may
            // have changed during the steps.
            collector.emit(Success(currentFirmware))
            currentFirmware

        } else {
            collector.emit(Idle)
            null
        }
    }


    override fun state(): Flow<RemoteFirmwareUpdateObject?> {
        return CombinedState(
            rcuCurrentRepository.pairedFlow,
            firmwareUpdateDao.firmwareUpdateFlow(),
            FirmwareCombiner(3, null, 0),
        )
    }
}
