/*
 * Caches one PreferenceStore in a static field and hands it out as a KeyValueStore.
 */
package storeaccess;

import android.content.Context;

import device.identity.PreferenceStore;
import storage.KeyValueStore;

/**
 * Hands out the app's {@link PreferenceStore}, one per application context.
 */
public final class StoreProvider {

    private static PreferenceStore store;

    private StoreProvider() {
    }

    public static synchronized KeyValueStore get(Context context) {
        PreferenceStore current = store;
        // A new store replaces the cached one when none exists or its context is not the caller's
        // application context object; synchronized serialises the check and the replacement.
        if (current == null || current.context != context.getApplicationContext()) {
            current = new PreferenceStore(context);
            store = current;
        }
        return current;
    }
}
