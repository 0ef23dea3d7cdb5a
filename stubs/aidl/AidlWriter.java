// Stands in for the AIDL generated _Parcel.writeTypedObject helper under a renamed name.
package aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class AidlWriter {
    private AidlWriter() {}

    public static void write(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}
