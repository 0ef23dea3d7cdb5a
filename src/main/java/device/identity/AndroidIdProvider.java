/*
 * Returns the device's Android ID. It is kept in the shared IdCache and copied into encrypted
 * preferences under "Device.AID". A system value on the block list is treated as missing, and then
 * the stored value is used instead. When the system value differs from a stored one, both stored
 * id keys are removed, the old value is saved under "spoofed", and the new value is stored.
 */
package device.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kotlin.collections.CollectionsKt;

import identitycache.IdCache;

import java.util.Arrays;

import logging.LogFactory;
import runtime.RuntimeChecks;
import storage.KeyValueStore;
import storeaccess.StoreProvider;

public final class AndroidIdProvider {

    public static final AndroidIdProvider instance = new AndroidIdProvider();

    static {

        LogFactory.getLogger(AndroidIdProvider.class);

        // A system id equal to any entry here is dropped, and the stored id is used in its place.
        blockedIds = new String[]{"9774d56d682e549c"};

        cache = new IdCache();

    }

    public static final String[] blockedIds;

    public static final IdCache cache;

    public static String getAndroidId(Context context) {
        // Only a call that finds the cache empty reads the system setting. Later calls return the
        // cached value directly.
        if (cache.androidId == null) {
            cache.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // discard ids on the block list
            String[] blocked = blockedIds;
            if (CollectionsKt.contains(CollectionsKt.listOf(Arrays.copyOf(blocked, blocked.length)), cache.androidId)) {
                cache.androidId = null;
            }
            String deviceId = cache.androidId;
            String storedId = ((PreferenceStore) StoreProvider.get(context)).get("Device.AID");
            // deviceId is null here when the setting was missing or on the block list.
            if (deviceId != null) {
                if (!RuntimeChecks.areEqual(storedId, deviceId)) {
                    if (storedId != null) {
                        // the stored id differs: reset cached ids and remember the old one
                        cache.deviceId = null;
                        cache.androidId = null;
                        cache.installationId = null;
                        KeyValueStore store = StoreProvider.get(context);
                        String[] keys = {"Device.ID", "Device.AID"};
                        SharedPreferences.Editor editor = ((PreferenceStore) store).context.getSharedPreferences(PreferenceStore.getPrefsName(), 0).edit();
                        // Removes the encrypted names of both keys. Names are encrypted with the
                        // fixed-IV keyEncoder, so encode produces the same stored name that put
                        // wrote.
                        for (int i = 0; i < 2; i++) {
                            String key = keys[i];
                            editor.remove(PreferenceStore.encode(SecretKeyBytes.keyEncoder, key));
                        }
                        editor.apply();
                        ((PreferenceStore) StoreProvider.get(context)).put("spoofed", storedId);
                    }
                    ((PreferenceStore) StoreProvider.get(context)).put("Device.AID", deviceId);
                }
            } else {
                // Falls back to the stored id, which may itself be null, so the method can return
                // null.
                deviceId = storedId;
            }
            cache.androidId = deviceId;
        }
        return cache.androidId;
    }
}
