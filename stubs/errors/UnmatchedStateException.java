// Stands in for kotlin.NoWhenBranchMatchedException under a renamed name (the int is the unused
// constructor mask of the compiled call).
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class UnmatchedStateException extends NoWhenBranchMatchedException {
    public UnmatchedStateException(int unused) {
        super();
    }
}
