package firmware

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.impl.sfr.LastFirmwareDataResponse

import retrofit2.Response as O_2

import retrofit2.http.GET as f_2

interface LastFirmwareFetcher {

    /**
     * The path is fixed, so every call fetches the same update descriptor.
     */
    @f_2("ANDROID_FILES/com.sfr.androidtv.launcher/conf/rcu/v0/rcu_firmware_update.json")
    suspend fun fetchLastFirmware(): O_2<LastFirmwareDataResponse>

}
