/*
 * Runs the client API end to end as a JUnit test that prints what it reads instead of asserting.
 * It first sets up the box side: a display plugged from an EDID resource, the server started, the
 * Bluetooth adapter enabled, and one LE scan result added for a named remote device. It then
 * builds the HDMI and Bluetooth wrappers and idles the main looper so that both bindings connect.
 * Next it prints the display data, modes and HDCP level and switches HDMI-CEC off and on. Finally
 * it runs a BLE scan whose result reaches the registered callback while the looper is idled.
 */
package com.belvonor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.belvonor.BoxStandIn;
import com.belvonor.connectTvApi.api.SgcBluetoothApi;
import com.belvonor.connectTvApi.api.SgcBluetoothDevice;
import com.belvonor.connectTvApi.api.SgcHdmiApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.List;

/**
 * The box API in use against the stand-in box: bind, read the display, set HDMI-CEC, scan for
 * Bluetooth LE devices. Run it with: mvn -B -q test -Dtest=BoxApiExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxApiExample {

    @Test
    public void main() throws Exception {
        // the box: a display with this EDID on HDMI, the server app, a remote control advertising
        Application app = RuntimeEnvironment.getApplication();
        // The returned EDID is ignored here; the HDMI wrapper reads it back through the server.
        BoxStandIn.plugDisplay("/edid/ktv-uhd55.bin");
        BoxStandIn.startServer(app);
        // Enabled explicitly so the LE scanner is usable for the scan below.
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = ShadowBluetoothDevice.newInstance("00:1A:7D:DA:71:13");
        shadowOf(remote).setName("RCU-7");
        // The scan result has no scan record, an RSSI of -60 and a timestamp of 0; the callback
        // prints the RSSI from it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(remote, null, -60, 0L));

        // the app: bind, then use the services once connected
        SgcHdmiApi hdmi = new SgcHdmiApi(app);
        SgcBluetoothApi bluetooth = new SgcBluetoothApi(app);
        // One idle delivers both posted service connections, and every call below needs the
        // wrappers connected.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("connected: hdmi " + hdmi.isConnected() + ", bluetooth " + bluetooth.isConnected());
        // getRawEdid().length would throw if the HDMI wrapper were unbound, because its fallback
        // for the raw EDID is null.
        System.out.println("display: " + hdmi.getDisplayManufacturerName() + " \"" + hdmi.getDisplayProductName()
                + "\" product " + hdmi.getDisplayProductCode() + ", " + hdmi.getHdmidefinition()
                + ", EDID " + hdmi.getRawEdid().length + " bytes");
        System.out.println("modes: " + Arrays.toString(hdmi.getSupportedModes()));
        System.out.println("HDCP: " + hdmi.getHDCPProtectionLevel());
        hdmi.setHdmiCec(false);
        System.out.println("HDMI-CEC after setHdmiCec(false): " + hdmi.isHdmiCecEnabled());
        hdmi.setHdmiCec(true);
        System.out.println("HDMI-CEC after setHdmiCec(true): " + hdmi.isHdmiCecEnabled());

        // Registered before the scan starts, so the first result already has a listener.
        bluetooth.registerBleScanCallback(new SgcBluetoothApi.SGCBleScanCallback() {
            public void onBatchScanResults(List<ScanResult> results) {
                System.out.println("BLE batch: " + results.size() + " results");
            }

            public void onScanFailed(int errorCode) {
                System.out.println("BLE scan failed: " + errorCode);
            }

            public void onScanResult(int callbackType, ScanResult result, SgcBluetoothDevice device) {
                System.out.println("BLE found: " + device.getName() + " " + device.getAddress()
                        + " rssi " + result.getRssi() + " (callback type " + callbackType + ")");
            }
        });
        // setScanBLE is called with null and 10000 before startScanBLE, and the queued scan result
        // then reaches onScanResult during the next idle.
        bluetooth.setScanBLE(null, 10000);
        bluetooth.startScanBLE();
        // Idled before stopScan so that any callback posted to the main looper runs while the scan
        // is still on.
        shadowOf(Looper.getMainLooper()).idle();
        bluetooth.stopScan();
    }
}
