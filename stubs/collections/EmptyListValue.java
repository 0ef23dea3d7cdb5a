// Stands in for kotlin.collections.EmptyList under a renamed name.
package collections;

import java.util.List;

public final class EmptyListValue {
    public static final List<Object> INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyListValue() {}
}
