/*
 * Checks SgcWifiApi against the server that BoxStandIn starts. Each test sets the platform Wi-Fi
 * and connectivity state through Robolectric shadows before it binds. bind starts the server,
 * builds the wrapper and idles the main looper so that the connection is delivered. The tests
 * cover SSID, RSSI, connection and enable state, an SSID that changes after the first read,
 * unbinding through destroyObject, and the fallbacks when the service action cannot be bound.
 */
package com.belvonor.connectTvApi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belvonor.BoxStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi wrapper bound to the stand-in server, which reads the platform Wi-Fi through SgcWifi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SgcWifiApiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SgcWifiApi bind() {
        BoxStandIn.startServer(app);
        SgcWifiApi api = new SgcWifiApi(app);
        // Delivers the posted service connection; without this idle, every getter would give its
        // unbound fallback.
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void wifiStateComesFromTheConnection() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Living room");
        shadowOf(info).setRssi(-52);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        shadowOf(wifiManager).setConnectionInfo(info);
        // Sets an active network of TYPE_WIFI in the CONNECTED state, so the isWifiConnected
        // assertion has a connected network to report.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SgcWifiApi api = bind();

        // The SSID comes back wrapped in double quotes, as the platform WifiInfo returns it.
        assertEquals("\"Living room\"", api.getWiFiSSID());
        assertEquals(-52, api.getWiFiRSSI());
        assertTrue(api.isWifiConnected());
        // setWiFiEnabled(false) returns true, and the change is checked both through the wrapper
        // and on the shadow WifiManager itself.
        assertTrue(api.setWiFiEnabled(false));
        assertFalse(api.isWifiEnabled());
        assertFalse(wifiManager.isWifiEnabled());
    }

    @Test
    public void ssidFollowsAConnectionMadeAfterTheFirstCall() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.SCANNING);
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        shadowOf(wifiManager).setConnectionInfo(info);
        SgcWifiApi api = bind();
        // While scanning with no SSID set, the wrapper gives an empty string, unlike the null it
        // gives in the unbound case below.
        assertEquals("", api.getWiFiSSID());

        info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Living room");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        // A new WifiInfo replaces the old one after the first read; the same wrapper must return
        // the new SSID, so the first answer cannot have been cached.
        shadowOf(wifiManager).setConnectionInfo(info);
        assertEquals("\"Living room\"", api.getWiFiSSID());
    }

    @Test
    public void destroyObjectReleasesTheBinding() {
        bind().destroyObject();

        // One recorded unbindService call means destroyObject released the binding.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unboundServiceGivesTheFallbacks() {
        // bindService for this action fails, so the wrapper stays unconnected.
        shadowOf(app).declareActionUnbindable("com.belvonor.device.WifiManager");
        SgcWifiApi api = bind();

        // The fallbacks are an RSSI of -1, a null SSID, and setWiFiEnabled reporting false.
        assertEquals(-1, api.getWiFiRSSI());
        assertNull(api.getWiFiSSID());
        assertFalse(api.setWiFiEnabled(true));
    }
}
