package firmware

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.impl.sfr.LastFirmwareDataResponse

import x8.O_2

import z8.f_2

interface LastFirmwareFetcher {

    /**
     * The path is fixed, so every call fetches the same update descriptor.
     */
    @f_2("ANDROID_FILES/com.sfr.androidtv.launcher/conf/rcu/v0/rcu_firmware_update.json")
    suspend fun fetchLastFirmware(): O_2<LastFirmwareDataResponse>

}
