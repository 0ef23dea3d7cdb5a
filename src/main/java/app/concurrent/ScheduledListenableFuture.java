/*
 * Future that is completed by the scheduled task and forwards timing, ordering and cancellation to
 * the ScheduledFuture it starts. The constructor passes the scheduler a CallbackHolder pointing
 * back at this object, which the runnables use to set the failure or result. The delegate is
 * assigned only after schedule returns.
 */
package app.concurrent;

import callbacks.CallbackHolder;

import futures.BaseFuture;
import futures.CancellationState;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledListenableFuture extends BaseFuture implements ScheduledFuture {

    public final ScheduledFuture delegate;

    public ScheduledListenableFuture(Scheduler scheduler) {
        this.delegate = scheduler.schedule(new CallbackHolder(23, this));
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return delegate.getDelay(unit);
    }

    @Override
    public final int compareTo(Object o) {
        return delegate.compareTo((Delayed) o);
    }

    @Override
    public final void onCancel() {
        // The running task is interrupted only when the cancellation state stored in value asks
        // for it; otherwise the call is cancel(false).
        delegate.cancel(value instanceof CancellationState state && state.interrupted);
    }
}
