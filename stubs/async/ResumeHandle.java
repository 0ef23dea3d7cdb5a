// Stands in for kotlinx.coroutines.CancellableContinuation as concurrent-futures' await uses it:
// resume with a value (or a failure), or cancel.
package async;

public interface ResumeHandle {
    void resume(Object result);

    boolean cancel(Throwable cause);
}
