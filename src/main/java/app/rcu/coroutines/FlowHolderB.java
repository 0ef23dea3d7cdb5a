package app.rcu.coroutines;

import app.ble.task.TaskCallback;

/**
 * Only carries the flow passed in; no TaskCallback method is overridden here.
 */
public final class FlowHolderB implements TaskCallback {
    public final J7.i flow;

    public FlowHolderB(J7.i flow) {
        this.flow = flow;
    }
}
