// Stands in for androidx.lifecycle.LifecycleObserver under a renamed name (a marker).
package androidx.lifecycle;

public interface z_2 extends LifecycleObserver {
}
