/*
 * Pairs an update progress number with a RemoteFirmwareUpdateStatus and writes both into one
 * Parcel for the static CREATOR to rebuild.
 */
package com.dalrera.androidtv.remote.common.aidl

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class RemoteFirmwareUpgradeStateObject(

    val progress: Int = 0,
    val state: RemoteFirmwareUpdateStatus
) : Parcelable {

    private val version: Int = 1;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progress)
        // The status is written inline as its name string after the progress int, with no type
        // header, so the layout is an int followed by a string.
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; 21 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFirmwareUpgradeStateObject> =
            ParcelCreator(21) as Parcelable.Creator<RemoteFirmwareUpgradeStateObject>
    }
}
