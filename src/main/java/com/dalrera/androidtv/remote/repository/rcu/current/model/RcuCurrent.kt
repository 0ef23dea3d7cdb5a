package com.dalrera.androidtv.remote.repository.rcu.current.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** RcuCurrent
 * Represents and specifies a remote control device
 *
 *  @property address the address of the device
 *  @property name    the name of the device
 *  @property battery the battery level of the device
 *  @property firmwareVersion the firmware version in string
 *  @property powerSaver the power saver value of the device
 *  @property isConnected flag representing if device is connected
 *  @property isServiceDiscovered flag representing if device has discovered services
 */
@Keep
data class RcuCurrent(
    val address : String,
    val name : String?,
    var battery : Int? = null,
    val firmwareVersion : String? = null,
    var powerSaver : Int? = null,
    var isConnected : Boolean = false,
    var isServiceDiscovered : Boolean = false
) : Parcelable {

    /**
     * Field order here is the wire format. createFromParcel reads fields back in this exact order,
     * so reordering only one side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.address)
        dest.writeString(this.name)
        // Nullable ints are written as a presence flag followed by the value
        val battery = this.battery
        if (battery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(battery)
        }
        dest.writeString(this.firmwareVersion)
        val powerSaver = this.powerSaver
        if (powerSaver == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(powerSaver)
        }
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(if (this.isConnected) 1 else 0)
        dest.writeInt(if (this.isServiceDiscovered) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** Creator object */
        @JvmField
        val CREATOR: Parcelable.Creator<RcuCurrent> = object : Parcelable.Creator<RcuCurrent>{
            override fun createFromParcel(parcel: Parcel): RcuCurrent {
                // Each nullable int reads its presence flag first. A flag of 0 yields null and no
                // value is read. The address is always written as a non-null String, so the cast
                // holds.
                return RcuCurrent(
                    parcel.readString() as String,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RcuCurrent?> = arrayOfNulls(size)
        }
    }
}
