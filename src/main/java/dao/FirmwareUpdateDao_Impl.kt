/*
 * Implements the firmware DAO over one RoomDatabase. setFirmware writes a row through an insert
 * adapter inside a suspending write transaction, and firmwareUpdates builds a flow that reruns the
 * newest-version query whenever the firmware_update table changes. The two paths share only the
 * database handle. The adapter binds columns by position 1 to 4 in the order its INSERT lists
 * them, while the read side looks columns up by name, so both must change together with the
 * entity's columns.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import firmwaremodel.FirmwareUpdate

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * FirmwareUpdateDao_Impl
 *
 * Room DAO implementation, in the shape room-compiler 2.7 generates
 */
class FirmwareUpdateDao_Impl(__db: RoomDatabase) : FirmwareUpdateDao {
    private val __db: RoomDatabase = __db

    /**
     * Because version is the primary key, INSERT OR REPLACE deletes and rewrites an existing row
     * with the same version instead of failing.
     */
    private val __insertAdapterOfFirmwareUpdate: EntityInsertAdapter<FirmwareUpdate> =
        object : EntityInsertAdapter<FirmwareUpdate>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `firmware_update` (`version`,`description`,`uri`,`encrypted_password`) VALUES (?,?,?,?)"

            // encryptedPassword is the entity's only nullable field, so it alone can take
            // bindNull.
            override fun bind(statement: SQLiteStatement, entity: FirmwareUpdate) {
                statement.bindText(1, entity.version)
                statement.bindText(2, entity.description)
                statement.bindText(3, entity.uri)
                val _tmpEncryptedPassword: String? = entity.encryptedPassword
                if (_tmpEncryptedPassword == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpEncryptedPassword)
                }
            }
        }

    /**
     * The flags false and true make this a write run inside a transaction, and the caller suspends
     * rather than blocks.
     */
    override suspend fun setFirmware(firmwareUpdate: FirmwareUpdate): Long =
        performSuspending(__db, false, true) { _connection ->
            // -1 when changes() reports no written row, the new row id otherwise
            __insertAdapterOfFirmwareUpdate.insertAndReturnId(_connection, firmwareUpdate)
        }

    override fun firmwareUpdates(): Flow<FirmwareUpdate?> {
        val _sql = "SELECT * FROM firmware_update ORDER BY version DESC LIMIT 1"
        // The block runs when collection starts and again after each write to firmware_update, so
        // a setFirmware call makes collectors receive the newest row.
        return createFlow(__db, false, arrayOf("firmware_update")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A column missing from the result makes getColumnIndexOrThrow throw, rather than
                // reading the wrong index.
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                val _columnIndexOfEncryptedPassword: Int = getColumnIndexOrThrow(_stmt, "encrypted_password")
                // With LIMIT 1 a single step() decides: true gives the highest version, false
                // (empty table) gives null. Version is text, so the order is lexical, and "1.10"
                // sorts before "1.9".
                val _result: FirmwareUpdate?
                if (_stmt.step()) {
                    val _tmpVersion: String = _stmt.getText(_columnIndexOfVersion)
                    val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
                    val _tmpUri: String = _stmt.getText(_columnIndexOfUri)
                    // isNull is checked first so that a stored NULL comes back as Kotlin null.
                    val _tmpEncryptedPassword: String? = if (_stmt.isNull(_columnIndexOfEncryptedPassword)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfEncryptedPassword)
                    }
                    _result = FirmwareUpdate(_tmpVersion, _tmpDescription, _tmpUri, _tmpEncryptedPassword)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup throws.
                _stmt.close()
            }
        }
    }

    /**
     * Every column maps to String, so no converters are listed.
     */
    companion object {
        /**
         * The DAO needs no type converters
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
