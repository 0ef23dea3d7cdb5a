// Stands in for androidx.work.Operation: SUCCESS is the shared success state.
package work;

public interface WorkOperation {
    SucceededState SUCCESS = new SucceededState();
}
