package com.belvonor.sgcapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class SgcWifi {

    private static final boolean DEBUG = true;
    // Constants
    private static final String TAG = "sgcapi-wifi";

    // WiFi
    private final WifiInfo wifiInfo;
    private final WifiManager wifiManager;

    // Connectivity manager
    private ConnectivityManager mConnectivityManager;
    private final Network[] networks;

    public SgcWifi(Context context) {
        Log.d(TAG, "Create SgcWifi");

        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networks = mConnectivityManager.getAllNetworks();

        wifiManager =  (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Snapshot taken once. The getters read fresh connection info instead.
        wifiInfo = wifiManager.getConnectionInfo();

    }

    /**
    * Get current RSSI of WiFi connection.
    *
    */
    public int getWiFiRSSI() {
            // Reads fresh connection info on every call.
            return wifiManager.getConnectionInfo().getRssi();
    }


    /**
     * Get current SSID of WiFi connection.
     *
     */
    public String getWiFiSSID() {
        final String DEFAULT_SSID = "";

        if (wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED){
            // The SSID is read fresh here. It may come wrapped in double quotes.
            return wifiManager.getConnectionInfo().getSSID();
        }
        else
            return DEFAULT_SSID;
    }

    /**
    * Check if there is any connectivity to a Wifi network
    * @return true if the active network is a connected Wifi network
    */
    public boolean isWifiConnected() {
        boolean res = false;
        try {
            // getActiveNetworkInfo returns null when there is no active network. The resulting
            // NullPointerException is caught, giving false.
            NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
            res = (network.getType()==ConnectivityManager.TYPE_WIFI && network.isAvailable() && network.isConnected());
        } catch (Exception ex) {
            Log.e("Connectivity Exception", ex.getMessage());
        }
        return res;
    }

    /**
    * Verify if WIFI is enabled or not
    *
    * @return  true if WIFI is enabled, else false
    */
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Set the wifi enabled state
     * This method requires Manifest.permission.CHANGE_WIFI_STATE
     *
     * @param enable true to enable Wifi, false to disable it
     * @return true if the operation succeeded
     */
    public boolean setWiFiEnabled(boolean enable) {
        boolean res = false;
            // Returns false when the platform refuses the change, as it does for non-system apps
            // on newer Android releases.
            if (wifiManager.setWifiEnabled(enable)) {
                res = true;
            }
        return res;
    }

}
