/*
 * Tests DeviceIdProvider through RemoteApplication's injector. The android id is set through
 * Settings.Secure, the serial through ShadowBuild, and stored values are read back through
 * PreferenceStore. restart clears the static caches in AndroidIdProvider and InstallationId, so
 * the next lookup reads preferences as a new process would. It runs before each test, and the
 * database holders are reset after each one. The tests cover persistence across a restart, serial
 * before android id, the android id 9774d56d682e549c leading to an installation id, and a blank
 * installation id leading to a fixed fallback.
 */
package remote.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dalrera.androidtv.remote.app.RemoteApplication;

import device.identity.AndroidIdProvider;
import device.identity.InstallationId;
import device.identity.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** Job 14: the device id chain (stored, serial, android id, installation id, fixed) and its persistence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RemoteApplication.class)
public class DeviceIdProviderTest {

    @After
    public void freshDatabaseHolder() {
        // Clears the static database holders so that the next test's application opens its own.
        database.DatabaseHolders.reset();
    }

    private Application app;

    @Before
    public void freshProcess() {
        // Robolectric builds a RemoteApplication for each test, as set by @Config.
        app = RuntimeEnvironment.getApplication();
        restart();
    }

    /** What a new process starts with: empty caches over the same preferences file. */
    private static void restart() {
        // Every cached field is nulled, together with InstallationId's own static value, so only
        // the preferences file still carries state.
        AndroidIdProvider.cache.deviceId = null;
        AndroidIdProvider.cache.androidId = null;
        AndroidIdProvider.cache.installationId = null;
        AndroidIdProvider.cache.serial = null;
        InstallationId.installationId = null;
    }

    private String deviceId() {
        // A new provider on each call, so state passes between calls only through the static
        // caches and preferences.
        return new DeviceIdProvider(((RemoteApplication) app).remoteInjector).getDeviceId();
    }

    private void androidId(String value) {
        // Writes the "android_id" entry of Settings.Secure, which the provider reads as the
        // android id.
        Settings.Secure.putString(app.getContentResolver(), "android_id", value);
    }

    @Test
    public void androidIdIsStoredEncryptedAndWinsAfterRestart() {
        androidId("0123456789abcdef");
        assertEquals("0123456789abcdef", deviceId());

        restart();
        // The serial is set only after a restart, yet the stored id is still returned, so a stored
        // id comes before the serial.
        ShadowBuild.setSerial("SERIAL42");
        assertEquals("0123456789abcdef", deviceId());
        assertEquals("0123456789abcdef", new PreferenceStore(app).get("Device.ID"));
        // The raw file, printed as a map, must not contain the id that PreferenceStore returns in
        // plain form.
        String raw = app.getSharedPreferences(PreferenceStore.getPrefsName(), Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw.contains("0123456789abcdef"));
    }

    @Test
    public void serialComesBeforeAndroidId() {
        androidId("0123456789abcdef");
        ShadowBuild.setSerial("SERIAL42");
        // With nothing stored yet in this test, the serial wins over the android id.
        assertEquals("SERIAL42", deviceId());
    }

    @Test
    public void blockedAndroidIdGivesInstallationId() {
        androidId("9774d56d682e549c");
        String id = deviceId();
        // The id returned equals the value stored under "Installation.ID" and is 36 characters
        // long.
        assertEquals(new PreferenceStore(app).get("Installation.ID"), id);
        assertEquals(36, id.length());
    }

    @Test
    public void blankInstallationIdGivesFixedFallback() {
        androidId("9774d56d682e549c");
        // A single space is stored as the installation id.
        new PreferenceStore(app).put("Installation.ID", " ");
        assertEquals("generic_error_device_id", deviceId());
        restart();
        // After a restart, the fallback is what preferences hold as the device id.
        assertEquals("generic_error_device_id", new PreferenceStore(app).get("Device.ID"));
    }
}
