// Stands in for an unidentified suspending job (body 9).
package sync;

public interface SyncJob {
    Object start(Object continuation);
}
