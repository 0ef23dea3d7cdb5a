package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class FlowHolderR implements TaskCallback {
    public final CancellableContinuation<Boolean> continuation;

    public FlowHolderR(CancellableContinuation<Boolean> flow) {
        this.continuation = flow;
    }
}
