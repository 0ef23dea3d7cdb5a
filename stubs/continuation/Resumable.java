// Stands in for kotlin.coroutines.Continuation under a renamed name.
package continuation;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation<Object> {
}
