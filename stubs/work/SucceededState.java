// Stands in for androidx.work.Operation.State.SUCCESS.
package work;

public final class SucceededState {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
