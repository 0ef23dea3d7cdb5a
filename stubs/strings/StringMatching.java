// Stands in for kotlin.text StringsKt.startsWith under a renamed name.
package strings;

import kotlin.text.StringsKt;

public final class StringMatching {
    private StringMatching() {}

    public static boolean startsWith(String value, String prefix) {
        return StringsKt.startsWith(value, prefix, false);
    }
}
