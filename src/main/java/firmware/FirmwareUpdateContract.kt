package firmware

import app.firmware2.FirmwareItem
import app.firmware2.ProgressCollector

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject

import kotlinx.coroutines.flow.Flow

/**
 * FirmwareUpdateContract
 *
 * A source of remote-control firmware: it checks for the latest version, fetches an image and
 * tells whether the connected remote needs it. The operator that AppModule selects picks the
 * implementation.
 */
interface FirmwareUpdateContract {

    /** Checks for the latest firmware in the background and stores it as the firmware_update row. */
    fun start()

    /**
     * Fetches the image of [firmwareObject], reporting progress and the result to [collector].
     *
     * @return the image, or null when none was obtained
     */
    suspend fun update(firmwareObject: RemoteFirmwareUpdateObject, collector: ProgressCollector): FirmwareItem?

    /** @return the latest firmware as an update object for the paired remotes, null while none is stored */
    fun state(): Flow<RemoteFirmwareUpdateObject?>
}
