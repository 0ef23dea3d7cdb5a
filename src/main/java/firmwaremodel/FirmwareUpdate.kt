package firmwaremodel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * FirmwareUpdate
 *
 * Room entity of the table `firmware_update`: one row per firmware version the server announced.
 * The version is the primary key, so announcing the same version again replaces its row.
 * The password is null for images that are not encrypted.
 */
@Entity(tableName = "firmware_update")
data class FirmwareUpdate(
    @PrimaryKey
    @ColumnInfo(name = "version")
    @JvmField val version: String,
    @ColumnInfo(name = "description")
    @JvmField val description: String,
    @ColumnInfo(name = "uri")
    @JvmField val uri: String,
    @ColumnInfo(name = "encrypted_password")
    @JvmField val encryptedPassword: String? = null,
)
