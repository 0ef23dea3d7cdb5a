// Stands in for kotlin.NoWhenBranchMatchedException under a renamed name.
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class NoMatchException extends NoWhenBranchMatchedException {
    public NoMatchException(int unused) {
        super();
    }
}
