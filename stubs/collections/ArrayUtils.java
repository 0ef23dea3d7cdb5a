// Stands in for kotlin.collections' ArraysKt.asList under a renamed name.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static <T> List<T> fromArray(T[] values) {
        return ArraysKt.asList(values);
    }
}
