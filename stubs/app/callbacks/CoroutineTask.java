// Stands in for an unidentified suspending task (MultiBodySuspendLambda body 0).
package app.callbacks;

public interface CoroutineTask {
    Object execute(Object continuation);
}
