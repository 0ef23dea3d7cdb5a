package database

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase

/** The firmware database holder as a new process finds it, for the tests after one whose app start built the database. */
object DatabaseHolders {

    @JvmStatic
    fun reset() = FirmwareUpdateDataBase.builder.run {
        value = null
        initializer = builder
    }
}
