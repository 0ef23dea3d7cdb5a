/*
 * Static wrappers for three platform calls: turning on identity sharing in broadcast options,
 * getting the job scheduler for the androidx.work.systemjobscheduler namespace, and sending a
 * broadcast with an options bundle and no receiver permission.
 */
package measurement;

import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class SystemCompat {

    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static JobScheduler namespacedScheduler(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    /** Sends a broadcast with the given options bundle. */
    public static void sendBroadcastWithOptions(
            Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, /* receiverPermission= */ null, options);
    }

}
