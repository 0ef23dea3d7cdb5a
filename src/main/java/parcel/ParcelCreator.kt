/*
 * Rebuilds the aidl state and firmware objects from a parcel, with the type fixed by the kind
 * given at construction. A Parcel carries no field names, so each read must match the writer's
 * order, or every later value shifts.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObjectV2
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateStatus
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpgradeStateObject

/**
 * The one creator of the aidl parcelables; [kind] selects the type (17 to 21). Each branch reads
 * the fields back in the order and types that the type's writeToParcel writes them.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Booleans travel as ints, where nonzero means true; a null string makes the !! throw.
        17 -> RemoteControlUnitStateObject(
            parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString()!!, parcel.readInt(), parcel.readLong()
        )
        18 -> RemoteControlUnitStateObjectV2(
            parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString()!!, parcel.readInt(), parcel.readLong()
        )
        // The fourth string is read without !!, so it may be null.
        19 -> RemoteFirmwareUpdateObject(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
            parcel.readInt() != 0, parcel.readLong()
        )
        // An enum travels as its name; an unknown name makes valueOf throw.
        20 -> RemoteFirmwareUpdateStatus.valueOf(parcel.readString()!!)
        21 -> RemoteFirmwareUpgradeStateObject(
            parcel.readInt(), RemoteFirmwareUpdateStatus.valueOf(parcel.readString()!!)
        )
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    /**
     * Any kind other than 17 to 20 gives arrays of the upgrade state type.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        17 -> arrayOfNulls<RemoteControlUnitStateObject>(size)
        18 -> arrayOfNulls<RemoteControlUnitStateObjectV2>(size)
        19 -> arrayOfNulls<RemoteFirmwareUpdateObject>(size)
        20 -> arrayOfNulls<RemoteFirmwareUpdateStatus>(size)
        else -> arrayOfNulls<RemoteFirmwareUpgradeStateObject>(size)
    } as Array<Any?>
}
