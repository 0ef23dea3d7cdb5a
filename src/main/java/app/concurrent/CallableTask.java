/*
 * Callable whose behavior is chosen by kind, with the three Object fields cast to different types
 * in each branch. Kind 0 treats source as a ScheduledExecutor and submits the list Callable to its
 * executorService, wrapped in a DispatchRunnable with the tag CallbackHolder, and returns the
 * resulting future. Any other kind treats source as a WorkProcessor and looks up the work spec
 * whose id is the tag string.
 */
package app.concurrent;

import androidx.work.impl.WorkDatabase;

import callbacks.CallbackHolder;

import app.dispatch.DispatchRunnable;

import work.WorkProcessor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final Object source;
    public final Object list;
    public final Object tag;
    public final int kind;

    public CallableTask(Object source, Object list, Object tag, int kind) {
        this.kind = kind;
        this.source = source;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        return switch (kind) {
            case 0 -> {
                final ScheduledExecutor executor = (ScheduledExecutor) source;
                final Callable task = (Callable) list;
                final CallbackHolder future = (CallbackHolder) tag;
                yield executor.executorService.submit(
                        new DispatchRunnable(task, 7, future));
            }
            default -> {
                final WorkProcessor holder = (WorkProcessor) source;
                final ArrayList list = (ArrayList) this.list;
                final String tag = (String) this.tag;
                final WorkDatabase workDatabase = holder.workDatabase;
                // The caller's list is filled here as a side effect, while the returned value is
                // only the WorkSpec, so callers read the tags from the list they passed in.
                list.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(tag));
                yield workDatabase.workSpecDao().getWorkSpec(tag);
            }
        };
    }
}
