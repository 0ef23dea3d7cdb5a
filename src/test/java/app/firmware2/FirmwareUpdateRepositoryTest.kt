/*
 * Tests FirmwareUpdateRepository against a real Room database built for each test, with one paired
 * remote whose firmware is "firmware1". The repository gets the test's own coroutine scope, the
 * DAO and that remote. start() fills the table, update() reports download events to a callback and
 * returns the image, and state() compares the stored row with the connected remote's version.
 * Tests write rows straight through the DAO to steer what state() emits.
 */
package app.firmware2

import android.app.Application
import app.firmware.status.DownloadEvent
import app.firmware.status.Progress
import app.firmware.status.Success
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase
import controller.PairedRemotes
import firmwaremodel.FirmwareUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The demo operator's repository: its check writes the row, its state compares the connected remote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateRepositoryTest {

    private lateinit var database: FirmwareUpdateDataBase
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The connected remote runs "firmware1"; a stored row counts as new or not against this
     * version.
     */
    private val connected = RcuCurrent("00:11:22:33:44:55", "RCU", firmwareVersion = "firmware1", isConnected = true)

    @Before
    fun buildDatabase() {
        database = FirmwareUpdateDataBase.builder.initializer!!.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        // The scope is cancelled before the database closes, so coroutines the repository launched
        // in it stop before their database goes away.
        scope.cancel()
        database.close()
    }

    private fun repository() = FirmwareUpdateRepository(
        scope, RuntimeEnvironment.getApplication(), Dispatchers.IO, 60_000L, database.firmwareDao(), PairedRemotes(connected),
    )

    @Test
    fun startWritesTheFirstDemoImageAsTheLatestRow() = runBlocking {
        repository().start()
        // The row can appear after start() returns. filterNotNull skips the null emitted while the
        // table is empty, and the wait is capped at 10 seconds.
        val row = withTimeout(10_000) { database.firmwareDao().firmwareUpdates().filterNotNull().first() }
        assertEquals(FirmwareUpdate("firmware1", "Description vfirmware1", "uri/firmware"), row)
    }

    @Test
    fun updateEndsWithTheFirstBundledImage() = runBlocking {
        val events = mutableListOf<DownloadEvent>()
        // update() hands each download event to the lambda and returns a nullable file; !! fails
        // the test if it gives null.
        val file = repository().update(RemoteFirmwareUpdateObject("d", "firmware1", "uri/firmware", null, true, 0L)) { events.add(it) }!!
        assertEquals("firmware1", file.id)
        // A bare OAD image: 16-byte header, image platform 1 in byte 3.
        assertEquals(64, file.bytes().size)
        assertEquals(1, file.bytes()[3].toInt())
        // The event just before Success is Progress(100), so progress reaches 100 before the file
        // is handed over.
        assertEquals(Progress(100), events[events.size - 2])
        assertEquals(Success(file), events.last())
    }

    @Test
    fun stateIsNullWithoutRowAndNewWhenTheConnectedRemoteRunsAnotherVersion() = runBlocking {
        val repository = repository()
        // With the table empty, state() emits null instead of an update.
        assertNull(repository.state().first())
        database.firmwareDao().setFirmware(FirmwareUpdate("firmware2", "second", "uri/firmware", "pw"))
        val update = repository.state().first()!!
        assertEquals("firmware2", update.version)
        assertEquals("pw", update.encryptionPassword)
        // The row says "firmware2" and the connected remote runs "firmware1", so isNewVersion is
        // true, and the row's password "pw" is carried into the update.
        assertTrue(update.isNewVersion)
    }

    @Test
    fun stateIsNotNewWhenTheConnectedRemoteRunsTheRowVersion() = runBlocking {
        database.firmwareDao().setFirmware(FirmwareUpdate("firmware1", "first", "uri/firmware"))
        // The row and the remote are both at "firmware1", so isNewVersion is false.
        assertFalse(repository().state().first()!!.isNewVersion)
    }
}
