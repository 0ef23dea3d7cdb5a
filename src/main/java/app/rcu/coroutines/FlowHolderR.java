package app.rcu.coroutines;

import app.ble.task.TaskCallback;

public final class FlowHolderR implements TaskCallback {
    public final J7.i flow;

    public FlowHolderR(J7.i flow) {
        this.flow = flow;
    }
}
