// Stands in for CoroutineContext.plus under a renamed name.
package contexts;

import kotlin.coroutines.CoroutineContext;

public final class ContextSupport {
    private ContextSupport() {}

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
