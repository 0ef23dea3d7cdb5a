// Stands in for kotlin's ContinuationImpl (stdlib internal) over the look-alike coroutines.Continuation:
// a RestrictedContinuationImpl with its own context.
package continuation;

import kotlin.coroutines.CoroutineContext;

public abstract class ContinuationImpl extends RestrictedContinuationImpl {
    private final CoroutineContext context;

    public ContinuationImpl(coroutines.Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
