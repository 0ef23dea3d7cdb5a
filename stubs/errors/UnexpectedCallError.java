// Stands in for an unidentified error thrown by a default provider that must not be called.
package errors;

public final class UnexpectedCallError extends IllegalStateException {
    public UnexpectedCallError(int unused) {
        super("Unexpected call to default provider");
    }
}
