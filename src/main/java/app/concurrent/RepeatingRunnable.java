/*
 * Runnable that, each time it runs, hands the task to the owner's executorService wrapped in an
 * ExceptionReportingRunnable, so a scheduled tick only dispatches the work. The kind picks the
 * wrapper mode: 0 maps to mode 0 (fail and rethrow), 1 maps to mode 2 (fail, or complete with
 * null), and any other value maps to mode 1 (fail without rethrow).
 */
package app.concurrent;

import callbacks.CallbackHolder;

public final class RepeatingRunnable implements Runnable {

    public final ScheduledExecutor owner;
    public final Runnable task;
    public final CallbackHolder future;
    public final int kind;

    public RepeatingRunnable(ScheduledExecutor owner, Runnable task, CallbackHolder future, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> owner.executorService.execute(
                    new ExceptionReportingRunnable(task, future, 0)
            );
            case 1 -> owner.executorService.execute(
                    new ExceptionReportingRunnable(task, future, 2)
            );
            default -> owner.executorService.execute(
                    new ExceptionReportingRunnable(task, future, 1)
            );
        }
    }
}
