/*
 * Passes the outcome of a PendingFuture to a ResumeHandle when run. A value goes to resume, the
 * cause of an ExecutionException goes through L1_2.q and then to resume, and a cancelled future
 * leads to cancel(null). Mode 0 waits with SettableFutureBase.getUninterruptibly; any other mode
 * calls get in a loop that absorbs interrupts.
 */
package app.dispatch2;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.concurrent.ExecutionException;

import async.ResumeHandle;
import future.PendingFuture;
import kotlin.jvm.internal.Intrinsics;

public final class FutureResultTask implements Runnable {
  public final int mode;
  public final PendingFuture future;
  public final ResumeHandle completer;

  public FutureResultTask(PendingFuture future, ResumeHandle completer, int mode) {
    this.mode = mode;
    this.future = future;
    this.completer = completer;
  }

  @Override
  public final void run() {
    if (this.mode == 0) {
      if (!this.future.isCancelled()) {
        try {
          this.completer.resume(SettableFutureBase.getUninterruptibly(this.future));
        } catch (ExecutionException exception) {
          Throwable cause = exception.getCause();
          // An ExecutionException with no cause makes throwNpe throw instead of resuming.
          if (cause == null) {
            Intrinsics.throwNpe();
          }
          this.completer.resume(L1_2.q(cause));
        }
      } else {
        this.completer.cancel(null);
      }
    } else if (!this.future.isCancelled()) {
      Object result;
      boolean interrupted = false;
      // Waits for the result, retrying on interrupts and restoring the interrupt flag afterwards.
      while (true) {
        try {
          result = this.future.get();
          break;
        } catch (InterruptedException e) {
          // Keep waiting; each exit path below re-sets the thread's interrupt flag so callers
          // still see the interrupt.
          interrupted = true; /* retry */
        } catch (ExecutionException exception) {
          if (interrupted) {
            Thread.currentThread().interrupt();
          }
          Throwable cause = exception.getCause();
          Intrinsics.checkNotNull(cause);
          this.completer.resume(L1_2.q(cause));
          return;
        } catch (RuntimeException | Error e) {
          if (interrupted) {
            Thread.currentThread().interrupt();
          }
          throw e;
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
      this.completer.resume(result);
    } else {
      this.completer.cancel(null);
    }
  }
}
