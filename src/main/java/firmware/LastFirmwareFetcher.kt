/*
 * Retrofit call for the update descriptor JSON at a fixed path. Response keeps the HTTP status for
 * callers to check.
 */
package firmware

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.impl.sfr.LastFirmwareDataResponse

import retrofit2.Response

import retrofit2.http.GET

interface LastFirmwareFetcher {

    @GET("ANDROID_FILES/com.sfr.androidtv.launcher/conf/rcu/v0/rcu_firmware_update.json")
    suspend fun fetchLastFirmware(): Response<LastFirmwareDataResponse>

}
