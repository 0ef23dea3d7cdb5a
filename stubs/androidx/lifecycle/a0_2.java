// Stands in for lifecycle-runtime-ktx's helpers under a renamed name: g = Lifecycle.coroutineScope,
// h = LifecycleOwner.lifecycleScope, l = LifecycleOwner.repeatOnLifecycle(STARTED, block).
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class a0_2 {
    private a0_2() {}

    public static LifecycleCoroutineScope g(Lifecycle lifecycle) {
        return LifecycleKt.getCoroutineScope(lifecycle);
    }

    public static LifecycleCoroutineScope h(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * The state is fixed at STARTED here, while lifecycle-runtime-ktx's repeatOnLifecycle takes it
     * as an argument.
     */
    public static Object l(LifecycleOwner owner,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
            Continuation<? super Unit> continuation) {
        return RepeatOnLifecycleKt.repeatOnLifecycle(owner, Lifecycle.State.STARTED, block, continuation);
    }
}
