// Stands in for androidx.concurrent.futures.AbstractResolvableFuture (getUninterruptibly is
// package-private there): the real future, with getUninterruptibly reachable.
package app.dispatch2;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class SettableFutureBase extends AbstractResolvableFuture<Object> {
    /** Waits for the future, carrying on through interrupts and restoring the flag afterwards. */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
