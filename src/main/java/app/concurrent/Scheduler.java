/*
 * Strategy for starting a ScheduledFuture that reports into the given CallbackHolder.
 */
package app.concurrent;

import callbacks.CallbackHolder;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(CallbackHolder future);
}
