package firmware

import firmware2.FirmwareDownloadApi

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * FirmwareDownloadClient
 *
 * The Retrofit services of the firmware server: the update descriptor ([service]) and the image
 * files ([downloader], [api]). Every response body reports how much of it was read, in percent,
 * to [onProgress].
 */
class FirmwareDownloadClient(private val onProgress: (Int) -> Any?) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addNetworkInterceptor(ProgressInterceptor(onProgress)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val downloader: FirmwareDownloader by lazy { retrofit.create(FirmwareDownloader::class.java) }

    val api: FirmwareDownloadApi by lazy { retrofit.create(FirmwareDownloadApi::class.java) }

    val service: LastFirmwareFetcher by lazy { retrofit.create(LastFirmwareFetcher::class.java) }

    companion object {
        /**
         * The firmware server's address, ending in "/". Taken from the system property
         * `firmware.server.url` when it is set; clients built later use a new value.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("firmware.server.url") ?: "https://firmware-cdn.example/"
    }
}

/** Wraps each response body so that reading it reports progress. */
private class ProgressInterceptor(private val onProgress: (Int) -> Any?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, onProgress)).build()
    }
}

/**
 * Reports each new whole percentage of [body] read; 100 once the body ends, also when its length
 * is not known.
 */
private class ProgressResponseBody(
    private val body: ResponseBody,
    private val onProgress: (Int) -> Any?,
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var read = 0L
            var reported = -1

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                if (count >= 0) read += count
                val length = body.contentLength()
                val percent = when {
                    count < 0 -> 100
                    length > 0 -> (read * 100 / length).toInt()
                    else -> reported
                }
                if (percent != reported) {
                    reported = percent
                    onProgress(percent)
                }
                return count
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
