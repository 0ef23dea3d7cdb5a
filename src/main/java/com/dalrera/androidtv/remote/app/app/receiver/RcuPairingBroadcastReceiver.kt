/*
 * Turns two broadcasts into a request for RcuPairingActivityLaunchWorker: the app's
 * CHECK_PAIRING_STATE action and the system bond-state change. Each maps to a PairingCaseType,
 * whose name travels to the worker as input data. The receiver does no pairing itself; the worker
 * reads the same key back and decides whether to open the pairing screen.
 */
package com.dalrera.androidtv.remote.app.app.receiver

import rcu.PairingCaseType
import Q1.C_2
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrera.androidtv.remote.app.service.RcuPairingActivityLaunchWorker
import com.google.android.gms.internal.measurement.L1_2
import androidx.work.Data as h_2
import m2.v_2
import androidx.work.OneTimeWorkRequest as w_2
import n2.o_2
import p8.b_2
import p8.d_2
import v2.o_2 as v2o2
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class RcuPairingBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val logger: b_2 = d_2.b(RcuPairingBroadcastReceiver::class.java)
    }

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // Only these two actions go on. For example, ACTION_BOND_STATE_CHANGED becomes
        // PairingCaseType.System, which the worker later turns back into that same action on the
        // activity intent.
        val pairingCaseType: PairingCaseType = when (intent.action) {
            "com.dalrera.androidtv.remote.CHECK_PAIRING_STATE" -> PairingCaseType.PairingCheck
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> PairingCaseType.System
            else -> return
        }

        val workerId = RcuPairingActivityLaunchWorker.workerId


        o_2
            .P(context.applicationContext)
            .apply {
                // Tags the request and sets the pairing case as its input data
                val requestBuilder: C_2 = v_2(RcuPairingActivityLaunchWorker::class.java)
                (requestBuilder.d as LinkedHashSet<String>).add("RCU_PAIRING_ACTIVITY_LAUNCH_WORKER")

                val inputValues = LinkedHashMap<String, Any?>()
                // The key and the enum name must match what RcuPairingActivityLaunchWorker parses
                // with PairingCaseType.valueOf. A renamed key or enum constant makes the worker
                // see null and return failure.
                inputValues["BUNDLE_SERVICE_CASE_KEY"] = pairingCaseType.name
                val inputData = h_2(inputValues)
                L1_2.V(inputData)
                (requestBuilder.c as v2o2).e = inputData

                // The same string serves both as the tag added above and as the name passed to m.
                m("RCU_PAIRING_ACTIVITY_LAUNCH_WORKER", requestBuilder.b() as w_2)
            }
    }
}
