// Stands in for kotlin.coroutines.Continuation under a renamed name.
package coroutines;

import kotlin.coroutines.Continuation;

public interface ContinuationHandle extends Continuation<Object> {
}
