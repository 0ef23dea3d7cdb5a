// Stand-in for the box's server app com.belvonor.connectTvApi.server: the HDMI, Wi-Fi, device and Bluetooth services the Sgc*Api wrappers bind to.
package com.belvonor.connectTvApi.server;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.belvonor.connectTvApi.aidl.IBluetoothService;
import com.belvonor.connectTvApi.aidl.IDeviceService;
import com.belvonor.connectTvApi.aidl.IHdmiService;
import com.belvonor.connectTvApi.aidl.IWifiService;
import com.belvonor.connectTvApi.api.SgcBluetoothDevice;
import com.belvonor.sgcapi.SgcApi;
import com.belvonor.sgcapi.SgcBluetooth;
import com.belvonor.sgcapi.SgcHdcp;
import com.belvonor.sgcapi.SgcHdmi;
import com.belvonor.sgcapi.SgcWifi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One service answering the four bind actions of the server package. Each binder hands its calls
 * to the on-box sgcapi classes, supplying the Context they take and the AIDL types they lack.
 */
public class SgcServerStandIn extends Service {

    public static final String PACKAGE = "com.belvonor.connectTvApi.server";
    public static final String ACTION_HDMI = "com.belvonor.device.HdmiManager";
    public static final String ACTION_WIFI = "com.belvonor.device.WifiManager";
    public static final String ACTION_DEVICE = "com.belvonor.device.DeviceManager";
    public static final String ACTION_BLUETOOTH = "com.belvonor.device.BluetoothManager";
    public static final String[] ACTIONS = {ACTION_HDMI, ACTION_WIFI, ACTION_DEVICE, ACTION_BLUETOOTH};
    /** The broadcast SgcBluetoothApi receives BLE scan results by. */
    public static final String ACTION_BLE_SCAN_CALLBACK = "com.belvonor.connectTvApi.api.BLE_SCAN_CALLBACK";

    private final IBinder mHdmi = new HdmiService();
    private final IBinder mWifi = new WifiService();
    private final IBinder mDevice = new DeviceService();
    private final IBinder mBluetooth = new BluetoothService();

    @Override
    public IBinder onBind(Intent intent) {
        switch (String.valueOf(intent.getAction())) {
            case ACTION_HDMI:
                return mHdmi;
            case ACTION_WIFI:
                return mWifi;
            case ACTION_DEVICE:
                return mDevice;
            case ACTION_BLUETOOTH:
                return mBluetooth;
            default:
                return null;
        }
    }

    /** HDMI: EDID, display and modes from the HAL through SgcHdmi, CEC in the global settings. */
    private final class HdmiService extends IHdmiService.Stub {
        private boolean mDebug;
        private SgcHdmi mSgcHdmi;

        /** SgcHdmi reads the EDID once; destroyObject drops it so the next call reads it again. */
        private SgcHdmi hdmi() throws RemoteException {
            if (mSgcHdmi == null) {
                mSgcHdmi = new SgcHdmi();
            }
            return mSgcHdmi;
        }

        public void destroyObject() {
            mSgcHdmi = null;
        }

        public boolean getDEBUG() {
            return mDebug;
        }

        public void setDEBUG(boolean debug) {
            mDebug = debug;
        }

        public String getDisplayManufacturerName() throws RemoteException {
            return hdmi().getDisplayManufacturerName();
        }

        public String getDisplayProductCode() throws RemoteException {
            return hdmi().getDisplayProductCode();
        }

        public String getDisplayProductName() throws RemoteException {
            return hdmi().getDisplayProductName();
        }

        /** The wire value is the ordinal, which SgcHdmiApi turns back into the enum. */
        public int getHDCPProtectionLevel() {
            return new SgcHdcp().getHDCPProtectionLevel().ordinal();
        }

        public String getHdmidefinition() throws RemoteException {
            return hdmi().getHdmidefinition();
        }

        public byte[] getRawEdid() throws RemoteException {
            return hdmi().getRawEdid();
        }

        public int[] getSupportedModes() throws RemoteException {
            return hdmi().getSupportedModes();
        }

        public boolean isHdmiCecEnabled() throws RemoteException {
            return hdmi().isHdmiCecEnabled(SgcServerStandIn.this);
        }

        public void setHdmiCec(boolean enabled) throws RemoteException {
            hdmi().setHdmiCec(SgcServerStandIn.this, enabled);
        }
    }

    /** Wi-Fi: WifiManager and ConnectivityManager through SgcWifi. */
    private final class WifiService extends IWifiService.Stub {
        private boolean mDebug;
        private SgcWifi mSgcWifi;

        /** One SgcWifi until destroyObject drops it. */
        private SgcWifi wifi() {
            if (mSgcWifi == null) {
                mSgcWifi = new SgcWifi(SgcServerStandIn.this);
            }
            return mSgcWifi;
        }

        public void destroyObject() {
            mSgcWifi = null;
        }

        public boolean getDEBUG() {
            return mDebug;
        }

        public void setDEBUG(boolean debug) {
            mDebug = debug;
        }

        public int getWiFiRSSI() {
            return wifi().getWiFiRSSI();
        }

        public String getWiFiSSID() {
            return wifi().getWiFiSSID();
        }

        public boolean isWifiConnected() {
            return wifi().isWifiConnected();
        }

        public boolean isWifiEnabled() {
            return wifi().isWifiEnabled();
        }

