/*
 * These tests read PreferenceStore's raw SharedPreferences file through getPrefsName(). Keys are
 * stored as PreferenceStore.encode with SecretKeyBytes.keyEncoder rather than as plain names, and
 * values are stored as hex strings. Every read uses a new PreferenceStore over the same context,
 * so the values come from the file and not from instance state. The last test writes a raw value
 * without a colon-separated prefix and expects it to read back.
 */
package device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store writes names and values encrypted and a new store over the same file reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Test
    public void encryptedRoundTripAcrossNewStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new PreferenceStore(context).put("Device.ID", "tv-1234");

        // Mode 0 is MODE_PRIVATE; getAll returns every raw entry.
        Map<String, ?> raw = context.getSharedPreferences(PreferenceStore.getPrefsName(), 0).getAll();
        assertEquals(1, raw.size());
        Map.Entry<String, ?> entry = raw.entrySet().iterator().next();
        assertFalse(entry.getKey().contains("Device.ID"));
        // The value has 32 hex digits (16 bytes), a colon, then 14 hex digits. Those 14 digits are
        // 7 bytes, the length of "tv-1234", so the ciphertext is as long as the text.
        assertTrue(((String) entry.getValue()).matches("[0-9A-F]{32}:[0-9A-F]{14}"));

        assertEquals("tv-1234", new PreferenceStore(context).get("Device.ID"));
        // A name never stored reads back as null.
        assertEquals(null, new PreferenceStore(context).get("Device.AID"));
    }

    /** Two equal values are stored under different IVs, so their ciphertexts share no keystream. */
    @Test
    public void equalValuesEncryptDifferently() {
        Context context = RuntimeEnvironment.getApplication();
        new PreferenceStore(context).put("Device.ID", "tv-1234");
        new PreferenceStore(context).put("Device.AID", "tv-1234");

        Map<String, ?> raw = context.getSharedPreferences(PreferenceStore.getPrefsName(), 0).getAll();
        assertEquals(2, raw.size());
        // Both values are "tv-1234", so the raw entries can differ only through what was added per
        // write.
        assertNotEquals(raw.get(PreferenceStore.encode(SecretKeyBytes.keyEncoder, "Device.ID")),
                raw.get(PreferenceStore.encode(SecretKeyBytes.keyEncoder, "Device.AID")));
        assertEquals("tv-1234", new PreferenceStore(context).get("Device.AID"));
    }

    /** A value stored with the fixed IV, as the store wrote it before, still reads back. */
    @Test
    public void valueStoredWithTheFixedIvReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The value has no prefix or colon and is committed synchronously before the store reads
        // it.
        context.getSharedPreferences(PreferenceStore.getPrefsName(), 0).edit()
                .putString(PreferenceStore.encode(SecretKeyBytes.keyEncoder, "Device.ID"), "EE8D5A9B622984").commit();

        assertEquals("tv-1234", new PreferenceStore(context).get("Device.ID"));
    }
}
