package firmware2

import okhttp3.ResponseBody as FirmwareFileResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Downloads the firmware file.
 *
 * @param url Firmware file url.
 */
interface FirmwareDownloadApi {

   @GET
   suspend fun download(@Url url: String): FirmwareFileResponse
}
