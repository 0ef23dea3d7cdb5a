// Stands in for kotlin.collections' CollectionsKt.firstOrNull(List) under a renamed name.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    private ListOps() {}
    public static <T> T elementOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
