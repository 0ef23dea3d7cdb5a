// Stands in for kotlinx.coroutines StateFlowImpl under a renamed name: its value and updateState.
package flow;

public final class MutableStateFlow {
    private Object value;

    public MutableStateFlow(Object value) {
        this.value = value;
    }

    public synchronized Object getValue() {
        return value;
    }

    /** Sets the new value when the expected one is null or current; returns whether it was set. */
    public synchronized boolean updateState(Object expected, Object newValue) {
        if (expected != null && !expected.equals(value)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
