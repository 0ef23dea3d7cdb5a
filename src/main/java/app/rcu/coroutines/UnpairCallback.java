package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Only carries the flow passed in; no TaskCallback method is overridden here.
 */
public final class UnpairCallback implements TaskCallback {
    public final CancellableContinuation<Boolean> continuation;

    public UnpairCallback(CancellableContinuation<Boolean> flow) {
        this.continuation = flow;
    }
}
