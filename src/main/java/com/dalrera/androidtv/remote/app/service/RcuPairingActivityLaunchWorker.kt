package com.dalrera.androidtv.remote.app.service

import kotlinx.coroutines.flow.first
import M7.c0_2
import rcu.RcuLazyProvider
import rcu.PairingCaseType
import com.dalrera.androidtv.remote.app.ui.RcuPairingActivity
import com.google.android.gms.internal.measurement.F1_2
import controller.RcuConnectionController
import report.ReportLogger
import pairing.PairingService as PairingSettings
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result.Failure as p_2
import androidx.work.ListenableWorker.Result.Success as r_2
import androidx.work.ListenableWorker.Result as s_2
import p8.b_2
import p8.d_2

class RcuPairingActivityLaunchWorker(
    @JvmField
    val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    companion object {
        private val logger: b_2 = d_2.b(RcuPairingActivityLaunchWorker::class.java)

        const val workerId: Int = 0
    }

    @JvmField
    val pairingStateLazy = F1_2.r(RcuLazyProvider(this, 0))
    val sharedPrefsLazy = F1_2.r(RcuLazyProvider(this, 1))
    val pairingListLazy = F1_2.r(RcuLazyProvider(this, 2))


    override suspend fun doWork(): s_2 {

        // A missing key or an unknown enum name gives null here instead of throwing.
        val pairingCaseType: PairingCaseType? = runCatching {
            inputData.getString("BUNDLE_SERVICE_CASE_KEY")?.let { PairingCaseType.valueOf(it) }
        }.getOrNull()

        // If the settings are null, the pairing process is treated as disabled.
        val useSystemPairing: Boolean = (sharedPrefsLazy.value as PairingSettings?)?.isPairingProcessEnabled ?: false
        // This is computed up front so both branches can log it.
        val isPairingProcessRequired: Boolean = isPairingListEmpty()

        // The activity is launched only when all three conditions hold.
        return if (pairingCaseType != null && useSystemPairing && isPairingProcessRequired) {

            ReportLogger.logEvent("pairing_launch_activity_worker", "true", null)

            val intent = Intent(appContext, RcuPairingActivity::class.java).apply {
                // The launch comes from a non-Activity context, so a new task is required.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // This mirrors the receiver's mapping, turning the case back into the action that
                // triggered it.
                action = when (pairingCaseType) {
                    PairingCaseType.System -> BluetoothDevice.ACTION_BOND_STATE_CHANGED
                    PairingCaseType.PairingCheck -> "com.dalrera.androidtv.remote.CHECK_PAIRING_STATE"
                }
            }

            appContext.startActivity(intent)

            r_2()
        } else {

            // Logs each condition so the log shows why no activity was launched.
            ReportLogger.logEvent("pairing_launch_activity_worker", "false", mapOf(
                "pairing_case" to pairingCaseType?.name,
                "isPairingProcessEnabled" to useSystemPairing,
                "isPairingProcessRequired" to isPairingProcessRequired)
            )

            p_2()
        }
    }

    /**
     * If the controller or its flow is null, the list counts as empty, so pairing is reported as
     * required.
     */
    suspend fun isPairingListEmpty(): Boolean {
        val list = (pairingListLazy.value as RcuConnectionController?)
            ?.pairedFlow
            ?.let { it.first() as List<*> }

        return list.isNullOrEmpty()
    }
}
