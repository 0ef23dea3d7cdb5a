// Stands in for androidx.arch.core.executor.ArchTaskExecutor (its delegate is private there):
// delegate.ioExecutor hands on to the real IO executor.
package executors;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final class Delegate {
        public final Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
    }

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    public final Delegate delegate = new Delegate();

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }
}
