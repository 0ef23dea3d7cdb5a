package firmware2

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import dao.FirmwareUpdateDao
import domain.FirmwareUpdateContract
import firmware.DownloadProgressListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import log.LoggerProvider
import models.DownloadedFirmware
import network.FirmwareFileResponse
import rcucurrent.RcuConnectionController
import states.DownloadCompleted
import states.DownloadProgress
import streams.ProgressSink
import streams.StreamUtils

class FirmwareUpdateRepositoryImpl (
   private val ioDispatcher: CoroutineDispatcher,
   private val firmwareUpdateDao: FirmwareUpdateDao,
   private val rcuCurrentRepository: RcuConnectionController
) : FirmwareUpdateContract {

   override fun startSync() {
      CoroutineScope(ioDispatcher).launch {

      }
   }

   override suspend fun downloadFirmware(firmwareUpdateObject: RemoteFirmwareUpdateObject, coroutineScope: ProgressSink): DownloadedFirmware {

      // Posting 0 first lets observers show the download as started before the request returns.
      coroutineScope.post(DownloadProgress(0))

      val scanEvent = ScanEvent(DownloadProgressListener(coroutineScope, 1))
      val response: FirmwareFileResponse = scanEvent.api.download(firmwareUpdateObject.uri)
      // The whole file is held in memory, and the firmware lambda returns this same array on every
      // call.
      val firmware = StreamUtils.readBytes(response.source().inputStream())

      val result = DownloadedFirmware(
         version = firmwareUpdateObject.version,
         password = firmwareUpdateObject.encryptionPassword,
         firmware = { firmware }
      )

      coroutineScope.post(DownloadCompleted(result))

      return result
   }

   /**
    * Emits a pair whenever either source changes, but only after both have emitted at least once.
    */
   override fun observeUpdates() = combine(rcuCurrentRepository.observeCurrent(), firmwareUpdateDao.observeAll()) { current, updates ->
      current to updates
   }

   companion object {
      private val TAG = LoggerProvider.get(FirmwareUpdateRepositoryImpl::class.java)
   }
}
