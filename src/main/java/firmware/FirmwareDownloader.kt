/*
 * Retrofit call that downloads a firmware binary from any full URL.
 */
package firmware

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface FirmwareDownloader {

    @GET
    suspend fun downloadFirmware(@Url url: String): ResponseBody
}
