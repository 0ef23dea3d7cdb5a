// Stands in for Firebase concurrent's DelegatingScheduledExecutorService: the executor that runs
// tasks and the scheduled service that only times them.
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledExecutor {
    public final ExecutorService executorService;
    public final ScheduledExecutorService scheduledExecutorService;

    public ScheduledExecutor(ExecutorService executorService, ScheduledExecutorService scheduledExecutorService) {
        this.executorService = executorService;
        this.scheduledExecutorService = scheduledExecutorService;
    }
}
