/*
 * Runs FirmwareUpdateRepositoryImpl.update against a MockWebServer whose root URL is set as
 * FirmwareDownloadClient's base URL, with a firmware database built through the database builder's
 * initializer. Each test enqueues one response and passes a collector that appends to events. It
 * then checks the request path, the returned item and the order of events. startServer must run
 * before repository() because the base URL and database are set there, and stopServer shuts both
 * down again.
 */
package firmware2

import android.app.Application
import app.firmware.status.DownloadEvent
import app.firmware.status.Progress
import app.firmware.status.Success
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase
import controller.PairedRemotes
import firmware.FirmwareDownloadClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The generic operator's download from a loopback firmware server at the configured base URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateRepositoryImplTest {

    /**
     * A new server per test instance, started in startServer and shut down in stopServer.
     */
    private val server = MockWebServer()
    private lateinit var database: FirmwareUpdateDataBase
    private val events = mutableListOf<DownloadEvent>()
    /**
     * Its URI "rcu/1.0.5.bin" is resolved against the server root, giving the request path
     * "/rcu/1.0.5.bin"; "pw" must come back as the item's password.
     */
    private val update = RemoteFirmwareUpdateObject("new", "1.0.5", "rcu/1.0.5.bin", "pw", true, 0L)

    @Before
    fun startServer() {
        server.start()
        // Set before the repository is built, so downloads reach this server.
        FirmwareDownloadClient.baseUrl = server.url("/").toString()
        // initializer!! throws if the builder carries no initializer; the database is closed in
        // stopServer.
        database = FirmwareUpdateDataBase.builder.initializer!!.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.shutdown()
        database.close()
    }

    /**
     * A repository with no paired remotes, running its work on the IO dispatcher.
     */
    private fun repository() = FirmwareUpdateRepositoryImpl(Dispatchers.IO, database.firmwareDao(), PairedRemotes())

    @Test
    fun updateDownloadsTheImageAndReportsProgressThenTheFile() = runBlocking {
        // 4096 bytes counting 0 to 255 over and over, so a truncated or reordered download fails
        // the array check.
        val image = ByteArray(4096) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(image)))

        val file = repository().update(update) { events.add(it) }

        assertEquals("/rcu/1.0.5.bin", server.takeRequest().path)
        assertEquals("1.0.5", file.id)
        assertEquals("pw", file.password)
        assertArrayEquals(image, file.bytes())
        // The first event is Progress(0), the one before last is Progress(100), and the last wraps
        // the very item that update returned.
        assertEquals(Progress(0), events.first())
        assertEquals(Progress(100), events[events.size - 2])
        assertEquals(Success(file), events.last())
    }

    @Test
    fun serverErrorThrowsWithoutReportingAFile() = runBlocking {
        // One 500 response and nothing else queued.
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            repository().update(update) { events.add(it) }
            fail("the download should fail")
        } catch (e: HttpException) {
            // Retrofit's HttpException keeps the status code of the failed response.
            assertEquals(500, e.code())
        }
        // Progress events may have been recorded, but no Success may follow a failed download.
        assertFalse(events.any { it is Success })
    }
}
