// Stands in for R8's outlined string helpers under a renamed name: wrap = prefix + value + suffix,
// hashWith = one step of a data class hashCode over a nullable String.
package strings;

import java.util.Objects;

public final class TextUtil {
    private TextUtil() {}

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static int hashWith(String value, int hash, int factor) {
        return (hash + Objects.hashCode(value)) * factor;
    }
}
