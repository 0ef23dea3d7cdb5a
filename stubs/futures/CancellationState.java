// Stands in for AbstractFuture.Cancellation (Firebase's Guava copy): the stored value of a cancelled future.
package futures;

public final class CancellationState {
    public final boolean interrupted;

    public CancellationState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
