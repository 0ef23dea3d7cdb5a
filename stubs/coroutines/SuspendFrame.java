// Stands in for kotlin's ContinuationImpl (a compiled suspend function's frame) under a renamed name.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendFrame(Continuation<Object> completion) {
        super(completion);
    }
}
