// Stands in for kotlin.collections' ArraysKt.asList under a renamed name.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayConversions {
    private ArrayConversions() {}

    public static <T> List<T> toList(T[] values) {
        return ArraysKt.asList(values);
    }
}
