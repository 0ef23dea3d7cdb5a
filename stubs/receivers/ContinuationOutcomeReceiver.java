// Stands in for androidx.core.os's continuation OutcomeReceiver: resumes the continuation with the
// result, or with a failure on error.
package receivers;

import android.os.OutcomeReceiver;

import coroutines.CancellableCall;

import kotlin.ResultKt;

public final class ContinuationOutcomeReceiver implements OutcomeReceiver {
    public final CancellableCall continuation;

    public ContinuationOutcomeReceiver(CancellableCall continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
