// Stands in for kotlin.NoWhenBranchMatchedException under a renamed name; the int is the unused marker argument.
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class NoBranchMatchedException extends NoWhenBranchMatchedException {
    public NoBranchMatchedException(int unused) {
        super();
    }
}
