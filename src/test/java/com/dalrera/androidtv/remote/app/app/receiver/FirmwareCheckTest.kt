/*
 * Checks the firmware check against a local firmware server, reading report lines from the
 * REPORT-debug log tag. The first test sends the check broadcast to
 * RcuFirmwareUpdateBroadcastReceiver and waits for the DAO to emit a stored row. It then checks
 * the logged report and the repository state. The second test points the download client at a
 * MockWebServer that answers 500, and expects an error report with no row stored.
 * FirmwareDownloadClient.baseUrl is static, so each test sets it before the check runs.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import android.content.Intent
import com.dalrera.androidtv.remote.app.RemoteApplication
import dao.FirmwareUpdateDao
import firmware.FirmwareDownloadClient
import firmware.FirmwareUpdateContract
import firmwaremodel.FirmwareUpdate
import firmwareserver.FirmwareServer
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 9, the firmware check of the operator AppModule selects (Sfr), against a loopback firmware server. */
@RunWith(RobolectricTestRunner::class)
class FirmwareCheckTest {

    private val app get() = RuntimeEnvironment.getApplication() as RemoteApplication
    /**
     * A getter that reads the DAO from the application's injector each time.
     */
    private val dao get() = app.remoteInjector.firmwareUpdateDao.value as FirmwareUpdateDao

    @Before
    fun reportAllEvents() {
        ShadowSystemProperties.override("debug.androidtv.sfr.com", ".*")
        // Initialized before each test so that any work the check enqueues runs under the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun freshDatabaseHolder() = database.DatabaseHolders.reset()

    /**
     * The messages logged under REPORT-debug, in order.
     */
    private fun reported() = ShadowLog.getLogsForTag("REPORT-debug").map { it.msg }

    @Test
    fun broadcastFetchesTheDescriptorAndStoresItsRow() = runBlocking {
        val server = FirmwareServer(File("src/test/resources/firmware"))
        // Set before the broadcast so that the check fetches from this server.
        FirmwareDownloadClient.baseUrl = server.url()
        try {
            RcuFirmwareUpdateBroadcastReceiver().onReceive(app, Intent("com.dalrera.androidtv.remote.CHECK_FIRMWARE_UPDATE"))
            // filterNotNull skips the empty first emission, so first() waits up to 10 s for the
            // stored row.
            val row = withTimeout(10_000) { dao.firmwareUpdates().filterNotNull().first() }
            // The row holds version 1.0.5, a description, the image path and an empty last field,
            // all served from the test firmware resources.
            assertEquals(FirmwareUpdate("1.0.5", "Remote control firmware 1.0.5", "/rcu/oad-platform1.bin", ""), row)
            assertTrue("Event type:{check_firmware} kv:{1.0.5}" in reported())
            val state = (app.remoteInjector.firmwareUpdateRepository.value as FirmwareUpdateContract).state().filterNotNull().first()
            assertEquals("/rcu/oad-platform1.bin", state.uri)
            assertFalse("no remote is paired", state.isNewVersion)
        } finally {
            server.stop()
        }
    }

    @Test
    fun serverErrorIsReportedAndStoresNothing() = runBlocking {
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)) }
        // url("/") gives the base URL with its trailing slash, as a string.
        FirmwareDownloadClient.baseUrl = server.url("/").toString()
        (app.remoteInjector.firmwareUpdateRepository.value as FirmwareUpdateContract).start()
        // Waits up to 10 s for the single request, so the checks run only after the 500 has been
        // served.
        server.takeRequest(10, TimeUnit.SECONDS)
        // Polls the log every 20 ms until an error report appears; withTimeout fails the test
        // after 10 s.
        withTimeout(10_000) { while (reported().none { "check_firmware_error" in it }) delay(20) }
        // The DAO's first emission is null, because the failed check stored nothing.
        assertNull(dao.firmwareUpdates().first())
        server.shutdown()
    }
}
