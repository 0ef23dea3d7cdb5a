package com.dalrera.androidtv.remote.app.app.receiver

import android.content.Intent
import org.robolectric.RuntimeEnvironment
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

/** The receivers' unique work: the forced state report (job 13) and the schedules after an app update (job 14). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteApplication::class)
class ScheduleReceiversTest {

    @After
    fun freshDatabaseHolder() = database.DatabaseHolders.reset()

    private val context = RuntimeEnvironment.getApplication() as RemoteApplication

    @Before
    fun testWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun states(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun forcedReportRunsTheReportWorker() {
        RcuStateForceReportBroadcastReceiver().onReceive(context, Intent("com.dalrera.androidtv.remote.RCU_STATE_FORCE_REPORT"))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states("report_rcu_state_worker_tag"))
    }

    @Test
    fun appUpdateEnqueuesBothPeriodicWorks() {
        RemoteAppUpdatedReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("firmware_update_checker_periodic_worker"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("report_rcu_state_periodic_worker"))
    }
}
