/*
 * A TaskCallback that only stores the Integer CancellableContinuation given to its constructor in
 * a public final field.
 */
package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class BatteryLevelCallback implements TaskCallback {
    public final CancellableContinuation<Integer> continuation;

    public BatteryLevelCallback(CancellableContinuation<Integer> flow) {
        this.continuation = flow;
    }
}
