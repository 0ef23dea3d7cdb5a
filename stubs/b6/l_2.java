// Stands in for kotlin.collections.CollectionsKt under a renamed name: z0 = joinToString (the int
// is the default-argument mask), v0 = firstOrNull.
package b6;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    private l_2() {}

    public static String z0(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static Object v0(List<?> items) {
        return CollectionsKt.firstOrNull(items);
    }
}
