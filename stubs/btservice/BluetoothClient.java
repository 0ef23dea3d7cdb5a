// Stands in for the SDMC vendor Bluetooth service's AIDL interface com.sdmc.sdmcbluetoothservice.BluetoothClient.
package btservice;

import android.os.IInterface;

/** The vendor service's client interface; the scanner speaks to it through raw transactions. */
public interface BluetoothClient extends IInterface {
    String DESCRIPTOR = "com.sdmc.sdmcbluetoothservice.BluetoothClient";
}
