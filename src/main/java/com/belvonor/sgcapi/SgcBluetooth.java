/*
 * Discovers, lists and pairs Bluetooth devices for a caller that supplies an Android context.
 * startScanBT runs a BLE scan that a Timer stops after 12 seconds, and the stop sends a broadcast
 * with this class's own finish action. Each device found is added once, matched by address, to
 * BtResutls, which getScanResultsBT returns. pairDevice registers mBondReceiver before starting
 * the bond, and the receiver ends the pairing through stopBonding once the bond succeeds or fails.
 * The adapter field is set only when a scan starts, and destroyObject unregisters whichever
 * receivers are still registered.
 */
package com.belvonor.sgcapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SgcBluetooth {
    private static final boolean DEBUG = true;
    private BluetoothManager mbluetoothManager = null;
    private BluetoothAdapter mbluetoothAdapter = null;
    private boolean mBondInProgress = false;
    /**
     * Keeps startScanBT from starting a second scan while one runs and lets stopScan act once per
     * scan. Set before the scanner starts and cleared by the timer.
     */
    private boolean mScanInProgress = false;
    private boolean mScanReceiverRegistered = false;
    private BluetoothDevice mBondDevice = null;
    private Context mContext = null;
    private final static String TAG = "com.belvonor.sgcapi.SgcBluetooth";
    /**
     * This class's own action, broadcast through the saved scan context when the timed BLE scan
     * ends; it is a different action from BluetoothAdapter.ACTION_DISCOVERY_FINISHED, which the
     * scan receiver checks.
     */
    private static final String ACTION_DISCOVERY_FINISHED ="com.belvonor.connectTvApi.intent.ACTION_DISCOVERY_FINISHED";
    /**
     * Devices from both scan paths, one entry per MAC address, in the order they were found. No
     * method here clears it, so entries accumulate across scans.
     */
    List<BluetoothDevice> BtResutls;

    public SgcBluetooth() {
        Log.d(TAG, "Create SgcBluetooth");
        BtResutls = new ArrayList();
    }

    /**
     * Unregisters the bond receiver while a pairing is pending and the discovery receiver once
     * discovery has registered it, with the context they were registered with.
     */
    public void destroyObject(Context context){
        Log.d(TAG, "Destroy everything ..");
        if (mBondInProgress) {
            context.unregisterReceiver(mBondReceiver);
        }

        if (mScanReceiverRegistered) {
            context.unregisterReceiver(mbluetoothScanReceiver);
        }
    }

    /**
     * Classic-discovery variant of startScanBT. If the adapter is missing or off it returns before
     * registering the receiver, so mScanReceiverRegistered stays false and destroyObject skips
     * that unregister.
     */
    private void _startScanBT(Context context){
        // Bluetooth state
        mbluetoothManager = context.getSystemService(BluetoothManager.class);
        mbluetoothAdapter = mbluetoothManager.getAdapter();

        if (null == mbluetoothAdapter){
            Log.e(TAG, "Bluetooth is not supported");
            return;
        }
        if (!mbluetoothAdapter.isEnabled()) {
            Log.e(TAG, "Bluetooth is not enabled");
            return;
        }

        mbluetoothAdapter.startDiscovery();
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(mbluetoothScanReceiver, filter);
        // Tells destroyObject that mbluetoothScanReceiver is registered and must be unregistered.
        mScanReceiverRegistered = true;
        // Don't forget to unregister during onDestroy
    }

    /**
     * Receives BLE results from startScanBT. With CALLBACK_TYPE_ALL_MATCHES the same device is
     * reported for every advertisement, which is why each result is checked by address before it
     * is added.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> scanResults){
            Log.d(getClass().getName(), "onBatchScanResults()");
        }

        @Override
        public void onScanFailed(int scanFailed){
            Log.e(getClass().getName(), "onScanFailed() " + scanFailed);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult scanResult){

            // Get device
            BluetoothDevice device;
            device = scanResult.getDevice();

            if (device != null) {
                device.getName();
                String addr = device.getAddress();

                Log.d(TAG,  "onScanResult() - device detected:" + device.getName() + ", addr:" + addr);

                // Linear search by address: a repeat report for a stored address sets newDevice to
                // false and stops at the first match, so the list never holds two entries for one
                // address.
                Iterator<BluetoothDevice> itBt = BtResutls.iterator();
                boolean newDevice = true;
                while (itBt.hasNext()) {
                    if (itBt.next().getAddress().equals(device.getAddress())){
                        newDevice = false;
                        break;
                    }
                }

                if (newDevice) {
                    Log.d(TAG, "Add NEW BT device (" + device.getName() + ", " + addr + ") to the list.");
                    BtResutls.add(device);
                }
            }
        }
    };

    private final BroadcastReceiver mbluetoothScanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (null != device) {
                    // Get the "RSSI" to get the signal strength as integer,
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    Log.d(TAG, "NEW BT device:" + device.getName() + ", addr:" + device.getAddress() + ", rssi: " + rssi);
                    Iterator<BluetoothDevice> itBt = BtResutls.iterator();
                    boolean newDevice = true;
                    while (itBt.hasNext()) {
                        if (itBt.next().getAddress().equals(device.getAddress())){
                            newDevice = false;
                            break;
                        }
                    }

                    if (newDevice) {
                        Log.d(TAG, "Add device to the list.");
                        BtResutls.add(device);
                    }
                }
            } else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                Log.d(TAG, "ACTION_DISCOVERY_FINISHED");
            }
        }
    };

    /**
     * Acts only on broadcasts for mBondDevice. Intermediate BOND_BONDING changes match neither
     * branch, so the receiver stays registered until a final outcome arrives.
     */
    private final BroadcastReceiver mBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (foundDevice.equals(mBondDevice)){
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                // Only a drop from BONDING back to NONE counts as failure; a NONE state after any
                // other previous state is ignored.
                if (state == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDING){
                    Log.d(TAG, "createBond Failed with " + foundDevice.getName());
                    stopBonding(context);
                }
                else if (state == BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, "createBond succeeded with " + foundDevice.getName());
                    stopBonding(context);
                }
            }
        }
    };

    /**
     * Runs on the Timer thread 12 seconds after startScanBT. The flag check makes it do nothing if
     * no scan is marked as running.
     */
    private void stopScan() {
        if (mScanInProgress) {
            Log.d(getClass().getName(), "BLE scan stopped");
            // With Bluetooth turned off there is no scanner, and the scan has already stopped.
            BluetoothLeScanner bluetoothLeScanner = mbluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) bluetoothLeScanner.stopScan(mScanCallback);
            mScanInProgress = false;

            // send broadcast finished scan
            Intent intent = new Intent(ACTION_DISCOVERY_FINISHED);
            // Broadcasts through the context saved by startScanBT, because the timer task has no
            // context of its own.
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Clears the flag before unregistering, so a repeated call does nothing. The loop over bonded
     * devices only logs their connection state.
     */
    private void stopBonding(Context context) {
        if (mBondInProgress) {
            Log.d(TAG, "Stop bonding");
            mBondInProgress = false;

            // Unregister the bond state receiver.
            if (null != mBondReceiver){
                context.unregisterReceiver(mBondReceiver);
            }

            // Uses the default adapter rather than mbluetoothAdapter, which is set only after a
            // scan has started.
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for (BluetoothDevice device : pairedDevices){
                if (device.isConnected()){
                    Log.d(TAG, "device " + device.getName() + " is connected");
                }
                else {
                    Log.d(TAG, "device " + device.getName() + " is not connected");
                }
            }
        }
    }

    /**
     * Unpair the Bluetooth device
     */
    public boolean UnpairDevice(Context context, BluetoothDevice device){
        Log.d(TAG, "Remove bonding");
        // Returns removeBond's result, which says whether the request was accepted. The actual
        // bond change happens later, and no receiver here tracks it.
        boolean res = device.removeBond();
        return res;
    }


    /**
     * Get current paired Bluetooth devices
     */
    public List<BluetoothDevice> getPairedDevicesBT() {
        // mbluetoothAdapter is assigned only by the scan-start methods, so this needs an earlier
        // startScanBT that reached an adapter. The bonded set is copied into a new list.
        List<BluetoothDevice> devices = new ArrayList(mbluetoothAdapter.getBondedDevices());
        if (devices.size() > 0) {
            Log.d(TAG, "Paired devices: ");
            for(BluetoothDevice d : devices){
                Log.d(TAG, " deviceName : " + d.getName() + "/MAC : " + d.getAddress());
            }
        }
        else
            Log.d(TAG, "No paired devices ");
        return devices;
    }

    /**
     * Check if a Bluetooth is Paired
     */
    public boolean isPaired (BluetoothDevice device) {
        // Any state other than BOND_NONE counts as paired, so a device still in BOND_BONDING
        // returns true.
        if(device.getBondState() == BluetoothDevice.BOND_NONE)
        {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pair a Bluetooth Device
     * This method is Async
     */
    public boolean pairDevice(Context context, BluetoothDevice device) {
        boolean res = false;
        Log.d(TAG, "Start bonding");
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registered before createBond so the first bond-state broadcast is not missed.
        context.registerReceiver(mBondReceiver, filter); // Don't forget to unregister during onDestroy
        mBondInProgress = true;
        mBondDevice = device;
        // The return value only says whether bonding started; success or failure arrives later
        // through mBondReceiver.
        res = device.createBond();

        return res;
    }

    /**
     * Start scan Bluetooth Devices
     */
    public void startScanBT(Context cont) {
        // The context is stored even when a scan is already running, so stopScan broadcasts
        // through the most recent one.
        mContext = cont;
        if (!mScanInProgress) {
            mbluetoothManager = cont.getSystemService(BluetoothManager.class);
            mbluetoothAdapter = mbluetoothManager.getAdapter();
            if (null == mbluetoothAdapter) {
                Log.e(TAG, "Bluetooth Adapter not found");
                return;
            }
            if (!mbluetoothAdapter.isEnabled()){
                Log.e(TAG, "Bluetooth is not enabled");
                return;
            }
            Log.d(getClass().getName(), "Start BLE scan");
            mScanInProgress = true;

            ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            BluetoothLeScanner bluetoothLeScanner = mbluetoothAdapter.getBluetoothLeScanner();
            // A null filter list means no filtering, so every advertising device is reported.
            bluetoothLeScanner.startScan(null, scanSettingsBuilder.build(), mScanCallback);

            /* Stops scanning after 12 seconds. */
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the caller's thread; each
                    // scan creates a new Timer.
                    stopScan();
                }
            }, 12000);
        }
    }

    /**
     * Get Results Bluetooth Scan
     *
     */
    public List<BluetoothDevice> getScanResultsBT() {
        Log.d(TAG, "getScanResultsBT()");

        for (BluetoothDevice d : BtResutls) {
            Log.d(TAG, "  " + d.getName() + ", addr:" + d.getAddress());
        }

        // Returns the live list rather than a copy, so devices found later also appear in a list
        // that was already handed out.
        return BtResutls;
    }
}
