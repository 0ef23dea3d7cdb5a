package database

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase

import holder.DatabaseBuilder

/**
 * LazyHolder
 *
 * Holds the firmware database, built once by its reader from [initializer]; the reader sets
 * [value] and then clears [initializer]
 */
class LazyHolder(initializer: DatabaseBuilder) {
    @JvmField
    @Volatile
    var value: FirmwareUpdateDataBase? = null

    @JvmField
    var initializer: DatabaseBuilder? = initializer

    /** The builder the holder was made with, kept after [initializer] is cleared. */
    @JvmField
    val builder: DatabaseBuilder = initializer
}
