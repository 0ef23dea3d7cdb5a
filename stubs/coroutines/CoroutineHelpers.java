// Stands in for kotlinx.coroutines' builders under a renamed name: newJob = Job(), launch = launch with
// the default mask of launch$default, delay = delay, collect = Flow.collect.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineHelpers {
    private CoroutineHelpers() {}

    public static Job newJob() {
        return JobKt.Job(null);
    }

    /**
     * mask is ignored; a null context or start gets the default, whereas kotlinx's launch$default
     * picks defaults by mask bits 1 (context) and 2 (start).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    public static Object delay(long millis, Continuation<? super Unit> continuation) {
        return DelayKt.delay(millis, continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object collect(Flow<?> flow, FlowCollector<?> collector, Continuation<? super Unit> continuation) {
        return ((Flow<Object>) flow).collect((FlowCollector<Object>) collector, continuation);
    }
}
