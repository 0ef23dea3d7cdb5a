// Stands in for kotlin.collections' collectionSizeOrDefault under a renamed name: the size of a
// collection, else the default.
package collections;

import java.util.Collection;

public final class Sizes {
    private Sizes() {}
    public static int sizeOr(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
