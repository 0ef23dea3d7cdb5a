/*
 * Holds the same remote control unit state plus an address string. writeToParcel flattens it into
 * a Parcel, and the static CREATOR, built from the shared ParcelCreator, is what rebuilds it.
 */
package com.dalrera.androidtv.remote.common.aidl

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class RemoteControlUnitStateObjectV2(

    val name: String,
    val address: String,
    val isPaired: Boolean,
    val isConnected: Boolean,
    val firmwareVersion: String,
    val batteryLevel: Int,
    val updateTimestamp: Long

) : Parcelable {

    /**
     * As a body property, it stays out of the generated equals, hashCode and copy.
     */
    private val version: Int = 2;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Address goes second, right after name, so this layout reads string, string, int, int,
        // string, int, long.
        parcel.writeString(address)
        parcel.writeInt(if (isPaired) 1 else 0)
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeString(firmwareVersion)
        parcel.writeInt(batteryLevel)
        parcel.writeLong(updateTimestamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; 18 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlUnitStateObjectV2> =
            ParcelCreator(18) as Parcelable.Creator<RemoteControlUnitStateObjectV2>
    }
}
