/*
 * Holds a snapshot of a BluetoothDevice's name, address, alias, class, type and service UUIDs,
 * read once at construction, that can be sent between processes as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds instances
 * through that constructor. The getters return the snapshot, not live device state.
 */
package com.belvonor.connectTvApi.api;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

/**
 * Class containing parcelable bluetooth device information
 */
public class SgcBluetoothDevice implements Parcelable {

    BluetoothDevice mBtDevice;
    String deviceName;
    String deviceAdress;
    String deviceAlias;
    BluetoothClass deviceBluetoothClass;
    int deviceType;
    ParcelUuid[] deviceUuids;

    public SgcBluetoothDevice(Context context, BluetoothDevice device) {

        // A null device leaves every field null and the type 0, and no exception is thrown.
        if (device == null) {

            return;
        }

        mBtDevice = device;
        // Values are read once here, so later renames or new UUIDs on the device do not show up in
        // this object.
        deviceName = device.getName();
        deviceAdress = device.getAddress();
        deviceAlias = device.getAlias();
        deviceBluetoothClass = device.getBluetoothClass();
        deviceType = device.getType();
        deviceUuids = device.getUuids();
    }

    /**
     *
     * @return the concerned bluetooth device
     */
    public BluetoothDevice getBluetoothDevice() {

        return mBtDevice;
    }

    public String getName() {

        return deviceName;
    }

    public String getAddress() {

        return deviceAdress;
    }

    public String getAlias() {

        return deviceAlias;
    }

    public BluetoothClass getBluetoothClass() {

        return deviceBluetoothClass;
    }

    public int getType() {

        return deviceType;
    }

    public ParcelUuid[] getUuids() {

        return deviceUuids;
    }

    public static final Parcelable.Creator<SgcBluetoothDevice> CREATOR = new Parcelable.Creator<SgcBluetoothDevice>() {
        @Override
        public SgcBluetoothDevice createFromParcel(Parcel source) {
            return new SgcBluetoothDevice(source);
        }

        @Override
        public SgcBluetoothDevice[] newArray(int i) {
            return new SgcBluetoothDevice[i];
        }
    };

    public int describeContents() {

        // 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    /**
     * The write order must mirror the reads in SgcBluetoothDevice(Parcel), or every later field is
     * read into the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(getBluetoothDevice(), flags);
        dest.writeString(getName());
        dest.writeString(getAddress());
        dest.writeString(getAlias());
        dest.writeParcelable(getBluetoothClass(), flags);
        dest.writeInt(getType());
        dest.writeParcelableArray(getUuids(), flags);
    }

    public SgcBluetoothDevice(Parcel source) {

        mBtDevice = source.readParcelable(BluetoothDevice.class.getClassLoader());

        deviceName = source.readString();
        deviceAdress = source.readString();
        deviceAlias = source.readString();
        deviceBluetoothClass = source.readParcelable(BluetoothClass.class.getClassLoader());
        deviceType = source.readInt();

        // readParcelableArray returns a Parcelable[], which cannot be cast to ParcelUuid[], so the
        // elements are copied into a new ParcelUuid array; a null array written by writeToParcel
        // reads back as null.
        Parcelable[] uuidArray = source.readParcelableArray(ParcelUuid.class.getClassLoader());
        if (uuidArray == null) {

            deviceUuids = null;
        } else {

            deviceUuids = new ParcelUuid[uuidArray.length];
            System.arraycopy(uuidArray, 0, deviceUuids, 0, uuidArray.length);
        }

    }
}
