/*
 * Runs the RCU state report as a Worker. It launches RcuStateSuspend with index 0 on the coroutine
 * context of the application injector's scope, then reports success.
 */
package com.dalrera.androidtv.remote.app.app.worker

import J7.A_2
import app.worker.RcuStateSuspend
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.google.android.gms.internal.measurement.F1_2
import androidx.work.ListenableWorker.Result.Success as r_2
import p8.b_2
import p8.d_2

class ReportRcuStateWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    companion object {
        private val logger: b_2 = d_2.b(ReportRcuStateWorker::class.java)

        const val workerId: Int = 0
    }

    @JvmField
    val injectorLazy = F1_2.r {
        (appContext as RemoteApplication).remoteInjector
    }

    override fun doWork(): r_2 {
        // The result does not depend on the task's outcome: doWork returns success unless A_2.x
        // itself throws.
        A_2.x(A_2.c(injectorLazy.value.scope.coroutineContext), null, null, RcuStateSuspend(this, null, 0), 3)

        return r_2()
    }
}
