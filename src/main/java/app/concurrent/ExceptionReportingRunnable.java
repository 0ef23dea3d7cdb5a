/*
 * Runs a wrapped task and reports the outcome to the ScheduledListenableFuture held as the
 * CallbackHolder's target. Kind 0 records a failure and rethrows it, and kind 1 records the
 * failure and swallows it. Any other kind swallows failures too, and also completes the future
 * with a null result when the task returns normally. Only Exception is caught, so an Error passes
 * through without touching the future.
 */
package app.concurrent;

import callbacks.CallbackHolder;

import futures.BaseFuture;

public final class ExceptionReportingRunnable implements Runnable {

    public final Runnable task;
    public final CallbackHolder future;
    public final int kind;

    public ExceptionReportingRunnable(Runnable task, CallbackHolder future, int kind) {
        this.kind = kind;
        this.task = task;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                final Runnable task = this.task;
                try {
                    task.run();
                } catch (Exception e) {
                    ((ScheduledListenableFuture) future.target).setFailure(e);
                    // The future is failed first, and the rethrow then lets the executor thread
                    // see the exception as well.
                    throw e;
                }
            }
            case 1 -> {
                final Runnable task = this.task;
                try {
                    task.run();
                } catch (Exception e) {
                    ((ScheduledListenableFuture) future.target).setFailure(e);
                }
            }
            default -> {
                final Runnable task = this.task;
                final BaseFuture future = (ScheduledListenableFuture) this.future.target;
                try {
                    task.run();
                    // The result is set only after run() returns, so a throwing task leaves the
                    // future failed rather than completed.
                    future.setResult(null);
                } catch (Exception e) {
                    future.setFailure(e);
                }
            }
        }
    }
}
