// Stands in for androidx.lifecycle LiveData's active observer count under a renamed name.
package androidx.lifecycle;

public class g_2 {
    public int c;
}
