/*
 * Responds only to the RCU_STATE_FORCE_REPORT broadcast. It builds a one-time request for
 * ReportRcuStateWorker and passes it under a fixed name to o_2.P(context).m.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrera.androidtv.remote.app.app.worker.ReportRcuStateWorker
import m2.v_2
import androidx.work.OneTimeWorkRequest as w_2
import n2.o_2
import p8.b_2
import p8.d_2

class RcuStateForceReportBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val logger: b_2 = d_2.b(RcuStateForceReportBroadcastReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.dalrera.androidtv.remote.RCU_STATE_FORCE_REPORT") return

        // No input data is attached. ReportRcuStateWorker takes what it needs from the
        // application's injector instead.
        val workInfo = v_2(ReportRcuStateWorker::class.java).b() as w_2

        o_2.P(context).m("report_rcu_state_worker_tag", workInfo)
    }
}
