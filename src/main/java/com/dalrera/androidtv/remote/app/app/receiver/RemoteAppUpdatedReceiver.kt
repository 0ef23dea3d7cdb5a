/*
 * Runs after this app's own package is replaced. It enqueues the firmware-update and
 * RCU-state-report jobs again through their schedulers, then logs a package_replaced event.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrera.androidtv.remote.app.app.worker.FirmwareUpdateCheckerWorker
import com.dalrera.androidtv.remote.app.app.worker.ReportRcuStateWorker
import scheduling.FirmwareUpdateScheduler
import scheduling.RcuStateReportScheduler
import p8.b_2
import p8.d_2
import report.ReportLogger

class RemoteAppUpdatedReceiver : BroadcastReceiver() {

    companion object {
        private val logger: b_2 = d_2.b(RemoteAppUpdatedReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // ACTION_MY_PACKAGE_REPLACED is delivered only to the app that was updated, so no package
        // check is needed.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return

        val workerId = FirmwareUpdateCheckerWorker.workerId

        // Both schedulers get 1 here, whereas RcuService.onCreate passes 3 to the same two calls.
        FirmwareUpdateScheduler.enqueue(context, 1)

        val resultCallback = ReportRcuStateWorker.workerId

        RcuStateReportScheduler.enqueue(context, 1)

        ReportLogger.logEvent("package_replaced", "package_replaced", null)
    }
}
