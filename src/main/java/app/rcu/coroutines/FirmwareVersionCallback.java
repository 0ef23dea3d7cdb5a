/*
 * A TaskCallback that only stores the String CancellableContinuation given to its constructor in a
 * public final field, unchanged afterwards.
 */
package app.rcu.coroutines;

import app.ble.task.TaskCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class FirmwareVersionCallback implements TaskCallback {
    public final CancellableContinuation<String> continuation;

    public FirmwareVersionCallback(CancellableContinuation<String> flow) {
        this.continuation = flow;
    }
}
