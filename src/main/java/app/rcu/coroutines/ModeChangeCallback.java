package app.rcu.coroutines;

import app.ble.task.TaskCallback;
import app.bluetooth2.GattDevice;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Carries a power-saver write to its reply: the delegate whose RCU list takes the new mode, the
 * session it was sent on, the mode sent, and the continuation resumed with the remote's answer.
 */
public final class ModeChangeCallback implements TaskCallback {
    public final T4hDelegate delegate;
    public final CancellableContinuation<Boolean> continuation;
    public final GattDevice gattDevice;
    public final int mode;

    public ModeChangeCallback(T4hDelegate delegate, CancellableContinuation<Boolean> continuation,
                         GattDevice gattDevice, int mode) {
        this.delegate = delegate;
        this.continuation = continuation;
        this.gattDevice = gattDevice;
        this.mode = mode;
    }
}
