/*
 * Resumption frame for the worker's doWork: resuming stores the result, sets labelState's top bit
 * and re-enters doWork with this frame. The frame also carries state and started fields that this
 * class never writes.
 */
package rcu;

import com.dalrera.androidtv.remote.app.service.RcuPairingActivityLaunchWorker;

import coroutines.SuspendFrame;

public final class RcuCheckContinuation extends SuspendFrame {
    public final RcuPairingActivityLaunchWorker worker;
    public Object result;
    public int labelState;
    public LaunchState state;
    public boolean started;

    public RcuCheckContinuation(RcuPairingActivityLaunchWorker worker, SuspendFrame completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
