// Stands in for compose-runtime SnapshotStateObserver under a renamed name: its lock and current scope map.
package snapshots;

public final class Store {
    public final Object lock = new Object();
    public Bucket bucket;
}
