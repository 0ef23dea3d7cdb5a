/*
 * Checks what RemoteApplication does at start, with Robolectric creating the application from the
 * manifest. The first test shows that the injector's dependencies stay lazy until read. It also
 * shows that, with the default build product, no serial reaches crash reporting. The second test
 * sets the build product and the serial system property, starts the server, calls onCreate again,
 * and waits for the serial to become the FirebaseCrashlytics user id. The user id is cleared
 * before each test and the database holders are reset after it, because both are held beyond a
 * single test.
 */
package com.dalrera.androidtv.remote.app

import android.os.Looper
import app.firmware.FirmwareUpdateViewModel
import com.belvonor.BoxStandIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import middleware.SagemMiddlewareApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import rcu.RcuDataStore
import report.ReportLogger
import java.time.Duration

/** Job 1, the app start: the application the manifest names, as Android creates it. */
@RunWith(RobolectricTestRunner::class)
class RemoteApplicationTest {

    @After
    fun freshDatabaseHolder() = database.DatabaseHolders.reset()

    /**
     * A getter, so each test reads the application Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RemoteApplication

    @Before
    fun noCrashReportId() {
        // Clearing the id first means a null read shows that nothing was reported in this test.
        FirebaseCrashlytics.getInstance().setUserId(null)
    }

    /** Idles the main looper until the start task has handed on a serial, for at most 10 s. */
    private fun reportedSerial(): String? {
        // Each turn idles the looper by 100 ms of virtual time and then sleeps 10 ms of real time,
        // so work both on the looper and on other threads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (FirebaseCrashlytics.getInstance().userId == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Still null after 10 s if no serial arrived.
        return FirebaseCrashlytics.getInstance().userId
    }

    @Test
    fun startBuildsTheGraphLazilyWithoutASerial() {
        val module = app.remoteInjector
        // isInitialized being false shows these values are lazy; reading value on the next lines
        // creates them.
        assertFalse(module.rcuDataStore.isInitialized())
        assertFalse(module.pairingService.isInitialized())
        assertTrue(module.rcuDataStore.value is RcuDataStore)
        assertTrue(app.remoteViewModelFactory.create(FirmwareUpdateViewModel::class.java) is FirmwareUpdateViewModel)
        assertNotNull(ReportLogger.instance)

        // After idling, the start work has created serialProvider, yet with the default build
        // product no user id is set.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(module.serialProvider.isInitialized())
        assertNull(FirebaseCrashlytics.getInstance().userId)
    }

    @Test
    fun startOnABelvonorBoxHandsItsSerialToCrashReporting() {
        // Both the product and the serial property are set before onCreate is called again.
        ShadowBuild.setProduct("SFR_CONNECT_TV_V3_BELVONOR")
        ShadowSystemProperties.override("ro.vendor.sgc.hw.sn", "SN-0042")
        BoxStandIn.startServer(app)

        // Called explicitly because Robolectric created the application before the overrides above
        // were made.
        app.onCreate()

        assertEquals("SN-0042", reportedSerial())
        // On this product the serial provider is the middleware API class.
        assertTrue(app.remoteInjector.serialProvider.value is SagemMiddlewareApi)
    }
}
