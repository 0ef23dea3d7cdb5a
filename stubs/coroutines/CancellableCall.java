// Stands in for kotlinx.coroutines.CancellableContinuationImpl under a renamed name (mode first).
package coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableCall<T> extends CancellableContinuationImpl<T> {
    public CancellableCall(int resumeMode, Continuation<? super T> delegate) {
        super(delegate, resumeMode);
    }
}
