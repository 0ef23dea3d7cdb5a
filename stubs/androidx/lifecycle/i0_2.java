// Stands in for androidx.lifecycle.ViewModelProvider.Factory under a renamed name: a = create.
package androidx.lifecycle;

public interface i0_2 {
    g0_2 a(Class modelClass);
}
