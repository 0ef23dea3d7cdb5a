package scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dalrera.androidtv.remote.app.app.worker.ReportRcuStateWorker
import java.util.concurrent.TimeUnit

/**
 * RcuStateReportScheduler
 *
 * The daily RCU state report, as unique periodic work.
 */
object RcuStateReportScheduler {

    const val WORK_NAME = "report_rcu_state_periodic_worker"

    /** [policy] is the ExistingPeriodicWorkPolicy as R8 passes an unboxed enum, ordinal + 1 (1 = REPLACE, 3 = UPDATE). */
    @JvmStatic
    fun enqueue(context: Context, policy: Int) {
        val request = PeriodicWorkRequest.Builder(ReportRcuStateWorker::class.java, 1, TimeUnit.DAYS).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.values()[policy - 1], request)
    }
}
