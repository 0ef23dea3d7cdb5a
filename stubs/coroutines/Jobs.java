// Stands in for kotlinx.coroutines ExceptionsKt.CancellationException(message, cause) under a renamed name.
package coroutines;

import java.util.concurrent.CancellationException;

public final class Jobs {
    private Jobs() {}

    public static CancellationException createCancellation(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }
}
