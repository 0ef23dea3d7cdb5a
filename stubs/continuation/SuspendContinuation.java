// Stands in for kotlin.coroutines.Continuation under a renamed name.
package continuation;

import kotlin.coroutines.Continuation;

public interface SuspendContinuation<T> extends Continuation<T> {
}
