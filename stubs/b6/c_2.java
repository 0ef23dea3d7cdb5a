// Stands in for kotlin.collections.AbstractList under its renamed name: b() is the size.
package b6;

import java.util.AbstractList;

public abstract class c_2 extends AbstractList<Object> {
    public c_2(int unused) {
    }

    public abstract int b();

    @Override
    public final int size() {
        return b();
    }
}
