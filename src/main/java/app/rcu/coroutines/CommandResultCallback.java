/*
 * Carries a Boolean continuation to the reply of a queued command; the class adds no behaviour of
 * its own.
 */
package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class CommandResultCallback implements TaskCallback {
    public final CancellableContinuation<Boolean> continuation;

    public CommandResultCallback(CancellableContinuation<Boolean> flow) {
        this.continuation = flow;
    }
}
