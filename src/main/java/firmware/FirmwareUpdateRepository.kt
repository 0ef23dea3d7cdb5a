package firmware

import J7.A_2
import J7.t_2

import M7.Q_2

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject

import combiners.StateCombiner

import contract.FirmwareUpdateContract

import dao.FirmwareUpdateDao

import app.callbacks.MultiBodySuspendLambda

import model.FirmwareFile

import p8.d_2

import rcu.RcuConnectionController

import state.DownloadCompleted
import state.DownloadProgress

import app.support.ValueSupplier

import update.FirmwareBytes
import update.UpdateStateEmitter

class FirmwareUpdateRepository(
    val ioDispatcher: t_2,
    val firmwareUpdateDao: FirmwareUpdateDao,
    val rcuCurrentRepository: RcuConnectionController,
) : FirmwareUpdateContract {

    override fun start() {
        // Launches the watcher on a scope bound to the io dispatcher
        A_2.x(A_2.c(ioDispatcher), null, null, MultiBodySuspendLambda(this, null, 16), 3)
    }

    override suspend fun prepareFirmware(remoteFirmwareUpdate: RemoteFirmwareUpdateObject, emitter: UpdateStateEmitter): FirmwareFile {

        // Progress 0 is emitted before the request, so observers see the download begin even when
        // it later throws.
        emitter.emitState(DownloadProgress(0))

        // Download firmware binary
        val firmwareFileResponse = FirmwareDownloadClient(DownloadProgressListener(emitter, 0))
            .downloader.downloadFirmware(remoteFirmwareUpdate.getUri())

        // The file carries these extracted bytes, not the raw response body.
        val fileWithoutMagicNum = FirmwareBytes.extract(firmwareFileResponse.h().d0())

        val firmwareFile = FirmwareFile(remoteFirmwareUpdate.getVersion(), remoteFirmwareUpdate.getEncryptionPassword(),
            ValueSupplier(26, fileWithoutMagicNum))

        // Completion is emitted only after the file is built, so a failed download or extraction
        // never reports it.
        emitter.emitState(DownloadCompleted(firmwareFile))

        return firmwareFile
    }

    override fun getState(): Q_2 {
        // A new combined state is built on every call from the connection state and the stored
        // updates.
        return Q_2(
            rcuCurrentRepository.connectionState(),
            firmwareUpdateDao.firmwareUpdates(),
            StateCombiner(3, null, 2),
        )
    }

    companion object {
        private val LOG_TAG = d_2.b(FirmwareUpdateRepository::class.java)
    }
}
