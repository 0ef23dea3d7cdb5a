package app.rcu.coroutines;

import app.ble.task.TaskCallback;

/**
 * Only carries the flow passed in; no TaskCallback method is overridden here.
 */
public final class FlowHolderI implements TaskCallback {
    public final J7.i flow;

    public FlowHolderI(J7.i flow) {
        this.flow = flow;
    }
}
