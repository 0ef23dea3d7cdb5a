/*
 * Carries four non-null strings for one firmware: description, version, image file and encryption
 * password.
 */
package com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.impl.sfr

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class LastFirmwareDataResponse(
    val description : String,
    val version : String,
    val image_file : String,
    val encryption_password : String
)
