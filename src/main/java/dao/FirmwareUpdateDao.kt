package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import firmwaremodel.FirmwareUpdate

import kotlinx.coroutines.flow.Flow

/**
 * FirmwareUpdateDao
 *
 * Room DAO of the table `firmware_update`
 */
@Dao
interface FirmwareUpdateDao {
    /**
     * [firmwareUpdates]
     *
     * @return flow of the latest firmware row (highest version), null while the table is empty;
     * it emits again whenever the table changes
     */
    @Query("SELECT * FROM firmware_update ORDER BY version DESC LIMIT 1")
    fun firmwareUpdates(): Flow<FirmwareUpdate?>

    /**
     * [firmwareUpdateFlow]
     *
     * @return the same flow as [firmwareUpdates]
     */
    fun firmwareUpdateFlow(): Flow<FirmwareUpdate?> = firmwareUpdates()

    /**
     * [observeAll]
     *
     * @return the same flow as [firmwareUpdates]
     */
    fun observeAll(): Flow<FirmwareUpdate?> = firmwareUpdates()

    /**
     * [setFirmware]
     * Inserts the row, replacing the row of the same version
     *
     * @return the row id, or -1 when no row was written
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setFirmware(firmwareUpdate: FirmwareUpdate): Long
}
