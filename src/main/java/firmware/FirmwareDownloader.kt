package firmware

import okhttp3.ResponseBody as F_2

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

/**
 * Unlike the fetcher, no fixed path is given here; each call supplies the full URL.
 */
interface FirmwareDownloader {

    @f_2
    suspend fun downloadFirmware(@y_2 url: String): F_2
}
