// Stands in for kotlinx.coroutines' builders under a renamed name: x = launch (with the default
// mask of launch$default), c = CoroutineScope(context), d = Job(), k = delay, F = withContext.
package J7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

public final class A_2 {
    private A_2() {}

    public static Job x(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        // A null context or start also falls back to the default here; the library's launch
        // rejects null arguments instead of defaulting them.
        CoroutineContext usedContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart usedStart = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, usedContext, usedStart, block);
    }

    public static CoroutineScope c(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static e0_2 d() {
        return new e0_2();
    }

    public static Object k(long timeMillis, Continuation<? super Unit> continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }

    public static <T> Object F(CoroutineContext context,
                               Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
                               Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
