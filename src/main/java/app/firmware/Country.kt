package app.firmware

import java.util.Locale

/**
 * Country
 *
 * The countries whose remote the update screen pictures.
 */
enum class Country {
    US, GB, FR;

    companion object {
        /** The country of the default locale; any other country gets the French remote. */
        fun current(): Country = values().firstOrNull { it.name == Locale.getDefault().country } ?: FR
    }
}
