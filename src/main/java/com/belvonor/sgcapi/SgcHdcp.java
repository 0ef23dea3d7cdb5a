/*
 * Reports the HDCP level of the connected display as an HDCPEnforcement value.
 * getHDCPProtectionLevel creates a MediaDrm for the scheme in WV_SCHEME_UUID, reads
 * getConnectedHdcpLevel, closes the MediaDrm and maps the integer through the HDCP_LEVEL_*
 * constants. Any exception, including an unsupported scheme, yields HDCP_LEVEL_UNKNOWN.
 */
package com.belvonor.sgcapi;

import android.media.MediaDrm;

import com.belvonor.connectTvApi.utils.HDCPEnforcement;

import java.util.UUID;

public final class SgcHdcp {
    /**
     * Integer codes that the switch below compares with getConnectedHdcpLevel's result.
     */
    public static final int HDCP_LEVEL_UNKNOWN = 0;
    public static final int HDCP_LEVEL_NONE = 1;
    public static final int HDCP_LEVEL_V1 = 2;
    public static final int HDCP_LEVEL_V2 = 3;
    public static final int HDCP_LEVEL_V2_1 = 4;
    public static final int HDCP_LEVEL_V2_2 = 5;
    public static final int HDCP_LEVEL_V2_3 = 6;

    private static final UUID WV_SCHEME_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

    public HDCPEnforcement getHDCPProtectionLevel()
    {
        try {
            MediaDrm mediaDrm = new MediaDrm(WV_SCHEME_UUID);
            int level = mediaDrm.getConnectedHdcpLevel();
            mediaDrm.close();
            switch(level){
                case HDCP_LEVEL_V1:
                    return HDCPEnforcement.HDCP_V1;
                case HDCP_LEVEL_V2:
                    return HDCPEnforcement.HDCP_V2;
                case HDCP_LEVEL_V2_1:
                    return HDCPEnforcement.HDCP_V2_1;
                case HDCP_LEVEL_V2_2:
                    return HDCPEnforcement.HDCP_V2_2;
                case HDCP_LEVEL_V2_3:
                    return HDCPEnforcement.HDCP_V2_3;
                case HDCP_LEVEL_NONE:
                    return HDCPEnforcement.HDCP_NONE;
                // Any unlisted code, including 0, maps to the unknown level.
                default:
                    return HDCPEnforcement.HDCP_LEVEL_UNKNOWN;
            }
        } catch (Exception e) {
            return HDCPEnforcement.HDCP_LEVEL_UNKNOWN;
        }
    }
}
