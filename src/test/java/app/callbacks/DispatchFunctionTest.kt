/*
 * Runs DispatchFunction(null, 18, row) as a Room write block against a fresh database, then checks
 * what a second row with the same version does. Each test builds the database in build() and
 * closes it in close(). insert() is how rows go in, and the DAO's flow reads them back.
 */
package app.callbacks

import android.app.Application
import androidx.room.util.performSuspending
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase
import firmwaremodel.FirmwareUpdate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchFunctionTest {

    private lateinit var database: FirmwareUpdateDataBase

    @Before
    fun build() {
        database = FirmwareUpdateDataBase.builder.initializer!!.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        database.close()
    }

    /**
     * performSuspending runs the block as a write, not read-only, inside a transaction, and
     * returns the block's Long result.
     */
    private suspend fun insert(row: FirmwareUpdate): Long =
        performSuspending(database, false, true, DispatchFunction(null, 18, row) as (androidx.sqlite.SQLiteConnection) -> Long)

    @Test
    fun firmwareRowWithoutPasswordIsInsertedThenReplaced() = runBlocking {
        val first = insert(FirmwareUpdate("3.1.0", "first", "/rcu/3.1.0.bin", "k1"))
        val replaced = insert(FirmwareUpdate("3.1.0", "again", "/rcu/3.1.0b.bin", null))

        // The same version "3.1.0" gives 2 the second time, not 1 again. The flow then reads back
        // the second row, null password included, so the second insert replaces the first instead
        // of failing.
        assertEquals(1L, first)
        assertEquals(2L, replaced)
        assertEquals(FirmwareUpdate("3.1.0", "again", "/rcu/3.1.0b.bin", null),
            database.firmwareDao().firmwareUpdates().first())
    }
}
