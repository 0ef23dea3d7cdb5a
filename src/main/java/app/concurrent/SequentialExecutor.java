package app.concurrent;

import tasks.TaskWrapper;

import util.NullChecks;

import workers.QueueWorker;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * Executor ensuring that all {@link Runnable} tasks submitted are executed in order
 * using the provided {@link Executor}, and serially such that no two will ever be
 * running at the same time.
 */
public final class SequentialExecutor implements Executor {

    /**
     * Used by the worker side to log task failures.
     */
    public static final Logger LOGGER = Logger.getLogger(
            SequentialExecutor.class.getName());

    public final Executor delegate;
    /**
     * New tasks are appended here in order. The queue's own monitor is also the lock for state and
     * runCounter.
     */
    public final ArrayDeque queue = new ArrayDeque();

    // States 3 and 4 mean a worker is already handed off or running.
    public int state = 1;
    /**
     * It is compared before and after submission to tell whether the worker already ran in
     * between.
     */
    public long runCounter = 0L;

    public final QueueWorker worker = new QueueWorker(this);

    public SequentialExecutor(Executor delegate) {
        NullChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        NullChecks.checkNotNull(task);
        Runnable submittedTask;
        long oldRunCounter;
        synchronized (queue) {
            // While a worker is queued or running it will reach this task, so the task is only
            // enqueued and nothing new is submitted.
            if (state == 4 || state == 3) {
                queue.add(task);
                return;
            }
            oldRunCounter = runCounter;
            // The wrapper gives a distinct object, so the rollback below removes exactly this
            // entry with removeLastOccurrence.
            submittedTask = new TaskWrapper(task, 1);
            queue.add(submittedTask);
            state = 2;
        }
        try {
            // Submission happens outside the lock, so other callers are not blocked while the
            // delegate accepts the worker.
            delegate.execute(worker);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                // The task is removed only while no worker has taken over. Any non-rejection
                // failure, or a rejection whose task was rolled back, is rethrown. A rejection
                // whose task was already drained is swallowed.
                boolean removed = (state == 1 || state == 2) &&
                        queue.removeLastOccurrence(submittedTask);
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
            }
            return;
        }
        // If runCounter is unchanged since submission, the worker has not started yet, so the
        // state is marked as handed off and later tasks only enqueue. If the worker already ran,
        // the state is left as is.
        if (state == 2) {
            synchronized (queue) {
                if (runCounter == oldRunCounter
                        && state == 2) {
                    state = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@"
                + System.identityHashCode(this)
                + "{"
                + delegate
                + "}";
    }
}
