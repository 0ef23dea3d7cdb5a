/*
 * Task callback that only holds a GattDevice session and a TransferListener, adding no methods of
 * its own.
 */
package app.bluetooth2;

import transfer.TransferListener;

import app.ble.task.TaskCallback;

public final class PendingCallback implements TaskCallback {
    public final TransferListener listener;
    public final GattDevice session;

    public PendingCallback(GattDevice session, TransferListener cb) {
        this.session = session;
        this.listener = cb;
    }
}
