// Stands in for kotlin's RestrictedContinuationImpl (stdlib internal) over the look-alike
// coroutines.Continuation: resumeWith runs invokeSuspend and hands its outcome (or its failure) to
// the completion unless it suspended.
package continuation;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class RestrictedContinuationImpl implements coroutines.Continuation<Object> {
    public final coroutines.Continuation<Object> completion;

    public RestrictedContinuationImpl(coroutines.Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
