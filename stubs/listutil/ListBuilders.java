// Stands in for kotlin.collections CollectionsKt.build(list) under a renamed name: the built list is
// read-only.
package listutil;

import builders.ListBuilder;

import java.util.Collections;
import java.util.List;

public final class ListBuilders {
    private ListBuilders() {}

    public static List<Object> build(ListBuilder builder) {
        return Collections.unmodifiableList(builder);
    }
}
