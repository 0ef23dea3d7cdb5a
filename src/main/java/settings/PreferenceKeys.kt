package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

/** Keys of the app's preferences DataStore ([app.datastore.PreferencesStorage]). */
object PreferenceKeys {
    /** The power-saver delay the user chose, in minutes (0 = never). */
    @JvmField
    val numberKey: Preferences.Key<Int> = intPreferencesKey("power_saver_delay")
}
