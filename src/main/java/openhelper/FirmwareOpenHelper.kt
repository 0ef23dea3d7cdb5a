/*
 * Room calls this delegate when it opens the firmware database. On a new file it creates the
 * firmware_update table and a master row holding IDENTITY_HASH. On a destructive migration it
 * drops the table, and on open it checks the table's columns against the expected ones. The hash,
 * the CREATE statement and onValidateSchema describe one schema, so they must change together.
 */
package openhelper

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase_Impl

/**
 * FirmwareOpenHelper
 *
 * Room open delegate of [FirmwareUpdateDataBase], in the shape room-compiler 2.7 generates:
 * creates, drops and validates the table `firmware_update` at the schema version of
 * [FirmwareUpdateDataBase_Impl.schemaVersion]
 */
class FirmwareOpenHelper(private val database: FirmwareUpdateDataBase) :
    RoomOpenDelegate(FirmwareUpdateDataBase_Impl.schemaVersion, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // version is the primary key, so a second row with the same version conflicts;
        // encrypted_password is the only nullable column, matching its false notNull flag in
        // onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `firmware_update` (`version` TEXT NOT NULL, `description` TEXT NOT NULL, `uri` TEXT NOT NULL, `encrypted_password` TEXT, PRIMARY KEY(`version`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is the single row holding the identity hash; INSERT OR REPLACE keeps it one
        // row when the tables are created again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only firmware_update is dropped; the master row stays until createAllTables replaces it.
        connection.execSQL("DROP TABLE IF EXISTS `firmware_update`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker makes the DAO flows emit again after each write.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsFirmwareUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position (1 for version, 0 elsewhere)
        // and default; any difference from the CREATE statement fails validation.
        _columnsFirmwareUpdate.put("version", TableInfo.Column("version", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirmwareUpdate.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirmwareUpdate.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirmwareUpdate.put("encrypted_password", TableInfo.Column("encrypted_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFirmwareUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFirmwareUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFirmwareUpdate = TableInfo("firmware_update", _columnsFirmwareUpdate, _foreignKeysFirmwareUpdate, _indicesFirmwareUpdate)
        val _existingFirmwareUpdate: TableInfo = TableInfo.read(connection, "firmware_update")
        // A mismatch returns both table descriptions, which Room reports as an error instead of
        // opening the database.
        if (!_infoFirmwareUpdate.equals(_existingFirmwareUpdate)) {
            return ValidationResult(false, "firmware_update(firmwaremodel.FirmwareUpdate).\n Expected:\n" +
                _infoFirmwareUpdate + "\n Found:\n" + _existingFirmwareUpdate)
        }
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Identity hash of the schema, stored in room_master_table and checked on open
         */
        const val IDENTITY_HASH = "c9e16d998e3dac6c57b49d81b352715b"
    }
}
