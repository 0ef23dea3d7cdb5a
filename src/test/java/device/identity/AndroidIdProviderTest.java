/*
 * These tests check AndroidIdProvider.getAndroidId against the android_id in Settings.Secure and a
 * PreferenceStore over the same context. The provider's static cache is cleared before each test,
 * so no test sees a value cached by another. One test expects the stored Device.AID in place of
 * the settings value. The other changes the id and expects the stored device id dropped from both
 * cache and store. It also expects the new id saved as Device.AID and the previous id kept under
 * "spoofed".
 */
package device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The android id: a blocked id gives way to the stored one; a changed id drops the stored device id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidIdProviderTest {

    private Context context;
    private PreferenceStore store;

    @Before
    public void freshProcess() {
        context = RuntimeEnvironment.getApplication();
        store = new PreferenceStore(context);
        // The cache is static and outlives the test, so all three fields are cleared here.
        AndroidIdProvider.cache.deviceId = null;
        AndroidIdProvider.cache.androidId = null;
        AndroidIdProvider.cache.installationId = null;
    }

    @Test
    public void blockedIdFallsBackToStoredId() {
        // With this settings value, getAndroidId must return the stored Device.AID instead.
        Settings.Secure.putString(context.getContentResolver(), "android_id", "9774d56d682e549c");
        store.put("Device.AID", "0123456789abcdef");

        assertEquals("0123456789abcdef", AndroidIdProvider.getAndroidId(context));
    }

    @Test
    public void changedIdResetsStoredDeviceId() {
        store.put("Device.ID", "old-device");
        store.put("Device.AID", "aaaaaaaaaaaaaaaa");
        // The cache is primed as well, so the test checks that the cached device id is cleared and
        // not only the stored one.
        AndroidIdProvider.cache.deviceId = "old-device";
        Settings.Secure.putString(context.getContentResolver(), "android_id", "bbbbbbbbbbbbbbbb");

        assertEquals("bbbbbbbbbbbbbbbb", AndroidIdProvider.getAndroidId(context));
        assertNull(AndroidIdProvider.cache.deviceId);
        assertNull(store.get("Device.ID"));
        assertEquals("bbbbbbbbbbbbbbbb", store.get("Device.AID"));
        // The id stored before the change moves to the "spoofed" entry.
        assertEquals("aaaaaaaaaaaaaaaa", store.get("spoofed"));
    }
}
