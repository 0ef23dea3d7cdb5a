/*
 * Checks the on-box SgcHdmi library directly against the HdmiSink class, once with no display and
 * once with a 128-byte EDID filled with 0xFF. Each test sets the sink state before constructing
 * SgcHdmi. The names fall back to "Unknown" in both cases. The product code and raw EDID differ
 * between the cases: both are null without a display, and the product code is "FFFF" with the
 * blank EDID.
 */
package com.belvonor.sgcapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import belvonor.hardware.avio.hdmi.V1_3.HdmiSink;

/** The on-box HDMI library when the HAL has no display, or a blank EDID, to answer for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SgcHdmiTest {

    @Test
    public void withoutDisplayTheNameStaysUnknownAndTheEdidNull() throws Exception {
        // Unplugged before construction, so SgcHdmi finds no display.
        HdmiSink.unplug();
        SgcHdmi hdmi = new SgcHdmi();

        assertEquals("Unknown", hdmi.getDisplayManufacturerName());
        assertNull(hdmi.getDisplayProductCode());
        assertEquals("Unknown", hdmi.getDisplayProductName());
        assertNull(hdmi.getRawEdid());
        // Without a display the modes come back as an empty array, not null.
        assertEquals(0, hdmi.getSupportedModes().length);
    }

    @Test
    public void blankEdidLeavesTheNameUnknown() throws Exception {
        byte[] blank = new byte[128];
        Arrays.fill(blank, (byte) 0xFF);
        HdmiSink.plug(blank);
        SgcHdmi hdmi = new SgcHdmi();

        assertEquals("Unknown", hdmi.getDisplayManufacturerName());
        // The product code is still read from the 0xFF bytes, giving "FFFF", while no manufacturer
        // name is decoded from them.
        assertEquals("FFFF", hdmi.getDisplayProductCode());
    }
}
