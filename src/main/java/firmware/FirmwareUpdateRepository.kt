package firmware

import J7.A_2
import kotlinx.coroutines.CoroutineDispatcher as t_2

import kotlinx.coroutines.flow.combine as Q_2

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject

import app.firmware2.FirmwareCombiner as StateCombiner

import kotlinx.coroutines.flow.Flow

import dao.FirmwareUpdateDao

import app.callbacks.MultiBodySuspendLambda

import app.firmware2.FirmwareItem as FirmwareFile

import p8.d_2

import controller.RcuConnectionController

import app.firmware.status.Success as DownloadCompleted
import app.firmware.status.Progress as DownloadProgress

import update.FirmwareBytes
import app.firmware2.ProgressCollector as UpdateStateEmitter

class FirmwareUpdateRepository(
    val ioDispatcher: t_2,
    val firmwareUpdateDao: FirmwareUpdateDao,
    val rcuCurrentRepository: RcuConnectionController,
) : FirmwareUpdateContract {

    override fun start() {
        // Launches the watcher on a scope bound to the io dispatcher
        A_2.x(A_2.c(ioDispatcher), null, null, MultiBodySuspendLambda(this, null, 16), 3)
    }

    override suspend fun update(remoteFirmwareUpdate: RemoteFirmwareUpdateObject, emitter: UpdateStateEmitter): FirmwareFile {

        // Progress 0 is emitted before the request, so observers see the download begin even when
        // it later throws.
        emitter.emit(DownloadProgress(0))

        // Download firmware binary
        val firmwareFileResponse = FirmwareDownloadClient(DownloadProgressListener(emitter, 0))
            .downloader.downloadFirmware(remoteFirmwareUpdate.uri)

        // The file carries these extracted bytes, not the raw response body.
        val fileWithoutMagicNum = FirmwareBytes.extract(firmwareFileResponse.bytes())

        val firmwareFile = FirmwareFile(remoteFirmwareUpdate.version, remoteFirmwareUpdate.encryptionPassword,
            { fileWithoutMagicNum })

        // Completion is emitted only after the file is built, so a failed download or extraction
        // never reports it.
        emitter.emit(DownloadCompleted(firmwareFile))

        return firmwareFile
    }

    override fun state(): Flow<RemoteFirmwareUpdateObject?> {
        // A new combined state is built on every call from the connection state and the stored
        // updates.
        return Q_2(
            rcuCurrentRepository.pairedFlow,
            firmwareUpdateDao.firmwareUpdates(),
            StateCombiner(3, null, 2),
        )
    }

    companion object {
        private val LOG_TAG = d_2.b(FirmwareUpdateRepository::class.java)
    }
}
