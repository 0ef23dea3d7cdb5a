/*
 * Scheduler that starts a repeating job on the owner's scheduledExecutorService and passes the
 * result future through to the task. Kind 0 uses fixed-rate timing and any other kind uses
 * fixed-delay timing. In both cases the scheduled RepeatingRunnable only hands each tick to the
 * owner's executorService, so the task never runs on the scheduler thread.
 */
package app.concurrent;

import callbacks.CallbackHolder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduler implements Scheduler {

    public final ScheduledExecutor owner;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final int kind;

    public DelayedScheduler(ScheduledExecutor owner, Runnable task, long initialDelay, long period, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(CallbackHolder future) {
        return switch (kind) {
            case 0 -> {
                ScheduledExecutor owner = this.owner;
                // RepeatingRunnable kind 0 wraps each run in ExceptionReportingRunnable kind 0,
                // which marks the future failed and then rethrows.
                yield owner.scheduledExecutorService.scheduleAtFixedRate(
                        new RepeatingRunnable(owner, task, future, 0),
                        initialDelay,
                        period,
                        unit);
            }
            default -> {
                ScheduledExecutor owner = this.owner;
                // RepeatingRunnable kind 2 falls to its default branch, ExceptionReportingRunnable
                // kind 1, which marks the future failed on an exception without rethrowing it.
                yield owner.scheduledExecutorService.scheduleWithFixedDelay(
                        new RepeatingRunnable(owner, task, future, 2),
                        initialDelay,
                        period,
                        unit);
            }
        };
    }
}
