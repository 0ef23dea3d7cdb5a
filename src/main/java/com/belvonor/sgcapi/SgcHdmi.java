/*
 * Reads the attached display's EDID and supported output modes through the IHdmi HAL, and HDMI-CEC
 * state through Settings.Global. The constructor reads the EDID once through getRawEdid and caches
 * the manufacturer name and product code, so the getters do not reflect a different display until
 * a new object is built. getIHdmiService keeps one shared HAL handle; getRawEdid and
 * getSupportedModes go through it, while getDisplayProductName and getHdmidefinition use the
 * handle as it stands. CEC state is two global settings that are read and written together.
 */
package com.belvonor.sgcapi;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import belvonor.hardware.avio.hdmi.V1_3.IHdmi;

public class SgcHdmi {

    private static final String TAG = "sgcapi-hdmi";
    private static final String HDMI_CONTROL_AUTO_DEVICE_OFF_ENABLED = "hdmi_control_auto_device_off_enabled";
    private static final String HDMI_CONTROL_ENABLED = "hdmi_control_enabled";
    private static final boolean DEBUG = true;
    private Context mContext;
    /**
     * Shared HAL handle. It is null until getIHdmiService obtains one and is reset to null when a
     * fetch fails.
     */
    private IHdmi mHdmiService = null;
    private static final String UNKNOWN = "Unknown";
    /**
     * Four hex digits built from EDID bytes 10 and 11, or null if the constructor's read failed.
     */
    private String mProductCode;
    private String mManufacturerName = UNKNOWN;
    /**
     * Raw EDID bytes 8 and 9, kept so convertManufacturerName can unpack them after the loop.
     */
    private byte manufacturerNameByte1;
    private byte manufacturerNameByte2;


