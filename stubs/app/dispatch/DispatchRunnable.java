// Stands in for the two Firebase concurrent runnables that app.concurrent builds under this name:
// kind 6 runs a task with its thread factory's priority and StrictMode policy (CustomThreadFactory),
// kind 7 runs a callable into the future of a completer holder (DelegatingScheduledExecutorService).
package app.dispatch;

import android.os.Process;
import android.os.StrictMode;

import app.concurrent.NamedThreadFactory;

import callbacks.CallbackHolder;

import futures.BaseFuture;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DispatchRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 6) {
            NamedThreadFactory factory = (NamedThreadFactory) target;
            Process.setThreadPriority(factory.priority);
            if (factory.policy != null) {
                StrictMode.setThreadPolicy(factory.policy);
            }
            ((Runnable) arg).run();
            return;
        }
        BaseFuture future = (BaseFuture) ((CallbackHolder) arg).target;
        try {
            future.setResult(((Callable) target).call());
        } catch (Exception e) {
            future.setFailure(e);
        }
    }
}
