// Stands in for merged suspend blocks under a renamed name, each collecting the latest value of a
// flow: kind 3 the simulated controller's pairing state (AppModule), kind 5 a status monitor's
// status. The simulated remote pairs nothing and the monitor is a library copy, so both only
// receive the value.
package C5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class H_2 implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int kind;

    public H_2(Object owner, Continuation<?> completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return Unit.INSTANCE;
    }
}
