package settings

import androidx.datastore.preferences.core.intPreferencesKey

/**
 * PreferenceKeys
 *
 * The keys of the app's preferences data store.
 */
object PreferenceKeys {

    /** The power-saver delay the user picked. */
    @JvmField
    val numberKey = intPreferencesKey("power_saver_delay")
}
