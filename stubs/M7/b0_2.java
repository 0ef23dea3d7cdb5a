// Stands in for kotlinx.coroutines FlowKt collect helpers under a renamed name: j collects a flow with a
// collector.
package M7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class b0_2 {
    private b0_2() {}

    public static Object j(Object flow, Object collector, Continuation<? super Object> continuation) {
        if (flow instanceof Flow && collector instanceof FlowCollector) {
            return ((Flow<Object>) flow).collect((FlowCollector<Object>) collector, (Continuation<? super Unit>) (Continuation<?>) continuation);
        }
        return Unit.INSTANCE;
    }
}
