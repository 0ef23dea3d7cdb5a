// Stands in for kotlinx.coroutines Job under a renamed name.
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public interface Job {
    void cancel(CancellationException cause);

    Object invokeOnCompletion(Function1<? super Throwable, ?> handler);
}
