// Stands in for kotlin AutoCloseableKt.closeFinally under a renamed name: closes, keeping the first
// failure as the one thrown.
package io;

public final class Closeables {
    private Closeables() {}

    public static void closeFinally(AutoCloseable closeable, Throwable cause) throws Exception {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
