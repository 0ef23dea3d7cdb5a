package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Only carries the flow passed in; no TaskCallback method is overridden here.
 */
public final class FlowHolderI implements TaskCallback {
    public final CancellableContinuation<Boolean> continuation;

    public FlowHolderI(CancellableContinuation<Boolean> flow) {
        this.continuation = flow;
    }
}
