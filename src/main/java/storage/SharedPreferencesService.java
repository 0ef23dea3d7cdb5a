package storage;

import android.content.SharedPreferences;

/**
 * The app's preferences file, as the pairing screens read and write it (the "keep asking for
 * pairing" keys).
 */
public final class SharedPreferencesService {
    public final SharedPreferences sharedPreferences;

    public SharedPreferencesService(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
