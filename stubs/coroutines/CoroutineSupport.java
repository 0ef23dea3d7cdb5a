// Stands in for kotlinx.coroutines' scope builders under a renamed name: scopeOf = CoroutineScope(context),
// launch = launch with the default mask of launch$default, coroutineScope = CoroutineScopeKt.coroutineScope.
package coroutines;

import J7.A_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import scopes.AppScope;

public final class CoroutineSupport {
    private CoroutineSupport() {}

    public static AppScope scopeOf(CoroutineContext context) {
        return new AppScope(context);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return A_2.x(scope, context, start, block, mask);
    }

    public static Object coroutineScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope((Function2<? super CoroutineScope, ? super Continuation<? super Object>, ?>) block, continuation);
    }
}
