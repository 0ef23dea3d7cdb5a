package holder

import android.content.Context

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase

/**
 * DatabaseBuilder
 *
 * Builds the firmware database for a context
 */
fun interface DatabaseBuilder {
    fun build(context: Context): FirmwareUpdateDataBase
}
