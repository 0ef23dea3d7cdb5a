// Stands in for concurrent-futures' CallbackToFutureAdapter.Completer: complete = set, fail = setException.
package app.dispatch2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ResultCompleter {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public ResultCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public boolean complete(Object value) {
        return completer.set(value);
    }

    public boolean fail(Throwable failure) {
        return completer.setException(failure);
    }
}
