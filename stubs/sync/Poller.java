// Stands in for kotlinx.coroutines Mutex under a renamed name: release(owner).
package sync;

public interface Poller {
    void release(Object owner);
}
