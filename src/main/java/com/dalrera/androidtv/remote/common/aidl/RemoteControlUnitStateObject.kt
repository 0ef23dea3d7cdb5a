/*
 * Carries a remote control unit's name, pairing and connection flags, firmware version, battery
 * level and update timestamp through a Parcel. writeToParcel flattens these values, and the static
 * CREATOR is the field Android uses to rebuild them.
 */
package com.dalrera.androidtv.remote.common.aidl

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class RemoteControlUnitStateObject(

    val name: String,
    val isPaired: Boolean,
    val isConnected: Boolean,
    val firmwareVersion: String,
    val batteryLevel: Int,
    val updateTimestamp: Long

) : Parcelable {

    /**
     * Because it sits in the class body, the generated equals, hashCode, copy and toString ignore
     * it.
     */
    private val version: Int = 1;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Each boolean is written as an int, 1 or 0, and the fields follow a fixed order that any
        // reader must match.
        parcel.writeInt(if (isPaired) 1 else 0)
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeString(firmwareVersion)
        parcel.writeInt(batteryLevel)
        parcel.writeLong(updateTimestamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; 17 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlUnitStateObject> =
            ParcelCreator(17) as Parcelable.Creator<RemoteControlUnitStateObject>
    }
}
