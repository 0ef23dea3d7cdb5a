/*
 * Reacts only to the CHECK_FIRMWARE_UPDATE broadcast. It builds a one-time request for
 * FirmwareUpdateCheckerWorker and passes it, under a fixed name, to o_2.P(context).m; every other
 * action is ignored.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrera.androidtv.remote.app.app.worker.FirmwareUpdateCheckerWorker
import m2.v_2
import androidx.work.OneTimeWorkRequest as w_2
import n2.o_2
import p8.b_2
import p8.d_2

class RcuFirmwareUpdateBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val logger: b_2 = d_2.b(RcuFirmwareUpdateBroadcastReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.dalrera.androidtv.remote.CHECK_FIRMWARE_UPDATE") return

        val workerId = FirmwareUpdateCheckerWorker.workerId

        // The builder result is cast to OneTimeWorkRequest. No input data or tags are added here,
        // and the worker never reads any input.
        val workInfo = v_2(FirmwareUpdateCheckerWorker::class.java).b() as w_2

        o_2.P(context).m("firmware_update_checker_worker_tag", workInfo)
    }
}
