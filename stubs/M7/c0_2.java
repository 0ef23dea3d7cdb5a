// Stands in for kotlinx.coroutines.flow's top-level functions under a renamed name: g = flow { },
// i = collectLatest, b = MutableStateFlow.
package M7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class c0_2 {
    private c0_2() {}

    public static <T> Flow<T> g(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return FlowKt.flow(block);
    }

    public static <T> Object i(Flow<? extends T> flow, Function2<? super T, ? super Continuation<? super Unit>, ?> action,
                               Continuation<? super Unit> continuation) {
        return FlowKt.collectLatest(flow, action, continuation);
    }

    public static <T> MutableStateFlow<T> b(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
