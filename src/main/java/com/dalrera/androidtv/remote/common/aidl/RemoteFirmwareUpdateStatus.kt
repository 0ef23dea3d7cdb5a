/*
 * Lists the stages and outcomes a firmware update can report, and writes a single constant into a
 * Parcel as its name string.
 */
package com.dalrera.androidtv.remote.common.aidl

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
enum class RemoteFirmwareUpdateStatus : Parcelable {
    Downloading,
    Installing,
    Stopped,
    Failed,
    Success,
    UpToDate,
    NotConnectedRcuNeedUpdate;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name, not the ordinal, is written, so renaming a constant changes the output while
        // reordering the constants does not.
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; 20 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFirmwareUpdateStatus> =
            ParcelCreator(20) as Parcelable.Creator<RemoteFirmwareUpdateStatus>
    }
}
