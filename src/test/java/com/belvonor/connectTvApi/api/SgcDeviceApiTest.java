/*
 * Binds SgcDeviceApi to the same registered server. The tests check what it reads from system
 * properties and the build, how it reboots through PowerManager, and what it does when its service
 * cannot be bound. bind() idles the main looper so the connection arrives before the first call.
 */
package com.belvonor.connectTvApi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.PowerManager;

import com.belvonor.BoxStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** The device wrapper bound to the stand-in server: vendor serial properties, firmware, reboot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SgcDeviceApiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SgcDeviceApi bind() {
        BoxStandIn.startServer(app);
        SgcDeviceApi api = new SgcDeviceApi(app);
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void serialFirmwareAndRebootComeFromTheBox() {
        ShadowSystemProperties.override("ro.vendor.sgc.hw.sn", "SN-0042");
        ShadowBuild.setVersionIncremental("sgc.4.2.1");
        SgcDeviceApi api = bind();

        assertEquals("SN-0042", api.getDeviceSerialNumber());
        ShadowSystemProperties.override("ro.vendor.sgc.hw.csn", "CSN-7");
        // Once the csn property is set, it wins over sn, which was returned a moment earlier.
        assertEquals("CSN-7", api.getDeviceSerialNumber());
        // The firmware version is the build's incremental version string.
        assertEquals("sgc.4.2.1", api.getFirmwareVersion());
        api.rebootDevice(app);
        // Exactly one reboot request reaches the PowerManager shadow.
        assertEquals(1, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
    }

    @Test
    public void destroyObjectReleasesTheBinding() {
        bind().destroyObject();

        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unboundServiceGivesNullAndDropsTheReboot() {
        // The device action cannot be bound, so the API runs without a service.
        shadowOf(app).declareActionUnbindable("com.belvonor.device.DeviceManager");
        SgcDeviceApi api = bind();

        assertNull(api.getDeviceSerialNumber());
        api.rebootDevice(app);
        // Without a service the reboot is dropped, and PowerManager counts none.
        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
    }
}
