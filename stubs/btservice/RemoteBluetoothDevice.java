// Stands in for the SDMC vendor Bluetooth service's parcelable device (SdmcBluetoothDevice).
package btservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device the vendor service reports. Parcelled as its address; the reading side takes the
 * device from the local adapter, so it is the same device the adapter knows (name, bond state).
 */
public class RemoteBluetoothDevice implements Parcelable {
    public BluetoothDevice device;

    public RemoteBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    public static final Creator<RemoteBluetoothDevice> CREATOR = new Creator<RemoteBluetoothDevice>() {
        @Override
        public RemoteBluetoothDevice createFromParcel(Parcel in) {
            return new RemoteBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(in.readString()));
        }

        @Override
        public RemoteBluetoothDevice[] newArray(int size) {
            return new RemoteBluetoothDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(device.getAddress());
    }
}