    /**
     * Turns a HAL mode index from 0 to 22 into this API's int code; any other index becomes 0.
     * getSupportedModes applies it to every mode the HAL lists.
     */
    private static final int fromHdmiMode(int mode) {
        switch (mode) {
            case 0:
                return 163856;
            case 1:
                return 10240;
            case 2:
                return 131088;
            case 3:
                return 8192;
            case 4:
                return 98320;
            case 5:
                return 6144;
            case 6:
                return 65552;
            case 7:
                return 4096;
            case 8:
                return 32784;
            case 9:
                return 2048;
            case 10:
                return 576;
            case 11:
                return 512;
            case 12:
                return 448;
            case 13:
                return 384;
            case 14:
                return 320;
            case 15:
                return 256;
            case 16:
                return 192;
            case 17:
                return 128;
            case 18:
                return 64;
            case 19:
                return 63;
            case 20:
                return 62;
            case 21:
                return 61;
            case 22:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns whether a handle is usable. On first use it fetches one; later calls ping the handle
     * and fetch it once more if the ping fails. A failed fetch leaves mHdmiService null, so the
     * next call starts over.
     */
    private boolean getIHdmiService(){
        boolean serviceAvailable = false;
        if (mHdmiService == null) {
            try {
                Log.w(TAG, "No IHdmi service");
                mHdmiService = IHdmi.getService(true);
                serviceAvailable = true;
            } catch (RemoteException e) {
                mHdmiService = null;
                Log.e(TAG, "Failed to connect to IHdmi service", e);
            }
        } else {
            try {
                mHdmiService.ping();
                serviceAvailable = true;
                Log.d(TAG, "IHdmi ping OK");
            } catch (RemoteException e) {
                // hal service not responding, try again
                try {
                    Log.w(TAG, "IHdmi service not responding to ping");
                    mHdmiService = IHdmi.getService(true);
                    serviceAvailable = true;
                } catch (RemoteException e2) {
                    mHdmiService = null;
                    Log.e(TAG, "Failed to connect to IHdmi service (after ping)", e2);
                }
            }
        }

        return serviceAvailable;
    }

    /**
     * The EDID is read once here. Manufacturer name and product code are cached and never
     * refreshed. On RemoteException the name stays "Unknown" and the product code stays null.
     * A manufacturer ID with a letter past Z (e.g. a blank EDID) also leaves the name "Unknown".
     */
    public SgcHdmi() throws RemoteException {
        Log.d(TAG, "Create sgcHdmi");
        try {
            byte[] fullEDID = getRawEdid();
            if (fullEDID == null) throw new RemoteException("No EDID");
            StringBuilder fullEdidStr = new StringBuilder();
            StringBuilder productCodeStr = new StringBuilder();
            byte productCodeByte = 0;
            int cnt = 0;
            // Every byte is logged in hex, and bytes 8 to 11 are also captured. An EDID shorter
            // than 12 bytes leaves the missing values at 0: a 10-byte EDID gives product code
            // "00".
            for (byte myByte : fullEDID) {
                fullEdidStr.append(String.format(" 0x%02X", myByte));
                if(cnt == 8){
                    manufacturerNameByte1 = myByte;
                }
                else if(cnt == 9){
                    manufacturerNameByte2 = myByte;
                }
                else if(cnt == 10){
                    productCodeByte = myByte;
                }
                else if(cnt == 11){
                    productCodeStr.append(String.format("%02X", myByte));
                }
                cnt ++;
            }

            // Byte 10 is appended after byte 11, so the code reads high byte first: byte 10 = 0x34
            // and byte 11 = 0x12 give "1234". %02X formats a negative byte as unsigned, so 0xAC
            // prints "AC".
            productCodeStr.append(String.format("%02X", productCodeByte));
            mProductCode = productCodeStr.toString();
            mManufacturerName = convertManufacturerName(manufacturerNameByte1, manufacturerNameByte2);
            Log.d(TAG, "manufacturer name : " + mManufacturerName);
            Log.d(TAG, "edid : " + fullEdidStr);}
        catch (RemoteException | ArrayIndexOutOfBoundsException e){
            Log.e(TAG, "Failed to get Edid", e);
        }

    }

    public String getDisplayProductName() {
        String displayProductName = UNKNOWN;
        try {
            // Uses the cached handle without a ping. Returns "Unknown" when no handle was ever
            // obtained or the call throws.
            if (mHdmiService != null) {
                displayProductName = mHdmiService.getMonitorName();
                Log.d(TAG, "attached monitor:  " + displayProductName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to get monitor name", e);
        }
        return displayProductName;
    }

    public String getDisplayManufacturerName() {
        return mManufacturerName;
    }

    private String convertManufacturerName(byte mfgByte1, byte mfgByte2){
        String manufacturerName;
        String str1;
        String str2;
        String str3;

        // The two bytes hold three 5-bit letter codes, in bits 14-10, 9-5 and 4-0 of byte1:byte2.
        // The masks discard the sign extension of the signed bytes. Example: 0x04, 0x43 gives 1, 2
        // and 3, which is "ABC".
        str1 = intToAscii((mfgByte1 >> 2) & 0x1F);
        str2 = intToAscii (((mfgByte1 & 0x03) << 3) | ((mfgByte2 >> 5) & 0x07));
        str3 = intToAscii(mfgByte2 & 0x1F);
        manufacturerName = str1 + str2 + str3;

        return manufacturerName;
    }

    public String getDisplayProductCode() {
        return mProductCode;
    }

    /**
     * split("") yields one entry per character, so 0 maps to "0" and 1..26 to A..Z. Indices 27-31
     * throw ArrayIndexOutOfBoundsException, which the constructor catches.
     */
    private String intToAscii(int intValue)
    {
        String ALPHANUM = "0ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String[] alphanum = ALPHANUM.split("");
        return alphanum[intValue];
    }

    /**
     * Get EDID.
     *
     * @return HDMI Edid.
     */
    public byte[] getRawEdid() throws RemoteException{
        // Returns null when no HAL handle can be obtained; the constructor treats that as its "No
        // EDID" failure.
        if (getIHdmiService()) {
            ArrayList edidBuffer = null;
            // The HAL returns a list of boxed Byte values, which are unboxed in order into a new
            // array of the same size. A RemoteException from this call reaches the caller.
            edidBuffer = mHdmiService.getRawEDID();
            byte[] edid = new byte[edidBuffer.size()];
            int cnt = 0;
            Iterator<Byte> it = edidBuffer.iterator();
            // compile bytes
            while(it.hasNext())
            {
                if (cnt > edidBuffer.size()) {
                    Log.e(TAG, "index exceeds Edid size");
                    edid = null;
                    break;
                }
                edid[cnt] = (byte) it.next();
                cnt++;
            }
            return edid;

        }
        else{
            Log.e(TAG, "Failed to get service");
            return null;
        }
    }

    public String getHdmidefinition() {
        try {
            // Same fallback as getDisplayProductName: no ping, and "Unknown" for a missing handle
            // or a RemoteException.
            if (mHdmiService != null) {
                 String hdmiDef = mHdmiService.getHdmidefinition();
                Log.d(TAG, "HDMI Definition:  " + hdmiDef);
                return hdmiDef;
            }
        }
        catch (RemoteException e) {
            Log.e(TAG, "Failed to get hdmi definition", e);
        }
        return UNKNOWN;
    }

    /**
     * Get a list of supported modes
     * @return  sorted array of mode values
     */
    public int[] getSupportedModes() throws RemoteException {
        int[] modes;
        if (getIHdmiService()) {
            // Sorting happens after mapping, so the result is ordered by code, not by HAL order:
            // indices [2, 22, 30] map to [131088, 4, 0] and return [0, 4, 131088]. Without a HAL
            // handle the result is an empty array.
            ArrayList<Integer> result = mHdmiService.getSupportedHdmiModes();
            modes = new int[result.size()];
            for (int i = 0; i < modes.length; i++) {
                modes[i] = fromHdmiMode(result.get(i));
            }
        }
        else{
            modes = new int[0];
        }
        Arrays.sort(modes);
        return modes;
    }

    /**
     * Check if HDMI CEC is enables or not
     */
    public boolean isHdmiCecEnabled(Context context) {
        String propertyHdmiCEC = HDMI_CONTROL_ENABLED;
        boolean hdmiCECEnable = false;
        boolean hdmiCAutomaticStandbyEnabled;
        // A missing setting counts as 1 for both keys, so a device that never wrote them reports
        // CEC enabled. The result is true only when both keys are 1.
        if (Settings.Global.getInt(context.getContentResolver(), propertyHdmiCEC, 1) == 1) {
            hdmiCECEnable = true;
        }
        String propertyHdmiAutomaticStandby = HDMI_CONTROL_AUTO_DEVICE_OFF_ENABLED;
        hdmiCAutomaticStandbyEnabled = false;
        if (Settings.Global.getInt(context.getContentResolver(), propertyHdmiAutomaticStandby, 1) == 1) {
            hdmiCAutomaticStandbyEnabled = true;
        }

        return (hdmiCAutomaticStandbyEnabled && hdmiCECEnable);
    }


    public void setHdmiCec(Context context, boolean state){
        // Both keys get the same value, so isHdmiCecEnabled reads back the state set here. Writing
        // Settings.Global requires the WRITE_SECURE_SETTINGS permission.
        Settings.Global.putInt(
                context.getContentResolver(), HDMI_CONTROL_ENABLED, state ? 1 : 0);
        Settings.Global.putInt(
                context.getContentResolver(),
                HDMI_CONTROL_AUTO_DEVICE_OFF_ENABLED,
                state ? 1 : 0);
    }
}
