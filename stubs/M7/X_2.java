// Stands in for kotlinx.coroutines SafeFlow under a renamed name: collecting runs its block.
package M7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class X_2 implements Flow<Object> {
    public final Function2<Object, Object, Object> block;

    public X_2(Function2<Object, Object, Object> block) {
        this.block = block;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return block.invoke(collector, continuation);
    }
}