        public boolean setWiFiEnabled(boolean enabled) {
            return wifi().setWiFiEnabled(enabled);
        }
    }

    /** Device: serial from the vendor properties, firmware from the build, reboot through SgcApi. */
    private final class DeviceService extends IDeviceService.Stub {
        private final SgcApi mSgcApi = new SgcApi(SgcServerStandIn.this);

        public void setDEBUG(boolean debug) {
        }

        public String getDeviceSerialNumber() {
            return mSgcApi.getDeviceSerialNumber();
        }

        public void rebootDevice() {
            mSgcApi.rebootDevice(SgcServerStandIn.this);
        }

        public void destroyObject() {
        }

        public String getFirmwareVersion() {
            return SgcApi.getFirmwareVersion();
        }
    }

    /**
     * Bluetooth: pairing and the classic scan through SgcBluetooth, the BLE scan on the platform
     * scanner with the filters, timeout and settings set before it; its results go out as
     * BLE_SCAN_CALLBACK broadcasts.
     */
    private final class BluetoothService extends IBluetoothService.Stub {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mTimeoutStop = this::stopScan;
        private SgcBluetooth mSgcBluetooth = new SgcBluetooth();
        private ScanSettings.Builder mSettings = new ScanSettings.Builder();
        private List<ScanFilter> mFilters;
        private int mTimeout;

        private final ScanCallback mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                sendBroadcast(scanCallback("onServerScanResult")
                        .putExtra("callbackType", callbackType)
                        .putExtra("result", result)
                        .putExtra("sgcBtDevice", new SgcBluetoothDevice(SgcServerStandIn.this, result.getDevice())));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                sendBroadcast(scanCallback("onServerBatchScanResults")
                        .putParcelableArrayListExtra("results", new ArrayList<>(results)));
            }

            @Override
            public void onScanFailed(int errorCode) {
                sendBroadcast(scanCallback("onServerScanFailed").putExtra("errorCode", errorCode));
            }
        };

        private Intent scanCallback(String function) {
            return new Intent(ACTION_BLE_SCAN_CALLBACK).putExtra("function", function);
        }

        private BluetoothAdapter adapter() {
            return getSystemService(BluetoothManager.class).getAdapter();
        }

        private List<SgcBluetoothDevice> wrap(Collection<BluetoothDevice> devices) {
            List<SgcBluetoothDevice> wrapped = new ArrayList<>();
            for (BluetoothDevice device : devices) {
                wrapped.add(new SgcBluetoothDevice(SgcServerStandIn.this, device));
            }
            return wrapped;
        }

        public void setDEBUG(boolean debug) {
        }

        public boolean UnpairDevice(BluetoothDevice device) {
            return mSgcBluetooth.UnpairDevice(SgcServerStandIn.this, device);
        }

        public SgcBluetoothDevice createSgcBluetoothDevice(BluetoothDevice device) {
            return new SgcBluetoothDevice(SgcServerStandIn.this, device);
        }

        /** Stops the BLE scan and releases the receivers SgcBluetooth registered, if any. */
        public void destroyObject() {
            stopScan();
            mSgcBluetooth.destroyObject(SgcServerStandIn.this);
            mSgcBluetooth = new SgcBluetooth();
            mSettings = new ScanSettings.Builder();
        }

        public void setScanBLE(List<ScanFilter> filters, int scanTimeout) {
            mFilters = filters;
            mTimeout = scanTimeout;
        }

        public void setScanBleSettingsCallbackType(int callbackType) {
            mSettings.setCallbackType(callbackType);
        }

        public void setScanBleSettingsLegacy(boolean legacy) {
            mSettings.setLegacy(legacy);
        }

        public void setScanBleSettingsMatchMode(int matchMode) {
            mSettings.setMatchMode(matchMode);
        }

        public void setScanBleSettingsNumOfMatches(int numOfMatches) {
            mSettings.setNumOfMatches(numOfMatches);
        }

        public void setScanBleSettingsPhy(int phy) {
            mSettings.setPhy(phy);
        }

        public void setScanBleSettingsReportDelay(long reportDelay) {
            mSettings.setReportDelay(reportDelay);
        }

        public void setScanBleSettingsScanMode(int scanMode) {
            mSettings.setScanMode(scanMode);
        }

        /** A timeout above 0 ms stops the scan after that long; Bluetooth off fails the scan. */
        public void startScanBLE() {
            BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
            if (scanner == null || !adapter().isEnabled()) {
                mScanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
                return;
            }
            scanner.startScan(mFilters, mSettings.build(), mScanCallback);
            mHandler.removeCallbacks(mTimeoutStop);
            if (mTimeout > 0) {
                mHandler.postDelayed(mTimeoutStop, mTimeout);
            }
        }

        public void stopScan() {
            mHandler.removeCallbacks(mTimeoutStop);
            BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
        }

        public void startScanBT() {
            mSgcBluetooth.startScanBT(SgcServerStandIn.this);
        }

        public List<SgcBluetoothDevice> getPairedDevicesBT() {
            return wrap(adapter().getBondedDevices());
        }

        public boolean pairDevice(BluetoothDevice device) {
            return mSgcBluetooth.pairDevice(SgcServerStandIn.this, device);
        }

        public List<SgcBluetoothDevice> getScanResultsBT() {
            return wrap(mSgcBluetooth.getScanResultsBT());
        }

        public boolean isPaired(BluetoothDevice device) {
            return mSgcBluetooth.isPaired(device);
        }
    }
}
