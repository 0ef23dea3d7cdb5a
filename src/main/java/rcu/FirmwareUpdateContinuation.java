/*
 * Resumption frame for FirmwareUpdateFlow.emit: on resume it stores the result, sets the top bit
 * of labelState and calls emit again with a null value and itself.
 */
package rcu;

import coroutines.SuspendFrame;
import kotlin.coroutines.Continuation;
import pairing.FirmwareUpdateFlow;

public final class FirmwareUpdateContinuation extends SuspendFrame {
    public final FirmwareUpdateFlow delegate;
    public Object result;
    public int labelState;

    public FirmwareUpdateContinuation(FirmwareUpdateFlow pairing, Continuation completion) {
        super(completion);
        this.delegate = pairing;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return delegate.emit(null, this);
    }
}
