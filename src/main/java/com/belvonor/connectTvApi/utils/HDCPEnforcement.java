package com.belvonor.connectTvApi.utils;

/**
 * HDCP level of the connected display. The declaration order is the wire value: each ordinal
 * equals SgcHdcp's HDCP_LEVEL_* number and MediaDrm's HDCP_* number for the same level.
 */
public enum HDCPEnforcement {
    HDCP_LEVEL_UNKNOWN,
    HDCP_NONE,
    HDCP_V1,
    HDCP_V2,
    HDCP_V2_1,
    HDCP_V2_2,
    HDCP_V2_3
}
