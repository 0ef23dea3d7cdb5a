package firmware

import Z7.F_2

import z8.f_2
import z8.y_2

/**
 * Unlike the fetcher, no fixed path is given here; each call supplies the full URL.
 */
interface FirmwareDownloader {

    @f_2
    suspend fun downloadFirmware(@y_2 url: String): F_2
}
