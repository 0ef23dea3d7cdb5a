// Stands in for a merged suspend block under a renamed name: kind 21 stores each value in the state.
package C5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class o_2 implements Function2<Object, Object, Object> {
    public final Object state;
    public final int kind;

    public o_2(Object state, Continuation<?> completion, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        if (state instanceof t.x_2) {
            ((t.x_2) state).value = value;
        }
        return Unit.INSTANCE;
    }
}
