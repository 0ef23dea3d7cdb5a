/*
 * Continuation frame for a suspending FlowStep.emit call. It keeps the resumed result, a label and
 * a collector between suspensions. When the frame is resumed, it records the result, sets the top
 * bit of the label and re-enters owner.emit with a null value and this frame.
 */
package app.rcu.powersaver;

import kotlinx.coroutines.flow.FlowCollector;
import app.flow.FlowStep;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PowerSaverContinuation extends ContinuationImpl {

    public Object result;
    public int continuationLabel;

    public FlowCollector collector;
    public final FlowStep owner;

    public PowerSaverContinuation(FlowStep owner, Continuation delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationLabel |= 0x80000000;
        return owner.emit(null, this);
    }
}
