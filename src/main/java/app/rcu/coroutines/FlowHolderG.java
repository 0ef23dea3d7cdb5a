package app.rcu.coroutines;

import app.ble.task.TaskCallback;

/**
 * Only carries the flow passed in; no TaskCallback method is overridden here.
 */
public final class FlowHolderG implements TaskCallback {
    public final J7.i flow;

    public FlowHolderG(J7.i flow) {
        this.flow = flow;
    }
}
