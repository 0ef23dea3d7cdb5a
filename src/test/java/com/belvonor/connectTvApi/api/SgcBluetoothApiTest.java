/*
 * Binds SgcBluetoothApi to a server registered for the application's bind intents, then checks
 * scanning, pairing, teardown and the unbound case against Robolectric's shadow adapter, LE
 * scanner and device. bind() idles the main looper after building the API, so the service
 * connection arrives before any call. It then registers a callback that writes each scan result or
 * failure into seen as one line. Tests assert on seen, on the scanner's active scans and on the
 * application's receivers and unbound connections.
 */
package com.belvonor.connectTvApi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;

import com.belvonor.BoxStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The Bluetooth wrapper bound to the stand-in server, which scans and pairs on the platform adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SgcBluetoothApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One line per callback, in arrival order: "name address rssi", "batch n" or "failed code".
     */
    private final List<String> seen = new ArrayList<>();
    private BluetoothAdapter adapter;
    private BluetoothDevice remote;

    @Before
    public void setUp() {
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter starts enabled in every test; the Bluetooth-off case disables it after
        // binding.
        shadowOf(adapter).setEnabled(true);
        // The device every test scans or pairs, named RCU-7.
        remote = ShadowBluetoothDevice.newInstance("00:1A:7D:DA:71:13");
        shadowOf(remote).setName("RCU-7");
    }

    private SgcBluetoothApi bind() {
        BoxStandIn.startServer(app);
        SgcBluetoothApi api = new SgcBluetoothApi(app);
        // Service connections reach the API only when the main looper runs, so this idle comes
        // before any call.
        shadowOf(Looper.getMainLooper()).idle();
        api.registerBleScanCallback(new SgcBluetoothApi.SGCBleScanCallback() {
            public void onBatchScanResults(List<ScanResult> results) {
                seen.add("batch " + results.size());
            }

            public void onScanFailed(int errorCode) {
                seen.add("failed " + errorCode);
            }

            public void onScanResult(int callbackType, ScanResult result, SgcBluetoothDevice device) {
                seen.add(device.getName() + " " + device.getAddress() + " " + result.getRssi());
            }
        });
        return api;
    }

    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter.getBluetoothLeScanner());
    }

    @Test
    public void bleScanResultsComeBackByBroadcastUntilTheTimeout() {
        SgcBluetoothApi api = bind();
        // A 5000 ms scan window, matching the 5 s of idling that end it below.
        api.setScanBLE(null, 5000);
        api.setScanBleSettingsScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // the scanner hands a scan what was advertised before it started
        scanner().addScanResult(new ScanResult(remote, null, -60, 0L));
        api.startScanBLE();
        // Idling delivers the result broadcast to the callback on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The callback formats the result as name, address and RSSI: "RCU-7 00:1A:7D:DA:71:13
        // -60".
        assertEquals(List.of("RCU-7 00:1A:7D:DA:71:13 -60"), seen);
        assertEquals(ScanSettings.SCAN_MODE_LOW_LATENCY, scanner().getActiveScans().get(0).scanSettings().getScanMode());
        // Once 5 s pass, the scan has been stopped and no scan stays active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(scanner().getActiveScans().isEmpty());
    }

    @Test
    public void bleScanWithBluetoothOffFails() {
        SgcBluetoothApi api = bind();
        // Bluetooth goes off after binding, so the API is connected but the adapter is not.
        shadowOf(adapter).setEnabled(false);
        api.startScanBLE();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback gets one failure, SCAN_FAILED_INTERNAL_ERROR, and no result.
        assertEquals(List.of("failed " + ScanCallback.SCAN_FAILED_INTERNAL_ERROR), seen);
    }

    @Test
    public void classicScanRunsLowLatencyAndListsEachDeviceOnce() {
        SgcBluetoothApi api = bind();
        scanner().addScanResult(new ScanResult(remote, null, -60, 0L));
        // The same device is reported twice, at -60 and at -48.
        scanner().addScanResult(new ScanResult(remote, null, -48, 1L));
        api.startScanBT();

        // The classic scan runs on the LE scanner in low-latency mode, without the mode being set
        // first.
        assertEquals(ScanSettings.SCAN_MODE_LOW_LATENCY, scanner().getActiveScans().get(0).scanSettings().getScanMode());
        List<SgcBluetoothDevice> found = api.getScanResultsBT();
        // Both results collapse into one listed device.
        assertEquals(1, found.size());
        assertEquals("RCU-7", found.get(0).getName());
    }

    @Test
    public void pairingAndUnpairingGoThroughTheAdapter() {
        SgcBluetoothApi api = bind();
        // Makes the shadow device's createBond succeed.
        shadowOf(remote).setCreatedBond(true);

        assertTrue(api.pairDevice(remote));
        assertTrue(api.isPaired(remote));
        // Bonded devices are read from the adapter, so the test sets them before listing.
        shadowOf(adapter).setBondedDevices(Set.of(remote));
        assertEquals("00:1A:7D:DA:71:13", api.getPairedDevicesBT().get(0).getAddress());
        // After unpairing, isPaired gives false for the same device.
        assertTrue(api.UnpairDevice(remote));
        assertFalse(api.isPaired(remote));
    }

    @Test
    public void destroyObjectReleasesTheScanReceiverAndTheBinding() {
        SgcBluetoothApi api = bind();
        api.destroyObject();

        // No receiver remains for the scan-result action, and exactly one service connection was
        // unbound.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.belvonor.connectTvApi.api.BLE_SCAN_CALLBACK")));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unboundServiceGivesFalseAndNull() {
        // Binding for this action fails, so the API has no service to call.
        shadowOf(app).declareActionUnbindable("com.belvonor.device.BluetoothManager");
        SgcBluetoothApi api = bind();

        // Without a service, pairing reports false, and the list and device lookups return null
        // without throwing.
        assertFalse(api.pairDevice(remote));
        assertNull(api.getPairedDevicesBT());
        assertNull(api.createSgcBluetoothDevice(remote));
    }
}
