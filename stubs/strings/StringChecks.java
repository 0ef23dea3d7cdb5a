// Stands in for kotlin.text StringsKt.isBlank under a renamed name.
package strings;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {}

    public static boolean isBlank(String value) {
        return StringsKt.isBlank(value);
    }
}
