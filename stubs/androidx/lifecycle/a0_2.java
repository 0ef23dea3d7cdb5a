// Stands in for lifecycle-runtime-ktx's coroutine scopes under a renamed name: g = Lifecycle.coroutineScope,
// h = LifecycleOwner.lifecycleScope.
package androidx.lifecycle;

public final class a0_2 {
    private a0_2() {}
    public static LifecycleCoroutineScope g(Lifecycle lifecycle) {
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
    public static LifecycleCoroutineScope h(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
