/*
 * A key-value store over one SharedPreferences file, where both names and values are stored as
 * AES-encrypted hex text through CipherUtil. Names use keyEncoder, whose fixed IV maps the same
 * name to the same stored entry every time. Values use valueEncoder, which adds a fresh IV. get
 * decrypts with CipherUtil.decrypt and turns any failure into null.
 */
package device.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import logging.LogFactory;
import storage.KeyValueStore;
import storage.StoreKind;

public final class PreferenceStore implements KeyValueStore {

    public final Context context;

    static {

        LogFactory.getLogger(PreferenceStore.class);

    }

    public PreferenceStore(Context context) {
        new ArrayList<>();
        // Keeps the application context rather than the one passed in. equals and hashCode compare
        // this context.
        this.context = context.getApplicationContext();
    }

    public static String getPrefsName() {
        // isEmpty on this non-empty literal is always false, so the name is always the second base
        // followed by ".persistent".
        String base = TextUtils.isEmpty("services.common") ? "com.sfr.android.prefs" : "com.dalrera.android.services.common";
        return base + ".persistent";
    }

    public static String encode(KeySource keySource, String value) {
        if (value != null) {
            // Empty text maps to empty text without encryption. Any encryption exception maps to
            // null.
            if (value.length() <= 0) {
                return "";
            }
            try {
                int i = CipherUtil.version;
                return CipherUtil.encrypt(keySource, value.getBytes());
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public final String get(String key) {
        String prefsName = getPrefsName();
        Context appContext = context;
        String stored = appContext.getSharedPreferences(prefsName, 0).getString(encode(SecretKeyBytes.keyEncoder, key), null);
        if (stored != null) {
            // Empty stored text returns "" without decrypting. A decryption exception returns
            // null, the same result as a missing entry.
            if (stored.length() <= 0) {
                return "";
            }
            try {
                return CipherUtil.decrypt(stored);
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public final void put(String key, String value) {
        String prefsName = getPrefsName();
        Context appContext = context;
        SharedPreferences.Editor edit = appContext.getSharedPreferences(prefsName, 0).edit();
        // A null value encodes to null, and putString with a null value removes the entry.
        edit.putString(encode(SecretKeyBytes.keyEncoder, key), encode(SecretKeyBytes.valueEncoder, value));
        edit.apply();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyValueStore) {
            StoreKind[] kinds = StoreKind.values();
            // Only another PreferenceStore whose application context is equal compares equal. Any
            // other KeyValueStore does not.
            return obj instanceof PreferenceStore && context.equals(((PreferenceStore) obj).context);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return context.hashCode();
    }
}
