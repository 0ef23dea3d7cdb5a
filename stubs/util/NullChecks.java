// Stands in for Guava's Preconditions.checkNotNull under a renamed name.
package util;

import java.util.Objects;

public final class NullChecks {
    private NullChecks() {}

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
