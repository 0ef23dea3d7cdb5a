package device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

        Map<String, ?> raw = context.getSharedPreferences(PreferenceStore.getPrefsName(), 0).getAll();
        assertEquals(1, raw.size());
        Map.Entry<String, ?> entry = raw.entrySet().iterator().next();
        assertFalse(entry.getKey().contains("Device.ID"));
        assertEquals(CipherUtil.encrypt(SecretKeyBytes.valueEncoder, "tv-1234".getBytes()), entry.getValue());
        assertTrue(((String) entry.getValue()).matches("[0-9A-F]{14}"));

        assertEquals("tv-1234", new PreferenceStore(context).get("Device.ID"));
        assertEquals(null, new PreferenceStore(context).get("Device.AID"));
    }
}
