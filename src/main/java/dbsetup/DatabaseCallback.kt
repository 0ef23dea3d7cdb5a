package dbsetup

import androidx.room.RoomDatabase

/**
 * DatabaseCallback
 *
 * Callback the firmware database builder registers; it keeps Room's default create and open
 * handling
 */
class DatabaseCallback : RoomDatabase.Callback()
