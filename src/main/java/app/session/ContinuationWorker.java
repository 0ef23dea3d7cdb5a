/*
 * Suspend block of arity 3 that finishes at once. invoke wraps the continuation in a new worker,
 * runs it with Done and returns Done without suspending.
 */
package app.session;

import result.Done;

import com.google.android.gms.internal.measurement.L1_2;

import coroutines.ContinuationHandle;

import coroutines.SuspendBlock;

import kotlin.jvm.functions.Function3;

import geometry.PackedOffset;

public final class ContinuationWorker extends SuspendBlock implements Function3<Object, Object, Object, Object> {

    @Override
    public final Object invoke(Object receiver, Object offset, Object continuation) {
        // The receiver must be a StateListener and the offset a PackedOffset, or the casts throw.
        // Neither value affects the result.
        StateListener listener = (StateListener) receiver;
        long position = ((PackedOffset) offset).packed;
        ContinuationHandle handle = (ContinuationHandle) continuation;
        ContinuationWorker worker = new ContinuationWorker(3, handle);
        Done done = Done.INSTANCE;
        worker.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        L1_2.U(result);
        return Done.INSTANCE;
    }

    public ContinuationWorker(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }
}
