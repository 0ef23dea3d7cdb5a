// Stands in for kotlin.collections.EmptyMap under a renamed name.
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptyMapValue extends java.util.AbstractMap<Object, Object> {
    public static final EmptyMapValue INSTANCE = new EmptyMapValue();

    private EmptyMapValue() {}

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
