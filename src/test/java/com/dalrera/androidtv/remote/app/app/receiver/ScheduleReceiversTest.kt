/*
 * Checks the unique work that the receivers and RcuService enqueue, using the test WorkManager and
 * the REPORT-debug log. The forced report broadcast runs the report worker to success. With a
 * paired remote set up through RemoteControlStandIn, the same broadcast logs the remote's state.
 * Starting the service twice keeps the same two periodic work ids, while the package-replaced
 * broadcast swaps both for new ids; marking their period as met then runs the firmware check and
 * the report. The static database holders and RemoteSessionFixture are reset after each test.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import android.content.Intent
import android.os.Looper
import app.bluetooth2.RemoteSessionFixture
import com.dalrera.androidtv.remote.app.service.RcuService
import firmware.FirmwareDownloadClient
import firmwareserver.FirmwareServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties
import rcu.RcuDataStore
import rcu.RcuPaired
import standin.remote.RemoteControlStandIn
import java.io.File
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dalrera.androidtv.remote.app.RemoteApplication
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.idleUntil

/** The receivers' unique work: the forced state report (job 13) and the schedules after an app update (job 14). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteApplication::class)
class ScheduleReceiversTest {

    @After
    fun freshStatics() {
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }

    private val context = RuntimeEnvironment.getApplication() as RemoteApplication

    @Before
    fun testWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        ShadowSystemProperties.override("debug.androidtv.sfr.com", ".*")
    }

    /**
     * The states of every work item enqueued under the unique name.
     */
    private fun states(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    private val periodic = listOf("firmware_update_checker_periodic_worker", "report_rcu_state_periodic_worker")

    /**
     * single() fails the test unless exactly one work item exists for each periodic name.
     */
    private fun ids() = periodic.map { WorkManager.getInstance(context).getWorkInfosForUniqueWork(it).get().single().id }

    private fun reported() = ShadowLog.getLogsForTag("REPORT-debug").map { it.msg }

    /** Idles the main looper while the app's dispatchers work, until [done] or 10 s, then checks it. */
    private fun waitFor(done: () -> Boolean) {
        idleUntil(done)
        // The report log is the failure message, so a failure shows what was logged instead.
        assertTrue(reported().toString(), done())
    }

    @Test
    fun forcedReportRunsTheReportWorker() {
        RcuStateForceReportBroadcastReceiver().onReceive(context, Intent("com.dalrera.androidtv.remote.RCU_STATE_FORCE_REPORT"))
        // onReceive is called directly, and the test WorkManager runs the work at once, so it has
        // already SUCCEEDED.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states("report_rcu_state_worker_tag"))
    }

    /** With the state store live, the forced report logs the paired remote's version with its bundle. */
    @Test
    fun forcedReportLogsThePairedRemote() {
        // A bonded, linked remote with a battery level of 77.
        RemoteControlStandIn.install(context, "RemoteB038", "00:1A:7D:DA:71:13").apply { battery = 77; setBonded(true); linkUp() }
        val store = context.remoteInjector.rcuDataStore.value as RcuDataStore
        // Waits until the store holds exactly one RcuPaired with battery 77, so the report has a
        // remote to log.
        waitFor { ((store.rcuState.value as List<*>).singleOrNull() as? RcuPaired)?.batteryLevel == 77 }
        // This time it is sent as a broadcast to this package, so the registered receiver handles
        // it.
        context.sendBroadcast(Intent("com.dalrera.androidtv.remote.RCU_STATE_FORCE_REPORT").setPackage(context.packageName))
        // The logged line carries version 1.0.0 and the remote's address, battery level and
        // connection.
        waitFor { "Event type:{rcu_paired} kv:{1.0.0 {address=00:1A:7D:DA:71:13, batteryLevel=77, isConnected=true}}" in reported() }
        assertTrue("Event type:{report_rcu_worker} kv:{}" in reported())
    }

    /** The service's start keeps the schedules (UPDATE), an app update replaces them (REPLACE); their runs are jobs 9 and 11. */
    @Test
    fun appUpdateReplacesTheSchedulesAndTheirRunsCheckAndReport() {
        val server = FirmwareServer(File("src/test/resources/firmware"))
        FirmwareDownloadClient.baseUrl = server.url()
        // Creating the service enqueues both periodic works.
        Robolectric.buildService(RcuService::class.java).create()
        val first = ids()
        Robolectric.buildService(RcuService::class.java).create()
        // A second start keeps the existing work, so the ids do not change.
        assertEquals(first, ids())
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName))
        // Delivers the broadcast to the package-replaced receiver.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.ENQUEUED), periodic.flatMap { states(it) })
        // Every id differs from before, so the old work was replaced rather than updated.
        assertTrue(ids().none { it in first })
        assertTrue("Event type:{package_replaced} kv:{package_replaced}" in reported())
        // Cleared so that the log checks below see only lines from the periodic runs.
        ShadowLog.clear()
        // The test driver marks each period as met, which lets each periodic work run now.
        ids().forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(it) }
        // Both lines must appear: the firmware check finding 1.0.5 and the report worker.
        waitFor { "Event type:{check_firmware} kv:{1.0.5}" in reported() && "Event type:{report_rcu_worker} kv:{}" in reported() }
        server.stop()
    }
}
