// Stands in for an unidentified suspending task (body 8).
package sync;

public interface SyncTask {
    Object run(Object continuation);
}
