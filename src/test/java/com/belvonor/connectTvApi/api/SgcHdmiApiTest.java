/*
 * Checks SgcHdmiApi against the server that BoxStandIn starts, with a display plugged from an EDID
 * test resource. Before each test, setUp plugs the display and then starts the server. bind
 * constructs the wrapper and then idles the main looper, so the service connection is delivered
 * before any call. The tests cover reading display data, modes and raw EDID, switching CEC through
 * the global settings, reading the HDCP level reported by a MediaDrm shadow, unbinding through
 * destroyObject, and the fallback values when the service action cannot be bound.
 */
package com.belvonor.connectTvApi.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaDrm;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.belvonor.BoxStandIn;
import com.belvonor.connectTvApi.utils.HDCPEnforcement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicBoolean;

/** The HDMI wrapper bound to the stand-in server, which reads the display's EDID through SgcHdmi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SgcHdmiApiTest {

    /** The Widevine DRM of the box, reporting the HDCP level the connected display negotiated. */
    @Implements(MediaDrm.class)
    public static class ShadowHdcpDrm {
        @Implementation
        protected int getConnectedHdcpLevel() {
            return MediaDrm.HDCP_V2_2;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from setUp so the raw EDID can be compared byte for byte with what the display was
     * plugged with.
     */
    private byte[] edid;

    @Before
    public void setUp() throws Exception {
        // plugDisplay returns the bytes it loaded from the resource, which are kept for the
        // comparison.
        edid = BoxStandIn.plugDisplay("/edid/ktv-uhd55.bin");
        BoxStandIn.startServer(app);
    }

    private SgcHdmiApi bind() {
        SgcHdmiApi api = new SgcHdmiApi(app);
        // The ServiceConnection callback is posted to the main looper, so without this idle the
        // wrapper would still be unbound and would answer with its fallbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void displayInfoAndModesAreDecodedFromTheEdid() throws Exception {
        // Built directly rather than through bind, so the callback is registered before the looper
        // is idled and the connection is delivered.
        SgcHdmiApi api = new SgcHdmiApi(app);
        AtomicBoolean connected = new AtomicBoolean();
        api.registerServerCallback(new SgcHdmiApi.ServerHandlerCallback() {
            public void onServiceConnected(android.content.Context context) {
                connected.set(true);
            }

            public void onServiceDisconnected(android.content.Context context) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Both the registered callback and the wrapper's own flag must show the connection.
        assertTrue(connected.get() && api.isConnected());
        assertEquals("KTV", api.getDisplayManufacturerName());
        assertEquals("7A31", api.getDisplayProductCode());
        assertEquals("KTV UHD 55", api.getDisplayProductName());
        assertEquals("2160p60", api.getHdmidefinition());
        assertArrayEquals(edid, api.getRawEdid());
        // VDB 2160p60/30/25/24, 1080p60/50, 1080i60/50, 720p60/50, 576p, 480p; 4:2:0-only 2160p50
        assertArrayEquals(new int[] {62, 63, 64, 128, 192, 256, 512, 576, 2048, 4096, 6144, 10240, 131088},
                api.getSupportedModes());
    }

    @Test
    public void cecIsSetInTheGlobalSettings() {
        SgcHdmiApi api = bind();

        api.setHdmiCec(false);
        assertFalse(api.isHdmiCecEnabled());
        // The key is read with a default of 1, so reading 0 proves that setHdmiCec(false) wrote
        // it.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "hdmi_control_auto_device_off_enabled", 1));
        api.setHdmiCec(true);
        assertTrue(api.isHdmiCecEnabled());
    }

    @Test
    @Config(shadows = ShadowHdcpDrm.class)
    public void hdcpLevelCrossesTheServiceAsTheSameEnum() {
        // This passes only with ShadowHdcpDrm installed: level 2.2 on the server side must reach
        // the client as HDCPEnforcement.HDCP_V2_2.
        assertEquals(HDCPEnforcement.HDCP_V2_2, bind().getHDCPProtectionLevel());
    }

    @Test
    public void destroyObjectReleasesTheBinding() {
        bind().destroyObject();

        // Robolectric records each unbindService call, and exactly one means destroyObject
        // released the single binding that bind made.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unboundServiceGivesTheFallbacks() throws Exception {
        // Makes bindService for this action fail, so the wrapper never connects.
        shadowOf(app).declareActionUnbindable("com.belvonor.device.HdmiManager");
        SgcHdmiApi api = bind();

        assertFalse(api.isConnected());
        assertNull(api.getDisplayProductName());
        assertNull(api.getRawEdid());
        assertEquals(HDCPEnforcement.HDCP_NONE, api.getHDCPProtectionLevel());
        // With no service, setHdmiCec(false) leaves the settings alone: hdmi_control_enabled still
        // reads its default 1, while isHdmiCecEnabled already reports false.
        api.setHdmiCec(false);
        assertFalse(api.isHdmiCecEnabled());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "hdmi_control_enabled", 1));
    }
}
