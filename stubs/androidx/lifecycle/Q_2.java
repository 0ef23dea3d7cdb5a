// Stands in for androidx.lifecycle.ProcessLifecycleOwner under a renamed name: z = the process's owner,
// w = its Lifecycle.
package androidx.lifecycle;

public final class Q_2 {
    public static final Q_2 z = new Q_2();
    public final Lifecycle w = ProcessLifecycleOwner.get().getLifecycle();
    private Q_2() {}
}
