package measurement;

import java.util.concurrent.Executor;

import executors.TaskExecutors;

public final class RunnableExecutor implements Executor {

    /**
     * Only 0 is special. Every other value behaves the same and uses the shared I/O executor.
     */
    public final int mode;

    public RunnableExecutor(final int mode) {
        this.mode = mode;
    }

    // Mode 0 runs the task on the calling thread; other modes hand it to the shared task executor.
    @Override
    public final void execute(final Runnable r) {
        switch (mode) {
            case 0: r.run(); return;
            default: { TaskExecutors.getInstance().delegate.ioExecutor.execute(r); return; }
        }
    }

}
