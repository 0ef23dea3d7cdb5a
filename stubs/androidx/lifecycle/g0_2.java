// Stands in for androidx.lifecycle.ViewModel under a renamed name: d = onCleared.
package androidx.lifecycle;

public abstract class g0_2 {
    public void d() {
    }
}
