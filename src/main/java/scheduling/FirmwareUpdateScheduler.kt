package scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dalrera.androidtv.remote.app.app.worker.FirmwareUpdateCheckerWorker
import java.util.concurrent.TimeUnit

/**
 * FirmwareUpdateScheduler
 *
 * The daily firmware check, as unique periodic work.
 */
object FirmwareUpdateScheduler {

    const val WORK_NAME = "firmware_update_checker_periodic_worker"

    /** [policy] is the ExistingPeriodicWorkPolicy as R8 passes an unboxed enum, ordinal + 1 (1 = REPLACE, 3 = UPDATE). */
    @JvmStatic
    fun enqueue(context: Context, policy: Int) {
        val request = PeriodicWorkRequest.Builder(FirmwareUpdateCheckerWorker::class.java, 1, TimeUnit.DAYS).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.values()[policy - 1], request)
    }
}
