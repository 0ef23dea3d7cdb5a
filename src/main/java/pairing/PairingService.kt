package pairing

import android.content.Context

/**
 * PairingService
 *
 * The "keep asking for pairing" switch of the launcher (PairingSwitchListener writes it): while it is
 * on, the pairing check opens the pairing screen when no remote is paired.
 */
class PairingService(context: Context) {

    companion object {
        const val PREFERENCES = "com.dalrera.androidtv.remote"
        const val KEEP_ASKING_FOR_PAIRING_FROM_LAUNCHER_KEY = "KEEP_ASKING_FOR_PAIRING_FROM_LAUNCHER_KEY"

        /** Lock shared by every instance around reads of the switch. */
        @JvmField
        val sharedState = Any()
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, 0)

    /** The switch; on until the user turns it off. */
    val isPairingProcessEnabled: Boolean
        get() = synchronized(sharedState) { preferences.getBoolean(KEEP_ASKING_FOR_PAIRING_FROM_LAUNCHER_KEY, true) }
}
