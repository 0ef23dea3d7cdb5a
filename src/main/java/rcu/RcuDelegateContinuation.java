/*
 * Resumption frame for the worker's isPairingListEmpty: resuming records the result, sets the top
 * bit of labelState and calls isPairingListEmpty again, passing this frame as the continuation.
 */
package rcu;

import com.dalrera.androidtv.remote.app.service.RcuPairingActivityLaunchWorker;

import coroutines.SuspendFrame;

public final class RcuDelegateContinuation extends SuspendFrame {
    public final RcuPairingActivityLaunchWorker worker;
    public Object result;
    public int labelState;

    public RcuDelegateContinuation(RcuPairingActivityLaunchWorker worker, SuspendFrame completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        int stable = RcuPairingActivityLaunchWorker.workerId;
        return this.worker.isPairingListEmpty(this);
    }
}
