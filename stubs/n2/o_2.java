// Stands in for androidx.work.WorkManager under a renamed name: P = getInstance, m = enqueueUniqueWork
// with ExistingWorkPolicy.KEEP (a request already queued under the name stays).
package n2;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

public final class o_2 {
    private final WorkManager workManager;

    private o_2(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static o_2 P(Context context) {
        return new o_2(WorkManager.getInstance(context));
    }

    public Operation m(String uniqueWorkName, OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request);
    }
}
