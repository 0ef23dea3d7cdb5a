package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.PreferenceKeys

/** The one preferences DataStore of the app (file `settings`), created once per process. */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's settings in the preferences DataStore.
 *
 * @param context any context of the app; the store lives with the application context.
 */
class PreferencesStorage(@JvmField val context: Context) : DataStorage {

    val dataStore: DataStore<Preferences>
        get() = context.applicationContext.settingsDataStore

    /** The stored power-saver delay in minutes, or null when none was chosen yet. */
    val powerSaverDelay: Flow<Int?>
        get() = dataStore.data.map { it[PreferenceKeys.numberKey] }

    /** Stores [delay] (minutes) as the power-saver delay. */
    suspend fun setPowerSaverDelay(delay: Int) {
        dataStore.edit { it[PreferenceKeys.numberKey] = delay }
    }
}
