// Stands in for kotlin.NoWhenBranchMatchedException under a renamed name (the int is the unused
// constructor mask of the compiled call).
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class UnexpectedCaseException extends NoWhenBranchMatchedException {
    public UnexpectedCaseException(int unused) {
        super();
    }
}
