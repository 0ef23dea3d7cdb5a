// Stands in for Firebase concurrent's AbstractFuture copy: a settable future whose value is a result,
// a Failure or a CancellationState; onCancel runs once when it is cancelled.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BaseFuture implements Future {
    private static final Object UNSET = new Object();

    /** A failure stored as the value. */
    public static final class Failure {
        public final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public volatile Object value = UNSET;

    public void onCancel() {
    }

    public final boolean setResult(Object result) {
        return complete(result);
    }

    /**
     * A null failure is stored and later wrapped in ExecutionException, whereas Guava's
     * setException throws NullPointerException.
     */
    public final boolean setFailure(Throwable failure) {
        return complete(new Failure(failure));
    }

    private boolean complete(Object outcome) {
        synchronized (this) {
            if (value != UNSET) {
                return false;
            }
            value = outcome;
            notifyAll();
        }
        return true;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (!complete(new CancellationState(mayInterruptIfRunning))) {
            return false;
        }
        onCancel();
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return value instanceof CancellationState;
    }

    @Override
    public final boolean isDone() {
        return value != UNSET;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == UNSET) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == UNSET) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object v = value;
        if (v instanceof CancellationState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (v instanceof Failure failure) {
            throw new ExecutionException(failure.cause);
        }
        return v;
    }
}
