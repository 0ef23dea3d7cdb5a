/*
 * Client-side wrapper that binds to a Bluetooth service in another package and forwards each call
 * over the IBluetoothService binder, returning false, null or nothing when the binder is absent or
 * a RemoteException occurs. The constructor registers a broadcast receiver for BLE scan events and
 * starts the bind; the binder only arrives later, in onServiceConnected, which stores it, pushes
 * the debug flag to the service and notifies the registered ServerHandlerCallback. BLE scan
 * results come back as broadcasts rather than through the binder, and the receiver dispatches them
 * by their "function" extra to the registered SGCBleScanCallback. destroyObject releases the
 * receiver and the binding made by the constructor.
 */
package com.belvonor.connectTvApi.api;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.belvonor.connectTvApi.aidl.IBluetoothService;

import java.util.ArrayList;
import java.util.List;

/**
 * class to call remotely BluetoothService
 */
public class SgcBluetoothApi {

    private static final String TAG = "com.belvonor.connectTvApi.api.SgcBluetoothApi";
    /**
     * Static, so the flag is shared by every instance of this class in the process, and setDEBUG
     * on one instance changes logging for all.
     */
    private static boolean DEBUG = false; // debug value is used to reflect on logcat traces.
    /**
     * Kept locally so that setScanBleFilter and setScanBleTimeout can each resend the other half
     * of the setScanBLE pair; the timeout stays at -1 until setScanBleTimeout stores a value.
     */
    private List<ScanFilter> mLeScanFilter = null;
    private int mScanBleTimeout = -1;

    //______________________Variables for building_________________________________________________
    private IBluetoothService mIBluetoothService = null;
    private Context mContext = null;
    /**
     * Set only by the two connection callbacks below, so it reports what the framework last told
     * this instance about the binding.
     */
    private boolean serviceConnected = false;

    private SGCBleScanCallback mSGCBleScanCallback;
    private ServerHandlerCallback mServerHandlerCallback;

    /**
     * Interface to notify when some events occurs....
     */
    public interface SGCBleScanCallback {
        /**
         * Receives the "results" list from an "onServerBatchScanResults" broadcast as delivered,
         * which may be null if the extra is missing.
         */
        void onBatchScanResults(List<ScanResult> results);
        void onScanFailed(int errorCode);
        void onScanResult(int callbackType, ScanResult result, SgcBluetoothDevice sgcBtDevice);
    }

    /**
     * Both methods receive the Context given to the constructor, not the binder.
     */
    public interface ServerHandlerCallback {
        void onServiceConnected(Context context);
        void onServiceDisconnected(Context context);
    }

    /**
     *Method used to connect and disconnect between the client and the server
     */
    private final ServiceConnection mBluetoothConnection = new ServiceConnection() {
        // Runs on the main thread some time after bindService, so every forwarding method sees a
        // null binder until this has run.
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            if(DEBUG)Log.d(TAG, "onServiceConnected()");
            serviceConnected = true;
            mIBluetoothService = IBluetoothService.Stub.asInterface(boundService);
            // The debug flag is pushed to the service only when a server callback is already
            // registered, so a callback registered after connection gets no notification and the
            // service keeps its own flag until setDEBUG is called.
            if (mServerHandlerCallback!= null) {
                try {
                    mIBluetoothService.setDEBUG(DEBUG);
                } catch (RemoteException e) {
                    Log.e(TAG, "RemoteException at startScanBT(), exception: " + e);
                }
                mServerHandlerCallback.onServiceConnected(mContext);
            } else {
                Log.e(TAG,"mServerHandlerCallback not register");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            if(DEBUG)Log.d(TAG, "onServiceDisconnected");
            // Clearing the binder sends every forwarding method into its null branch, so they
            // return false or null or do nothing until a reconnect.
            mIBluetoothService = null;
            serviceConnected = false;
            if (mServerHandlerCallback != null) {
                mServerHandlerCallback.onServiceDisconnected(mContext);
            }
        }
    };

    public SgcBluetoothApi(Context context) {
        Log.i(TAG, "Create SgcBluetoothApi");
        mContext = context;
        // Only a privileged sender, as the box's server is, reaches the scan callback.
        ContextCompat.registerReceiver(mContext, mBleScanReceiver, new IntentFilter("com.belvonor.connectTvApi.api.BLE_SCAN_CALLBACK"),
                Manifest.permission.BLUETOOTH_PRIVILEGED, null, ContextCompat.RECEIVER_EXPORTED);
        if(DEBUG)Log.d(TAG, "registerReceiver(mBleScanReceiver)");
        // bindService needs an explicit intent on current Android versions, hence the fixed target
        // package on this action.
        Intent btServiceIntent = new Intent("com.belvonor.device.BluetoothManager");
        btServiceIntent.setPackage("com.belvonor.connectTvApi.server");
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives
        // asynchronously through mBluetoothConnection, so right after construction isConnected is
        // still false.
        mContext.bindService(btServiceIntent, mBluetoothConnection,Context.BIND_AUTO_CREATE);
    }

