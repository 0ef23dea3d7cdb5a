// Stands in for kotlinx.coroutines CancellableContinuationImpl under a renamed name: v makes it
// cancellable, u gives the result or COROUTINE_SUSPENDED; resuming later resumes the delegate.
package J7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class i implements Continuation<Object> {
    private final Continuation<Object> delegate;
    private Object result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    private boolean waiting;

    public i(int mode, Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    public void v() {
    }

    public synchronized Object u() {
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            waiting = true;
        }
        return result;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        boolean resumeDelegate;
        synchronized (this) {
            result = value;
            resumeDelegate = waiting;
        }
        if (resumeDelegate) {
            delegate.resumeWith(value);
        }
    }
}
