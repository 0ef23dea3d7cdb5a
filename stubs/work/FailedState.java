// Stands in for androidx.work.Operation.State.FAILURE: holds the failure.
package work;

public final class FailedState {
    public final Throwable throwable;

    public FailedState(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