    /**
     * @return true if the service is properly connected to serverHandler
     */
    public boolean isConnected() {

        if (DEBUG) Log.d(TAG, "isConnected call: " + serviceConnected);
        return serviceConnected;
    }

    private final BroadcastReceiver mBleScanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String function = intent.getStringExtra("function");
            if (DEBUG) Log.d(TAG, "mBleScanReceiver : " + function);
            // Broadcasts arriving before a scan callback is registered, or without a "function"
            // extra, are dropped and not queued.
            if (function == null || mSGCBleScanCallback == null) {
                if(DEBUG)Log.e(TAG, "mBleScanReceiver: intent don't match");
                return;
            }
            switch (function) {
                case "onServerBatchScanResults" : {
                    ArrayList<ScanResult> results = intent.getParcelableArrayListExtra("results");
                    mSGCBleScanCallback.onBatchScanResults(results);
                    return;
                }
                case "onServerScanFailed" : {
                    // -1 is handed to the callback when the broadcast carries no error code.
                    int errorCode = intent.getIntExtra("errorCode", -1);
                    mSGCBleScanCallback.onScanFailed(errorCode);
                    return;
                }
                case "onServerScanResult" : {
                    int callbackType = intent.getIntExtra("callbackType", -1);
                    ScanResult result = intent.getParcelableExtra("result");
                    // Unparceled through SgcBluetoothDevice.CREATOR, so the sender must have
                    // written it with the matching writeToParcel layout.
                    SgcBluetoothDevice sgcBtDevice = intent.getParcelableExtra("sgcBtDevice");
                    mSGCBleScanCallback.onScanResult(callbackType, result, sgcBtDevice);
                    return;
                }
                default: {

                    if(DEBUG)Log.e(TAG, "mBleScanReceiver: intent don't match");
                }
            }
        }
    };


    /**
     * Used to set the DEBUG mode, log trace
     * @param debug true to activate logcat debug value
     */
    public void setDEBUG(boolean debug) {

        DEBUG = debug;
        // When not yet connected the flag is only stored; onServiceConnected pushes it later,
        // provided a server callback is registered by then.
        if (isConnected()) {

            try {
                mIBluetoothService.setDEBUG(DEBUG);
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException at startScanBT(), exception: " + e);
            }
        }
    }

    /**
     * Get the current debug status
     * @return true if debug is active
     */
    public boolean getDEBUG() {
        return DEBUG;
    }


    /**
     * Remove pairing with device, input any BluetoothDevice
     */
    public boolean UnpairDevice(BluetoothDevice device) {
        if(DEBUG) Log.d(TAG, "UnpairDevice");

        // Returns false both when unbound and on a remote failure, so false does not by itself
        // mean the service refused the unpairing.
        if (mIBluetoothService == null) {
            Log.e(TAG, "END UnpairDevice, BluetoothService null");
            return false;
        }
        try {
            return mIBluetoothService.UnpairDevice(device);
        } catch (RemoteException e) {
            Log.e(TAG, "END with RemoteException at UnpairDevice, return false, exception: " + e);
            return false;
        }
    }

    /**
     * Remove pairing with device, input any SgcBluetoothDevice
     */
    public boolean UnpairDevice(SgcBluetoothDevice sgcBtDevice) {
        // Dereferences its argument, so a null SgcBluetoothDevice throws NullPointerException
        // here.
        return UnpairDevice(sgcBtDevice.getBluetoothDevice());
    }

    /**
     * Create a device remotely by the server and send it back to the client
     * @param device BluetoothDevice to be converted
     */
    public SgcBluetoothDevice createSgcBluetoothDevice(BluetoothDevice device) {

        // Returns null both when unbound and on a RemoteException, so callers must handle null in
        // either case.
        if (mIBluetoothService == null) {
            Log.e(TAG, "END , BluetoothService null");
            return null;
        }
        try {
            return mIBluetoothService.createSgcBluetoothDevice(device);
        } catch (RemoteException e) {
            Log.e(TAG, "exception: " + e);
        }
        return null;
    }

    /**
     * Call once per instance: a second call makes unregisterReceiver throw
     * IllegalArgumentException because the receiver is no longer registered.
     */
    public void destroyObject() {
        if (DEBUG) Log.d(TAG, "START destroyObject");
        // Releases the scan receiver and the binding the constructor made.
        mContext.unregisterReceiver(mBleScanReceiver);
        // Unbinding does not trigger onServiceDisconnected, so the binder field is still set below
        // and the remote destroyObject call is still made through it.
        mContext.unbindService(mBluetoothConnection);

        if (mIBluetoothService == null) {
            Log.d(TAG, "END destroyObject, BluetoothService null");
            return;
        }
        try {
            mIBluetoothService.destroyObject();
        } catch (RemoteException e) {
            Log.e(TAG, "destroyObject(), exception: " + e);
        }
    }

    /**
     *
     * @param filters list ScanFilter List
     * @param scanTimeout scan timeout
     */
    public void setScanBLE(List<ScanFilter> filters, int scanTimeout) {

        // Sends both values directly without storing them, so a later setScanBleTimeout(5000)
        // after setScanBLE(f, 10000) sends the stored filter (null unless set via
        // setScanBleFilter) with 5000, not f.
        try {
            if (mIBluetoothService != null) {
                mIBluetoothService.setScanBLE(filters, scanTimeout);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param filters ScanFilter List
     */
    public void setScanBleFilter(List<ScanFilter> filters) {
        try {
            if (mIBluetoothService != null) {
                // The filter is remembered only while bound; called before connection,
                // setScanBleFilter(f) is neither sent nor stored.
                mLeScanFilter = filters;
                mIBluetoothService.setScanBLE(filters, mScanBleTimeout);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }


    public void setScanBleTimeout(int scanTimeout) {
        try {
            if (mIBluetoothService != null) {
                // Same rule as the filter: before connection the timeout is not stored, so
                // mScanBleTimeout keeps -1.
                mScanBleTimeout = scanTimeout;
                mIBluetoothService.setScanBLE(mLeScanFilter, scanTimeout);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param callbackType int callbackType to be enable during scan
     */
    public void setScanBleSettingsCallbackType(int callbackType) {

        // Like each scan-setting setter below, this forwards one value and is silently ignored
        // while the binder is null; nothing is cached for replay after connection.
        try {
            if (mIBluetoothService != null) {
                mIBluetoothService.setScanBleSettingsCallbackType(callbackType);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param legacy Boolean enabling legacy Scan mode
     */
    public void setScanBleSettingsLegacy(boolean legacy) {

        try {
            if (mIBluetoothService != null) {
                // Ignored while unbound, like the other setters.
                mIBluetoothService.setScanBleSettingsLegacy(legacy);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param matchMode match mode to be used during scan
     */
    public void setScanBleSettingsMatchMode(int matchMode) {

        try {
            if (mIBluetoothService != null) {
                mIBluetoothService.setScanBleSettingsMatchMode(matchMode);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param numOfMatch number of matches to be used during scan
     */
    public void setScanBleSettingsNumOfMatches(int numOfMatch) {

        try {
            if (mIBluetoothService != null) {
                // Forwarded unchanged; any range check happens in the service, not here.
                mIBluetoothService.setScanBleSettingsNumOfMatches(numOfMatch);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param phy physical layer to be used during scan
     */
    public void setScanBleSettingsPhy(int phy) {

        try {
            if (mIBluetoothService != null) {
                mIBluetoothService.setScanBleSettingsPhy(phy);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param reportDelay delay between scan result
     */
    public void setScanBleSettingsReportDelay(long reportDelay) {
        try {
            if (mIBluetoothService != null) {
                // Takes a long, unlike the int settings, and is forwarded without conversion.
                mIBluetoothService.setScanBleSettingsReportDelay(reportDelay);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }

    /**
     *
     * @param scanMode scan mode to be enabled
     */
    public void setScanBleSettingsScanMode(int scanMode) {

        try {
            if (mIBluetoothService != null) {
                mIBluetoothService.setScanBleSettingsScanMode(scanMode);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e);
        }
    }


    /**
     * Only starts the scan; results arrive later as broadcasts handled by mBleScanReceiver and
     * reach the callback set with registerBleScanCallback.
     */
    public void startScanBLE() {
        if (DEBUG) Log.d(TAG, "startScanBLE()");

        if (mIBluetoothService == null) {
            Log.e(TAG, "BluetoothService null");
            return;
        }
        try {
            mIBluetoothService.startScanBLE();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException at startScanBLE(), exception: " + e);
        }
    }

    /**
     * Does nothing while unbound, so a scan started before a disconnect cannot be stopped through
     * this instance until it reconnects.
     */
    public void stopScan() {
        if (DEBUG) Log.d(TAG, "stopScan()");

        if (mIBluetoothService == null) {
            Log.e(TAG, "BluetoothService null");
            return;
        }
        try {
            mIBluetoothService.stopScan();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException at startScanBLE(), exception: " + e);
        }
    }


    /**
     * Returns nothing; in this client, classic scan results are read back only through
     * getScanResultsBT.
     */
    public void startScanBT() {

        if (DEBUG) Log.d(TAG, "startScanBT()");

        if (mIBluetoothService == null) {

            Log.e(TAG, "BluetoothService null");
            return;
        }
        try {
            mIBluetoothService.startScanBT();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException at startScanBT(), exception: " + e);
        }
    }

    public List<SgcBluetoothDevice> getPairedDevicesBT() {
        if (DEBUG) Log.d(TAG, "START getPairedDevicesBT()");

        // null here cannot be told apart from the null returned after a RemoteException.
        if (mIBluetoothService == null) {
            Log.e(TAG, "END , BluetoothService null");
            return null;
        }
        try {
            return mIBluetoothService.getPairedDevicesBT();
        } catch (RemoteException e) {
            Log.e(TAG, "END with RemoteException at getPairedDevicesBT(), return null, exception: " + e);
            return null;
        }
    }

    /**
     *
     * @param device BluetoothDevice to be paired with
     * @return true if the pairing was successful
     */
    public boolean pairDevice(BluetoothDevice device) {
        if (DEBUG) Log.d(TAG, "pairDevice()");

        if (mIBluetoothService == null) {
            Log.e(TAG, "END pairDevice, BluetoothService null");
            return false;
        }
        try {
            // false means unbound, a remote failure, or a false answer from the service.
            return mIBluetoothService.pairDevice(device);
        } catch (RemoteException e) {
            Log.e(TAG, "END with RemoteException at pairDevice, return false, exception: " + e);
        }
        return false;
    }

    /**
     *
     * @param device SgcBluetoothDevice to be paired with
     * @return true if the pairing was successful
     */
    public boolean pairDevice(SgcBluetoothDevice device) {

        // The argument must be non-null, as getBluetoothDevice is called on it directly.
        return pairDevice(device.getBluetoothDevice());
    }


    public List<SgcBluetoothDevice> getScanResultsBT() {
        if (DEBUG) Log.d(TAG, "START getScanResultsBT()");

        // Returns null when unbound or on a remote failure, so null is not the same as an empty
        // result list.
        if (mIBluetoothService == null) {
            Log.e(TAG, "END getScanResultsBT(), BluetoothService null");
            return null;
        }
        try {
            return mIBluetoothService.getScanResultsBT();
        } catch (RemoteException e) {
            Log.e(TAG, "END with RemoteException at getScanResultsBT(), return null, exception: " + e);
        }
        return null;
    }

    /**
     *
     * @param device BluetoothDevice to be checked
     * @return true if the device is paired
     */
    public boolean isPaired(BluetoothDevice device) {
        if (DEBUG) Log.d(TAG, "START isPaired");

        // Because false is also returned when unbound, false does not prove the device is
        // unpaired.
        if (mIBluetoothService == null) {
            Log.e(TAG, "END , BluetoothService null");
            return false;
        }
        try {
            return mIBluetoothService.isPaired(device);
        } catch (RemoteException e) {
            Log.e(TAG, "END with RemoteException at isPaired, return false, exception: " + e);
        }
        return false;
    }

    /**
     *
     * @param device device SgcBluetoothDevice to be checked
     * @return true if the device is paired
     */
    public boolean isPaired(SgcBluetoothDevice device) {

        // The argument must be non-null; a device built from a null BluetoothDevice passes null on
        // to the service.
        return isPaired(device.getBluetoothDevice());
    }

    /**
     *
     * @param callback notify client if an events occurs
     */
    public void registerBleScanCallback(SGCBleScanCallback callback) {
        if (DEBUG) Log.d(TAG, "registerBleScanCallback");

        // Replaces any earlier callback; passing null makes mBleScanReceiver drop every scan
        // broadcast.
        mSGCBleScanCallback = callback;
    }

    /**
     *
     * @param callback notify if the server is correctly bound or not
     */
    public void registerServerCallback(ServerHandlerCallback callback) {
        if (DEBUG) Log.d(TAG, "registerServerCallback");

        // Must be registered before the connection completes to receive onServiceConnected, since
        // that event is not replayed.
        mServerHandlerCallback = callback;
    }
}
