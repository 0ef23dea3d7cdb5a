// Stands in for androidx.collection.SparseArrayCompat under a renamed name: s values, t size,
// f = valueAt.
package p;

public final class J_2 {
    public Object[] s;
    public int t;

    public J_2(int initialCapacity) {
        this.s = new Object[Math.max(initialCapacity, 10)];
    }

    public Object f(int index) {
        if (index < 0 || index >= t) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return s[index];
    }
}
