/*
 * Describes a firmware update: its description, version, uri, an optional password, whether it is
 * newer, and when updates were last checked. writeToParcel flattens it for the static CREATOR.
 */
package com.dalrera.androidtv.remote.common.aidl

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class RemoteFirmwareUpdateObject(
    val description: String,
    val version: String,
    val uri: String,
    val encryptionPassword: String?,
    val isNewVersion: Boolean,
    val latestUpdateCheckTimeStamp: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(version)
        parcel.writeString(uri)
        // This is the only nullable field; Parcel.writeString accepts null, so no check is needed
        // before the call.
        parcel.writeString(encryptionPassword)
        // The flag goes out as an int, 1 for true and 0 for false, between the strings and the
        // trailing long.
        parcel.writeInt(if (isNewVersion) 1 else 0)
        parcel.writeLong(latestUpdateCheckTimeStamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; 19 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFirmwareUpdateObject> =
            ParcelCreator(19) as Parcelable.Creator<RemoteFirmwareUpdateObject>
    }
}
