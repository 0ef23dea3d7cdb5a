/*
 * Implements FirmwareUpdateContract with a firmware download and a combined state flow. update
 * reports progress through the collector: Progress(0) first, then whatever
 * DownloadProgressListener reports during the download, and finally Success carrying the
 * downloaded item. state combines the paired-remote flow with the stored firmware updates.
 */
package firmware2

import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import dao.FirmwareUpdateDao
import firmware.FirmwareUpdateContract
import firmware.DownloadProgressListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import firmware.FirmwareDownloadClient
import org.slf4j.LoggerFactory
import app.firmware2.FirmwareItem as DownloadedFirmware
import app.firmware2.FirmwareCombiner
import okhttp3.ResponseBody as FirmwareFileResponse
import controller.RcuConnectionController
import app.firmware.status.Success as DownloadCompleted
import app.firmware.status.Progress as DownloadProgress
import app.firmware2.ProgressCollector as ProgressSink

class FirmwareUpdateRepositoryImpl (
   private val ioDispatcher: CoroutineDispatcher,
   private val firmwareUpdateDao: FirmwareUpdateDao,
   private val rcuCurrentRepository: RcuConnectionController
) : FirmwareUpdateContract {

   override fun start() {
      CoroutineScope(ioDispatcher).launch {

      }
   }

   /**
    * If the request or the body read throws, the exception leaves update and no Success is
    * emitted. The whole file is held in memory, and valueSupplier returns that same array every
    * time.
    */
   override suspend fun update(firmwareUpdateObject: RemoteFirmwareUpdateObject, collector: ProgressSink): DownloadedFirmware {

      collector.emit(DownloadProgress(0))

      // A new client is built for each call, with the collector wired into its progress listener.
      val downloadClient = FirmwareDownloadClient(DownloadProgressListener(collector, 1))
      val response: FirmwareFileResponse = downloadClient.api.download(firmwareUpdateObject.uri)
      val firmware = response.source().inputStream().readBytes()

      val result = DownloadedFirmware(
         id = firmwareUpdateObject.version,
         password = firmwareUpdateObject.encryptionPassword,
         valueSupplier = { firmware }
      )

      collector.emit(DownloadCompleted(result))

      return result
   }

   /**
    * Emits the combined state whenever either source changes, but only after both have emitted at least once.
    */
   override fun state() = combine(rcuCurrentRepository.pairedFlow, firmwareUpdateDao.observeAll(), FirmwareCombiner(3, null, 2))

   companion object {
      private val TAG = LoggerFactory.getLogger(FirmwareUpdateRepositoryImpl::class.java)
   }
}
