// Stands in for kotlin.NoWhenBranchMatchedException under a renamed name.
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class UnexpectedStateException extends NoWhenBranchMatchedException {
    public UnexpectedStateException(int unused) {
        super();
    }
}
