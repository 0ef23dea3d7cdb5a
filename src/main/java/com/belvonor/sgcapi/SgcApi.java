package com.belvonor.sgcapi;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.Log;

public class SgcApi {

    private static final String TAG = "sgcapi-library";
    private static final boolean DEBUG = true;

    public SgcApi(Context context) {
        Log.d(TAG, "Create SgcApi");
    }


    /**
     * Get device firmware version.
     *
     */
    public static String getFirmwareVersion() {
        // Returns the build's incremental version string. It is static, so no instance is needed.
        return Build.VERSION.INCREMENTAL;
    }


    /**
     * Get device product serial number.
     *
     */
    public String getDeviceSerialNumber() {
        // Prefers ro.vendor.sgc.hw.csn, then ro.vendor.sgc.hw.sn, then "unknown". The fallback
        // property is read on every call, even when the first one is set.
        return SystemProperties.get("ro.vendor.sgc.hw.csn", SystemProperties.get("ro.vendor.sgc.hw.sn", "unknown"));
    }


    /**
    * Initiate reboot operation. Dangerous: reboot is immediate!
    *
    * @param context Android context (get it from main activity)
    */
    public void rebootDevice(Context context) {
        // Needs the reboot permission, otherwise SecurityException. A null reason asks for a plain
        // reboot.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        pm.reboot(null);
    }


}
